/*
 * Decoder that accepts every File whatever the options and returns a FileDataFetcher wrapping it;
 * width, height and options are ignored.
 */
package resource.file;

import decoding.DecodeOptions;
import decoding.ModelDecoder;

import java.io.File;

import fetching.DataFetcher;

public class FileModelDecoder implements ModelDecoder<File, File> {
    @Override
    public DataFetcher<File> buildFetcher(File model, int width, int height, DecodeOptions options) {
        return new FileDataFetcher(model);
    }

    @Override
    public boolean canHandle(File model, DecodeOptions options) {
        return true;
    }
}
