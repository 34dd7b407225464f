package fetching;

import java.io.IOException;

/**
 * Fetches the data a model stands for when the load runs; failures show up here, not when the
 * fetcher is built.
 */
public interface DataFetcher<T> {
    T loadData() throws IOException;
}
