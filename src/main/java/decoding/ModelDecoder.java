package decoding;

import fetching.DataFetcher;

/**
 * Turns a model (a path, a file, an address) into a fetcher for the data it stands for, at the
 * size and with the options asked for.
 */
public interface ModelDecoder<Model, Data> {
    DataFetcher<Data> buildFetcher(Model model, int width, int height, DecodeOptions options);

    /**
     * Whether this decoder takes the model at all; checked before buildFetcher.
     */
    boolean canHandle(Model model, DecodeOptions options);
}
