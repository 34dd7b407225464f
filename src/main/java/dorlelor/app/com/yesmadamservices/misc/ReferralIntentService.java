package dorlelor.app.com.yesmadamservices.misc;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Reads the install referrer handed on by CustomReceiver and keeps the referral code it carries,
 * which registration offers as the referrer's code. A plain referrer is the code itself; a query
 * string (the store's own "utm_source=...") gives its referCode parameter, if any, and its
 * utm_source is kept as the media source the analytics report. The wake lock
 * taken by the receiver is released at the end.
 */
public class ReferralIntentService extends IntentService {

    public ReferralIntentService() {
        super("ReferralIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        try {
            String referrer = intent.getStringExtra(CustomReceiver.REFERRER);
            if (!TextUtils.isEmpty(referrer)) {
                Uri query = Uri.parse("?" + Uri.decode(referrer));
                String code = Uri.decode(referrer).contains("=") ? query.getQueryParameter("referCode") : Uri.decode(referrer).trim();
                if (!TextUtils.isEmpty(code)) App.getInstance().setReferrer(code);
                String source = Uri.decode(referrer).contains("=") ? query.getQueryParameter("utm_source") : null;
                if (!TextUtils.isEmpty(source)) App.getInstance().setMediaSource(source);
            }
        } catch (Exception e) {
            Log.exception(e);
        } finally {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
