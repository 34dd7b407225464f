package dorlelor.app.com.yesmadamservices.core.api;

/**
 * A file sent as one part of a multipart/form-data request: the form field it goes under, its file
 * name and its content.
 */
public class MultipartFile {

    private final String key;
    private final String name;
    private final byte[] bytes;

    public MultipartFile(String key, String name, byte[] bytes) {
        this.key = key;
        this.name = name;
        this.bytes = bytes;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
