/*
 * Receives SMS broadcast intents, joins the message body of each part into one string and passes
 * it to the listener given at construction.
 */
package com.dorvolio.medical.health.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * 接收短信，把短信内容交给验证码页面
 */
public class SMSReceiver extends BroadcastReceiver {

    private final OnReceiveListener listener;

    public SMSReceiver(Context context, OnReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // An intent that carries no messages returns here, so it never reaches the listener.
        if (messages == null || messages.length == 0) return;
        StringBuilder content = new StringBuilder();
        for (SmsMessage message : messages) {
            // Null entries are skipped and the parts are concatenated with no separator, so a
            // message split in two parts reaches the listener as one text.
            if (message != null) content.append(message.getMessageBody());
        }
        listener.onRceiveSMS(content.toString());
    }

    public interface OnReceiveListener {
        void onRceiveSMS(String content);
    }
}
