package dorlelor.app.com.yesmadamservices.utitlity;

import android.telephony.SmsMessage;

/**
 * A screen that wants the text messages the phone receives (e.g. to read an OTP).
 */
public interface SmsUpdater {
    void gotSms(SmsMessage[] msgs);
}
