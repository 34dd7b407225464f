package dorlelor.app.com.yesmadamservices.module.service.consultation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.service.categories.ImageBannersAdapter;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * The online consultation of a consultation category: its banners and the way to the
 * consultation form. Extras: catId, MAIN_CATEGORY_ID and optionally subCatId.
 */
public class ConsultationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean extra marking a booking as a consultation, carried from here through the summary to
     * the payment and thank-you screens.
     */
    public static final String IS_CONSULTATION = "IS_CONSULTATION";

    private static final String BANNERS = "/consultation/banners";

    private ImageBannersAdapter<BannersApi.Banner> bannersAdapter;
    private RecyclerView vBanners;
    private View vBookConsultation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation);
        setUpActionBar(R.drawable.toolbar_back, PreferenceHandler.readString(this, "SELECTED_SERVICE_CATEGORY", "Consultation"));

        vBanners = findViewById(R.id.vBanners);
        vBanners.setVisibility(View.GONE);
        bannersAdapter = new ImageBannersAdapter<>(new ImageBannersAdapter.Callback<BannersApi.Banner>() {
            @Override
            public String getImageUrl(BannersApi.Banner banner) {
                return banner.getHttppath();
            }

            @Override
            public void onClickBanner(BannersApi.Banner banner) {
                new DeepLink(ConsultationActivity.this).process(banner);
            }
        });
        vBanners.setAdapter(bannersAdapter);

        vBookConsultation = findViewById(R.id.vBookConsultation);
        vBookConsultation.setOnClickListener(this);

        callApiByGet(BANNERS, "?catId=" + getIntent().getStringExtra("catId"));
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        super.onApiResult(url, response, errorMessage, tag);
        if (BANNERS.equals(url)) {
            try {
                BannersApi api = new Gson().fromJson(response, BannersApi.class);
                List<BannersApi.Banner> banners = api != null && "success".equalsIgnoreCase(api.getStatus()) ? api.getBanners() : null;
                bannersAdapter.update(banners);
                vBanners.setVisibility(banners == null || banners.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                Log.exception(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vBookConsultation) {
            String catId = getIntent().getStringExtra("catId");
            Intent intent = new Intent(this, ConsultationFormActivity.class);
            intent.putExtra("MAIN_CATEGORY_ID", getIntent().getStringExtra("MAIN_CATEGORY_ID"));
            intent.putExtra("catId", catId);
            intent.putExtra("CATID", catId);
            intent.putExtra("subCatId", getIntent().getStringExtra("subCatId"));
            intent.putExtra(IS_CONSULTATION, true);
            startActivity(intent);
        }
    }
}
