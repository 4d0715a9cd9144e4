/*
 * Joins the parts of a received SMS and writes the first stand-alone run of six digits into the
 * EditText given at construction.
 */
package com.bx.bx_patents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Puts the verification code of an incoming SMS into the code field.
 */
public class SMSReceiver extends BroadcastReceiver {
    /**
     * The lookarounds reject digits on either side, so in "1234567 or 654321" the seven-digit run
     * is skipped and 654321 is matched.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    private final EditText editText;

    public SMSReceiver(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        // Parts are joined before matching so that a code split across the parts of a long message
        // is still found; null parts are skipped.
        for (SmsMessage message : messages) {
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            editText.setText(matcher.group());
        }
    }
}
