package dorlelor.app.com.yesmadamservices.misc;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.BaseUrlsDialog;
import dorlelor.app.com.yesmadamservices.core.api.BaseUrl;

/**
 * Lists the servers of BaseUrlsDialog. Choosing one saves it as the app's server (an edited
 * address is kept under its server's name) and tells the dialog's callback.
 */
public class BaseUrlsAdapter extends RecyclerView.Adapter<BaseUrlsAdapter.Holder> {

    private final BaseUrlsDialog mDialog;
    private final BaseUrlsDialog.Callback mCallback;
    private final List<BaseUrl> mBaseUrls = new ArrayList<>();

    public BaseUrlsAdapter(BaseUrlsDialog dialog, BaseUrlsDialog.Callback callback) {
        mDialog = dialog;
        mCallback = callback;
    }

    public void update(List<BaseUrl> baseUrls) {
        mBaseUrls.clear();
        if (baseUrls != null) mBaseUrls.addAll(baseUrls);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_base_url, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseUrl baseUrl = mBaseUrls.get(position);
        holder.vName.setText(baseUrl.getName());
        holder.vName.setChecked(baseUrl.isDefault());
        holder.vUrl.setText(baseUrl.getUrl());
        holder.vUrl.setEnabled(baseUrl.isEditable());
        View.OnClickListener select = v -> select(baseUrl, holder.vUrl.getText().toString().trim());
        holder.vName.setOnClickListener(select);
        holder.vSelect.setOnClickListener(select);
    }

    private void select(BaseUrl baseUrl, String url) {
        if (TextUtils.isEmpty(url)) return;
        if (baseUrl.isEditable()) {
            baseUrl.setUrl(url);
            App.getInstance().setEditedBaseUrl(baseUrl.getName(), url);
        }
        App.getInstance().setBaseUrl(baseUrl.getUrl());
        for (BaseUrl item : mBaseUrls) item.setDefault(item == baseUrl);
        notifyDataSetChanged();
        if (mDialog != null) mDialog.dismiss();
        if (mCallback != null) mCallback.onSelect(baseUrl.getUrl());
    }

    @Override
    public int getItemCount() {
        return mBaseUrls.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RadioButton vName;
        final EditText vUrl;
        final TextView vSelect;

        Holder(View itemView) {
            super(itemView);
            vName = itemView.findViewById(R.id.vBaseUrlName);
            vUrl = itemView.findViewById(R.id.vBaseUrl);
            vSelect = itemView.findViewById(R.id.vBaseUrlSelect);
        }
    }
}
