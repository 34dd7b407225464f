package dorlelor.app.com.yesmadamservices.core.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A Volley request whose body is multipart/form-data: text fields added with addFormPart and files
 * with addFilePart, in the order they were added. The answer is delivered as a string.
 */
public class MultipartRequest extends Request<String> {

    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";

    private final Response.Listener<String> mListener;
    private final String mBoundary = "Boundary-" + UUID.randomUUID().toString();
    private final List<Part> mParts = new ArrayList<>();

    public MultipartRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    public void addFormPart(String key, String value) {
        if (key == null || value == null)
            throw new IllegalArgumentException(WebConstants.ERROR_NULL_KEY_VALUE);
        mParts.add(new Part(key, null, null, value.getBytes(StandardCharsets.UTF_8)));
    }

    public void addFilePart(String key, String fileName, byte[] fileBytes) {
        if (key == null || fileName == null || fileBytes == null)
            throw new IllegalArgumentException(WebConstants.ERROR_NULL_KEY_FILENAME_FILEBYTES);
        String type = URLConnection.guessContentTypeFromName(fileName);
        mParts.add(new Part(key, fileName, type == null ? "application/octet-stream" : type, fileBytes));
    }

    @Override
    public Map<String, String> getHeaders() {
        try {
            return super.getHeaders();
        } catch (AuthFailureError e) {
            return new HashMap<>();
        }
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Part part : mParts) {
                write(out, TWO_HYPHENS + mBoundary + LINE_END);
                if (part.fileName == null) {
                    write(out, "Content-Disposition: form-data; name=\"" + part.key + "\"" + LINE_END);
                    write(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                } else {
                    write(out, "Content-Disposition: form-data; name=\"" + part.key + "\"; filename=\"" + part.fileName + "\"" + LINE_END);
                    write(out, "Content-Type: " + part.contentType + LINE_END + LINE_END);
                }
                out.write(part.data);
                write(out, LINE_END);
            }
            write(out, TWO_HYPHENS + mBoundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            throw new AuthFailureError(WebConstants.ERROR_UNABLE_TO_WRITE_PARAMS, e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            String body = new String(response.data, charset);
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) mListener.onResponse(response);
    }

    private static class Part {
        final String key;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String key, String fileName, String contentType, byte[] data) {
            this.key = key;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }
}
