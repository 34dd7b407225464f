/*
 * Turns a subclass's method, URL, parameters and files into one Volley request and places it on a
 * queue from VolleyRequestQue. Without files, POST sends the parameters as a JSON body and other
 * methods send them as form fields. With files, a multipart request carries each parameter as a
 * form part and each file as a file part. Every request gets custom headers, a fixed retry policy,
 * no caching and the request tag.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONObject;

public abstract class ApiVolley implements ApiListener, WebConstants {

    /**
     * Initial timeout in milliseconds; with maxNumRetries a request can be attempted up to three
     * times.
     */
    private final int timeOut = 120000; // 120 seconds
    private final int maxNumRetries = 2;

    private final Response.ErrorListener errorListener = volleyError -> onError(volleyError);

    private Response.Listener responseListener;


    @Override
    public void execute() {
        Request request;

        // A null getFiles selects a plain request; any non-null list, even an empty one, builds a
        // multipart request.
        if (getFiles() == null) {

            if (getMethod() == Request.Method.POST) {

                responseListener = (Response.Listener<JSONObject>) response -> onSuccess(response);

                //JsonObjectRequest
                request = new JsonObjectRequest(Request.Method.POST, getUrl(), new JSONObject(getParameters()), responseListener, errorListener) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return getCustomHeaders(super.getHeaders());
                    }
                };

            } else {

                // The response listener is assigned on each path before its request is built.
                responseListener = (Response.Listener<String>) response -> onSuccess(response);

                //StringRequest
                request = new StringRequest(getMethod(), getUrl(), responseListener, errorListener) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return getCustomHeaders(super.getHeaders());
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // A null parameter map, or a ClassCastException while reading it, falls
                        // back to Volley's default getParams.
                        try {
                            Map<String, String> params = getParameters();
                            return params == null ? super.getParams() : params;
                        } catch (ClassCastException e) {
                            return super.getParams();
                        }
                    }

                    // Marking high priority for live and staging API calls
                    @Override
                    public Priority getPriority() {
                        if (getUrl().contains("https://api-live.service.example/v3/") || getUrl().contains("http://api-stage.service.example/userapi/")) {
                            return Priority.HIGH;
                        }
                        return super.getPriority();
                    }
                };

            }

        } else {

            responseListener = (Response.Listener<String>) response -> onSuccess(response);

            MultipartRequest multipartRequest = new MultipartRequest(getMethod(), getUrl(), responseListener, errorListener) {
                @Override
                public Map<String, String> getHeaders() {
                    return getCustomHeaders(super.getHeaders());
                }
            };
            request = multipartRequest;

            // Any exception while adding parts, such as a null map or a null value, reports
            // "Parameters are null" to onError and returns before the request is configured or
            // queued.
            try {
                for (Map.Entry<String, ?> entry : getParameters().entrySet()) {
                    multipartRequest.addFormPart(entry.getKey().toString(), entry.getValue().toString());
                }
                for (MultipartFile file : getFiles()) {
                    multipartRequest.addFilePart(file.getKey(), file.getName(), file.getBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError("Parameters are null");
                return;
            }
        }

        // The tag set here lets VolleyRequestQue.clear cancel the request later from the main
        // queue.
        request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxNumRetries, 1.0f));
        request.setShouldCache(false);
        request.setTag(getRequestTag());


        // isAnalytics wins when both flags are true. An async request goes to a queue that getNew
        // builds on each call rather than to the shared main queue.
        if (isAnalytics()) {
            VolleyRequestQue.getInstance().getAnalytics().add(request);
        } else if (isAsync()) {
            VolleyRequestQue.getInstance().getNew().add(request);
        } else {
            VolleyRequestQue.getInstance().get().add(request);
        }
    }
}
