/* Stand-in for the push SDK's Firebase service: the SDK's pushes go to the push helper, others and new tokens to the project's FcmController. */
package com.moengage.firebase;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

import firebase.push.FcmController;
import validation.PushValidator;

public class MoEFireBaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle payload = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            payload.putString(entry.getKey(), entry.getValue());
        }
        if (PushValidator.getInstance().isMoEPush(payload)) {
            MoEPushHelper.getInstance().handlePushPayload(getApplicationContext(), payload);
        } else {
            MoEPushHelper.getInstance().getMessageListener().onNonMoEngageMessageReceived(getApplicationContext(), payload);
            FcmController.Companion.getInstance().handleNonMoEngageMessage(getApplicationContext(), remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        FcmController.Companion.getInstance().onNewToken2(getApplicationContext(), token);
    }
}
