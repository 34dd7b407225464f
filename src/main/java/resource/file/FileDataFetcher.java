package resource.file;

import java.io.File;
import java.io.FileNotFoundException;

import fetching.DataFetcher;

/**
 * Hands back the file itself, once it is known to exist.
 */
class FileDataFetcher implements DataFetcher<File> {
    private final File file;

    FileDataFetcher(File file) {
        this.file = file;
    }

    @Override
    public File loadData() throws FileNotFoundException {
        if (!file.exists()) throw new FileNotFoundException(file.getPath());
        return file;
    }
}
