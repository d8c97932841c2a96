package zb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

/**
 * Opens a link of a text: the app's own screen links inside the app, any other link in the
 * browser.
 */
public class UrlOpener {

    private final Activity activity;

    @Inject
    public UrlOpener(Activity activity) {
        this.activity = activity;
    }

    public void open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (url.startsWith(activity.getString(com.galvador.wallet.R.string.app_scheme) + "://")) {
            intent.setPackage(activity.getPackageName());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing can show the link
        }
    }
}
