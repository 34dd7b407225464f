package dorlelor.app.com.yesmadamservices.core.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * What a request needs to be sent over Volley: where, how, with what, and where its answer goes.
 */
public interface ApiListener {

    void execute();

    String getUrl();

    int getMethod();

    /**
     * The body parameters; typed by the caller (form parts and params want strings, a JSON body
     * takes any values).
     */
    <T> Map<String, T> getParameters();

    ArrayList<MultipartFile> getFiles();

    Map<String, String> getCustomHeaders(Map<String, String> headers);

    Object getRequestTag();

    boolean isAsync();

    boolean isAnalytics();

    void onSuccess(Object response);

    void onError(Object error);

    void showLog(Object data);
}
