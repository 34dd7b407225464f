/*
 * Shows a bottom sheet listing the production, staging and localhost base URLs and reports the
 * user's choice through Callback. Each show() rebuilds the list. When the stored staging or
 * localhost URL is empty, it is first filled from the string resources. The entry whose URL equals
 * the app's current base URL is then marked as the default.
 */
package dorlelor.app.com.yesmadamservices.core;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.api.BaseUrl;
import dorlelor.app.com.yesmadamservices.misc.BaseUrlsAdapter;

/**
 * BaseUrlsDialog
 */
public class BaseUrlsDialog extends BottomSheetDialog {
    /**
     * These names are the display labels and also the keys into App's store of edited base URLs.
     */
    public static final String LOCALHOST = "Localhost";
    public static final String STAGING = "Staging";

    private final static String PRODUCTION = "Production";

    // Member Views
    private final RecyclerView vRecyclerApi;
    private final Resources mResources;
    private final BaseUrlsAdapter baseUrlsAdapter;
    // Member Data
    private List<BaseUrl> mBaseUrls;

    public BaseUrlsDialog(Context context, Callback callback) {
        super(context);
        setContentView(R.layout.dialog_base_url_selection);

        mResources = context.getResources();
        vRecyclerApi = findViewById(R.id.recycler_api);
        // The adapter receives this dialog as well as the callback.
        baseUrlsAdapter = new BaseUrlsAdapter(this, callback);
        vRecyclerApi.setAdapter(baseUrlsAdapter);
    }

    /**
     * Inits base url.
     */
    private void initBaseUrl() {
        if (mBaseUrls == null) {
            mBaseUrls = new ArrayList<>();
        }
        // The list is cleared and refilled on every show(), so it holds the stored values as they
        // are at that moment.
        mBaseUrls.clear();
        String editedStagingBase = App.getInstance()
                .getEditedBaseUrl(STAGING);
        String editedLocalhostBase = App.getInstance()
                .getEditedBaseUrl(LOCALHOST);
        // Only an empty stored value is replaced, so earlier edits are kept. The entries below
        // then read the values back from App, not from the resources.
        if (TextUtils.isEmpty(editedStagingBase)) {
            App.getInstance()
                    .setEditedBaseUrl(STAGING, mResources.getString(R.string.BASE_URL_STAGING));
        }
        if (TextUtils.isEmpty(editedLocalhostBase)) {
            App.getInstance()
                    .setEditedBaseUrl(LOCALHOST, mResources.getString(R.string.BASE_URL_LOCALHOST));
        }

        // Production always comes from the resources and gets false as the third argument, while
        // staging and localhost get true.
        BaseUrl baseUrl0 = new BaseUrl(PRODUCTION, mResources.getString(R.string.BASE_URL_PRODUCTION), false);
        BaseUrl baseUrl1 = new BaseUrl(STAGING, App.getInstance()
                .getEditedBaseUrl(STAGING), true);
        BaseUrl baseUrl2 = new BaseUrl(LOCALHOST, App.getInstance()
                .getEditedBaseUrl(LOCALHOST), true);

        mBaseUrls.add(baseUrl0);
        mBaseUrls.add(baseUrl1);
        mBaseUrls.add(baseUrl2);
    }

    private void selectDefaultBaseUrl() {
        String defaultBaseUrl = App.getInstance()
                .getBaseUrl();
        if (baseUrlsAdapter != null && mBaseUrls != null) {
            for (BaseUrl baseUrl : mBaseUrls) {
                // The comparison is exact string equality. No entry is marked if the current base
                // URL matches none of them, and every entry that shares that URL is marked.
                baseUrl.setDefault(defaultBaseUrl.equals(baseUrl.getUrl()));
            }
            baseUrlsAdapter.update(mBaseUrls);
        }
    }

    @Override
    public void show() {
        // The list must be rebuilt before selectDefaultBaseUrl runs, because that method reads
        // mBaseUrls.
        initBaseUrl();
        selectDefaultBaseUrl();
        super.show();
    }

    /**
     * The callback interface for selecting a base url
     */
    public interface Callback {
        void onSelect(String url);
    }
}
