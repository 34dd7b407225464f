package app.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import logger.Logger;

/**
 * Keeps files under one fixed subfolder of the app's private files directory. Every path argument
 * is appended to that base with "/" separators.
 */
public class LocalDataCleaner {

    private Context context;

    public LocalDataCleaner(Context context) {
        // An empty sub-path means only the base folder itself is ensured.
        this(context, "");
    }

    public LocalDataCleaner(Context context, String path) {
        this.context = context;
        // This runs on every construction. A folder that already exists is left as it is.
        createBaseFolder(basePath() + "/" + path);
    }

    private String basePath() {
        // <app files dir>/moengage
        return context.getFilesDir().getAbsolutePath() + "/moengage";
    }

    /**
     * Prepares the base or the root folder required by the SDK to store the files
     */
    private void createBaseFolder(String path) {

        File baseFolder = new File(path);

        if (!baseFolder.exists()) {
            Logger.info("Core_MoEFileManager createBaseFolderIfRequired() : MoEngage base folder does not exist. Will create it.");
            // mkdir creates only the last path level. If a parent is missing, nothing is created.
            baseFolder.mkdir();
        } else {
            Logger.info("Core_MoEFileManager createBaseFolderIfRequired() : MoEngage base folder exists. Need not create another one.");
        }
    }

    /**
     * Deletes the folder {@linkplain #basePath()} together with all its contents
     */
    public void clearBaseFolder() {
        // Does nothing when the base path is missing or is a plain file.
        File baseFolder = new File(basePath());
        if(!baseFolder.exists())
            return;

        if(baseFolder.isDirectory())
            deleteRecursively(baseFolder);
    }

    /**
     * Deletes the directory and any subdirectories and files
     */
    private void deleteRecursively(File fileOrDirectory) {
        File[] subFiles = fileOrDirectory.listFiles();
        // listFiles returns null for a plain file or an unreadable directory. Such an entry is
        // deleted directly.
        if (subFiles == null) {
            fileOrDirectory.delete();
            return;
        }
        // Children are removed first because File.delete fails on a directory that is not empty.
        for (File child : subFiles) {
            if (child.isDirectory()) {
                deleteRecursively(child);
            } else {
                child.delete();
            }
        }
        // The results of individual deletes are not checked, so a failed delete does not stop the
        // walk.
        fileOrDirectory.delete();
    }

    private void createFolderIfNotExists(String directoryPath) {
        // Creation happens only when nothing exists at the path. A plain file with the same name
        // also counts as existing.
        if (!doesDirectoryExist(directoryPath))
            createDirectory(directoryPath);
    }

    /**
     * Creates a folder with the path {@link #basePath()}/{@param directoryPath}
     *
     * @param directoryPath Path of the directory.
     * @return True if the directory was created, false otherwise.
     */
    public boolean createDirectory(String directoryPath) {
        // mkdirs also creates missing parents. It returns false when the directory already exists.
        return new File(basePath() + "/" + directoryPath).mkdirs();
    }

    /**
     * Deletes the directory and all it's sub files and directories
     */
    public void deleteDirectory(String directoryPath) {
        File dir = new File(basePath() + "/" + directoryPath);
        // A missing directory is harmless: listFiles returns null and delete just returns false.
        deleteRecursively(dir);
    }

    /**
     * Checks if the directory with the given name exists or not.
     *
     * @param directoryName Name of the directory
     * @return True if it exists, false otherwise or if an error occurred
     */
    public boolean doesDirectoryExist(String directoryName) {

        try {
            File directoryToBeChecked = new File(basePath() + "/" + directoryName);
            // exists() does not check the type, so a plain file with this name also gives true.
            return directoryToBeChecked.exists();
        } catch (Exception e) {
            Logger.error("Core_MoEFileManager doesDirectoryExists() : Directory with name " + directoryName + " does not exist.", e);
            return false;
        }

    }

    /**
     * Checks if a file exists
     *
     * @param directoryPath Path of the directory where the file is located
     * @param filename      Name of the file
     * @return True if the file exists, false otherwise.
     */
    public boolean doesFileExist(String directoryPath, String filename) {
        File f = new File(basePath() + "/" + directoryPath + "/" + filename);
        return f.exists();
    }

