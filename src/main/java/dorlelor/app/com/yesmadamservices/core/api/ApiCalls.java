/*
 * Lets one object both start GET or POST calls and receive their results through onApiResult.
 */
package dorlelor.app.com.yesmadamservices.core.api;

import java.util.HashMap;

public interface ApiCalls extends Api.Callback {
    void callApiByGet(String api, String params);
    void callApiByPost(String api,HashMap<String, ?> params);
}
