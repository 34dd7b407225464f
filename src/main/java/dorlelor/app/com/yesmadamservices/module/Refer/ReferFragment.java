/*
 * Invite page: fills three HTML-styled explanation texts and the user's referral code, and opens
 * LoginActivity when the mobile login flag is not set. Tapping the refer button either passes the
 * stored WhatsApp referral URL to AppsFlyer's refer, or sends a user who is not logged in to
 * LoginActivity.
 */
package dorlelor.app.com.yesmadamservices.module.Refer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.User;
import dorlelor.app.com.yesmadamservices.core.analytics.AppsFlyer;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.module.login.LoginActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;

public class ReferFragment extends BaseFragment implements View.OnClickListener {

    private final static String WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    private final static String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    private final static String GMAIL_PACKAGE_NAME = "com.google.android.gm";
    private View vReferNow;
    private static final String FACEBOOK_CHANNEL = "facebook";
    private static final String WHATSAPP_CHANNEL = "whatsapp";
    private static final String GMAIL_CHANNEL = "gmail";


    public ReferFragment() {
        // Required empty public constructor
    }

    public static ReferFragment newInstance() {
        return new ReferFragment();
    }
    /**
     * The login flag is read again on each tap. A missing referral URL falls back to "0", which is
     * passed on as is, with null as the second argument.
     */
    private void refer() {

        if (PreferenceHandler.readBoolean(getContext(), "isMobileDone", false))
            {
            String REFERRAL_CODE_URL_WHATSAPP = PreferenceHandler.readString(getContext(), "REFERRAL_URL_WHATSAPP", "0");
                AppsFlyer.getInstance().refer(getContext(), null, REFERRAL_CODE_URL_WHATSAPP);
            }
            else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
    }


    @Override
    public void onClick(View v) {
        // Only the refer button is routed to refer(); clicks from any other view are ignored.
        if (v == vReferNow) {
            refer();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vReferNow = view.findViewById(R.id.vReferNow);
        TextView referral_code = view.findViewById(R.id.referral_code);
        TextView text_1 = view.findViewById(R.id.text_1);
        TextView text_2 = view.findViewById(R.id.text_2);
        TextView text_3 = view.findViewById(R.id.text_3);
        // With no arguments, String.format only processes escapes such as %% in the resource text;
        // the result is then parsed as HTML so tags in the string style the text.
        String text1 = String.format(getContext().getString(R.string.refer_text_1));
        String text2 = String.format(getContext().getString(R.string.refer_text_2));
        String text3 = String.format(getContext().getString(R.string.refer_text_3));

        text_1.setText(Html.fromHtml(text1));
        text_2.setText(Html.fromHtml(text2));
        text_3.setText(Html.fromHtml(text3));
        referral_code.setText(User.getInstance().getReferCode());
        // This check runs each time the view is created, and the page is still built behind the
        // login screen.
        if (!PreferenceHandler.readBoolean(getContext(), "isMobileDone", false)) {
            startActivity(new Intent(getContext(), LoginActivity.class));
       }

        vReferNow.setOnClickListener(this);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_refer;
    }
}
