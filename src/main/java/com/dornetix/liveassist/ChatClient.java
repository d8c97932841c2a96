/*
 * transferFile parses the token, works out a file name and a target file, then downloads on a new
 * thread. The outcome is shown as a toast posted back to the activity's UI thread. download writes
 * the fetched bytes and reports true or false.
 */
package com.dornetix.liveassist;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.dornetix.liveassist.transport.HttpTransport;
import com.galvador.wallet.R;

/**
 * Receives the files an agent sends in the chat. The token is JSON {"url": "...", "name": "..."};
 * the file is downloaded into the app's files (transfers/NAME) and the user is told the outcome.
 */
public class ChatClient {
    private static final String TAG = "ChatClient";
    private final HttpTransport transport;

    public ChatClient(HttpTransport transport) {
        this.transport = transport;
    }

    public void transferFile(String token, final Activity activity) {
        final String url;
        final String name;
        try {
            JSONObject transfer = new JSONObject(token);
            url = transfer.getString("url");
            String lastSegment = Uri.parse(url).getLastPathSegment();
            // With no "name", the last path segment of the URL is used, or "file" if there is
            // none. getName drops any directory part, so "docs/../a.pdf" becomes "a.pdf".
            name = new File(transfer.optString("name", lastSegment != null ? lastSegment : "file")).getName();
        } catch (JSONException | NullPointerException e) {
            Log.d(TAG, "Invalid file transfer token");
            return;
        }
        final File target = new File(new File(activity.getFilesDir(), "transfers"), name);
        // The transport call runs off the UI thread, while the toast has to be shown on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = download(url, target);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = saved
                                ? activity.getString(R.string.file_transfer_saved, name)
                                : activity.getString(R.string.file_transfer_failed, name);
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    boolean download(String url, File target) {
        try {
            byte[] data = transport.get(url);
            // Creates the transfers directory before the first write.
            target.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(target);
            try {
                out.write(data);
            } finally {
                // The stream is closed even if the write throws.
                out.close();
            }
            return true;
        } catch (IOException e) {
            Log.d(TAG, "File transfer failed: " + e.getMessage());
            return false;
        }
    }
}