    /**
     * Provides the file requested by the param.
     *
     * @param directoryName The name of the directory
     * @param filename      The name of the file
     * @return A {@link File} object for the given location, whether or not it exists (NOT null)
     */
    public File getFile(String directoryName, String filename) {
        String directoryPath = basePath() + "/" + directoryName;
        // The two-argument File constructor adds the separator between directory and file name.
        return new File(directoryPath, filename);
    }

    /**
     * Converts the file into a {@link String} which is absolute path of the file in the storage.
     *
     * @param directoryName The name of the directory
     * @param filename      The name of the file
     * @return The absolute path of the {@link File} in the storage.
     */
    public String getFilePath(String directoryName, String filename) {
        File wantedFile = new File(basePath() + "/" + directoryName + "/" + filename);
        // The path is only built, not checked, so the file may not exist.
        return wantedFile.getAbsolutePath();
    }

    /**
     * Saves the contents of the input stream as a file with the specified name
     *
     * @param directoryName Directory where the file needs to be stored.
     * @param filename      Name of the file to be stored
     * @param in            InputStream of the file to the read
     * @return True if the file was created successfully, false otherwise.
     */
    public Boolean saveFile2(String directoryName, String filename, InputStream in) {
        FileOutputStream out;

        try {
            byte[] buffer = new byte[1024];

            createFolderIfNotExists(directoryName);
            // An existing file with this name is overwritten, not appended to.
            File outFile = new File(basePath() + "/" + directoryName + "/" + filename);

            out = new FileOutputStream(outFile);
            int read;
            // Copies in 1024-byte chunks until read signals end of stream with -1.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Only the output stream is closed here. The caller still owns the input stream.
            out.close();

            return true;
        } catch (Exception e) {
            Logger.error("Core_MoEFileManager saveFile() : ", e);
            // Every failure, including a failed folder creation or read, is reported only as
            // false.
            return false;
        }
    }

    /**
     * Converts the {@link InputStream} into a {@link File} and stores inside the Directory named
     * <br>{@param directoryPath} with the file name {@param filename}
     *
     * @param directoryPath root of the directory where the {@param filename} is to be stored
     * @param filename      desired file name
     * @param inputStream   The {@link InputStream} to be written to the file
     * @return The converted {@link File} or null if the file could not be created
     */
    public File saveGifFile(String directoryPath, String filename, InputStream inputStream) {
        File gifOutputFile;

        try {

            createFolderIfNotExists(directoryPath);
            byte[] buffer = new byte[1024];
            // The copy works as in saveFile2, but the written File is returned instead of a flag.
            gifOutputFile = new File(basePath() + "/" + directoryPath + "/" + filename);

            FileOutputStream outputStream = new FileOutputStream(gifOutputFile);
            int read;
            while ((read = inputStream.read(buffer)) > 0)
                outputStream.write(buffer, 0, read);

            outputStream.close();

            return gifOutputFile;
        } catch (Exception e) {
            Logger.error("Core_MoEFileManager saveGif() : ", e);
            return null;
        }
    }

    /**
     * Saves the bitmap on storage.
     *
     * @param directoryName Name of the directory where the image needs to be stored.
     * @param filename      Image name
     * @param imageBitmap   The image file
     */
    public void saveImageFile2(String directoryName, String filename, Bitmap imageBitmap) {
        createFolderIfNotExists(directoryName);
        FileOutputStream datafilestream = null;
        try {
            datafilestream = new FileOutputStream(basePath() + "/" + directoryName + "/" + filename);
            // PNG is lossless, so the platform ignores the quality value 100.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, datafilestream);
        } catch (Exception e) {
            Logger.error("Core_MoEFileManager saveImageFile() : ", e);
        } finally {
            // The stream is closed in finally, so it is released even when compress throws. Close
            // failures are only logged.
            try {
                if (datafilestream != null)
                    datafilestream.close();
            } catch (IOException e) {
                Logger.error("Core_MoEFileManager saveImageFile() : ", e);
            }
        }

    }

}
