package com.dornetix.liveassist;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galvador.wallet.R;

import vendor.assist.sdk.client.cobrowse.session.SupportListener;

/**
 * Told by the co-browse SDK when a session ends or fails; a failure is shown to the user.
 */
public class AssistSessionHandler implements SupportListener {
    private final Context context;

    public AssistSessionHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSupportEnded() {
        Log.d("AssistSessionHandler", "Co-browse session ended");
    }

    @Override
    public void onSupportError(String message) {
        Log.w("AssistSessionHandler", "Co-browse session failed: " + message);
        Toast.makeText(context, R.string.cobrowse_error, Toast.LENGTH_SHORT).show();
    }
}
