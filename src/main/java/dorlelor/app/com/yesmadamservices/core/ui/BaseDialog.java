package dorlelor.app.com.yesmadamservices.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import java.util.HashMap;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.Api;
import dorlelor.app.com.yesmadamservices.core.api.ApiCalls;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;

/**
 * Base of the app's dialogs: shows getLayout and gives the server calls and busy indicator of the
 * screens.
 */
public abstract class BaseDialog extends Dialog implements ApiCalls {

    private Dialog mLoader;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
    }

    public abstract int getLayout();

    public void showLoader(boolean show) {
        if (show) {
            if (mLoader == null) mLoader = Dialogs.getLoader(getContext());
            if (!mLoader.isShowing()) mLoader.show();
        } else if (mLoader != null && mLoader.isShowing()) {
            mLoader.dismiss();
        }
    }

    @Override
    public void callApiByGet(String api, String params) {
        showLoader(true);
        new Api().setContext(getContext()).get(api, params, this);
    }

    @Override
    public void callApiByPost(String api, HashMap<String, ?> params) {
        showLoader(true);
        new Api().setContext(getContext()).post(api, params, this);
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        showLoader(false);
    }
}
