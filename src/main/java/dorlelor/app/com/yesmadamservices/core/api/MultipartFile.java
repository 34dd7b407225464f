package dorlelor.app.com.yesmadamservices.core.api;

/**
 * A file sent as one part of a multipart/form-data request: its file name and content, under the
 * form field "file".
 */
public class MultipartFile {

    private final String key = "file";
    private String name;
    private byte[] bytes;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
