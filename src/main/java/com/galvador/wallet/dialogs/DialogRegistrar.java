package com.galvador.wallet.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the security code from an incoming text message while a code screen is started
 * (register in onStart, unregister in onStop) and hands it to the screen. Only the system may send
 * the broadcast; it arrives where the app holds the permission to receive messages.
 */
public class DialogRegistrar extends BroadcastReceiver {

    /** The code in the text: the first group of 4 to 6 digits standing alone. */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    /**
     * Gets the code read from the message, under the name each screen uses.
     */
    public interface Listener {
        default void onPinReceived(String pin) {
        }

        default void sendSecurityCode(String code) {
        }

        default void setPin(String pin) {
        }

        default void setVerificationCode(String code) {
        }
    }

    private final Listener listener;
    private boolean registered;

    public DialogRegistrar(Listener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        if (!registered) {
            ContextCompat.registerReceiver(context, this, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION),
                    android.Manifest.permission.BROADCAST_SMS, null, ContextCompat.RECEIVER_EXPORTED);
            registered = true;
        }
    }

    public void startListening(Context context) {
        register(context);
    }

    public void stopListening(Context context) {
        unregister(context);
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                text.append(message.getMessageBody());
            }
        }
        String code = codeIn(text);
        if (code != null) {
            listener.onPinReceived(code);
            listener.sendSecurityCode(code);
            listener.setPin(code);
            listener.setVerificationCode(code);
        }
    }

    static String codeIn(CharSequence text) {
        Matcher matcher = CODE.matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
