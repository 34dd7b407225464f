package dorlelor.app.com.yesmadamservices.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

/**
 * Listens for the OTP message while a login waits for it: every text message received in that
 * time is handed to the callback, and the callback hears of a time-out when none came within five
 * minutes. readOtp starts (or restarts) the wait; unregisterReceiver ends it.
 */
public class Sms {

    private static final long TIME_OUT = 5 * 60 * 1000;

    private final Context mContext;
    private final Callback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeOut = this::onTimeOut;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null || messages.length == 0) return;
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null) body.append(message.getMessageBody());
            }
            if (body.length() > 0 && mCallback != null) mCallback.onReceiveOtp(body.toString());
        }
    };

    public Sms(Context context, Callback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    public void readOtp() {
        if (!mRegistered) {
            try {
                IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
                // The message comes from the system's telephony, outside this app.
                if (Build.VERSION.SDK_INT >= 33)
                    mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
                else
                    mContext.registerReceiver(mReceiver, filter);
                mRegistered = true;
            } catch (Exception e) {
                Log.exception(e);
                return;
            }
        }
        mHandler.removeCallbacks(mTimeOut);
        mHandler.postDelayed(mTimeOut, TIME_OUT);
    }

    private void onTimeOut() {
        unregisterReceiver();
        if (mCallback != null) mCallback.onTimeOut();
    }

    public void unregisterReceiver() {
        mHandler.removeCallbacks(mTimeOut);
        if (!mRegistered) return;
        mRegistered = false;
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            Log.exception(e);
        }
    }

    public interface Callback {
        void onReceiveOtp(String message);

        void onTimeOut();
    }
}
