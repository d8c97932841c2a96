package chrometab;

import android.net.Uri;

/**
 * The browser tab screen of a payment provider's page.
 */
public interface ChromeTabView {

    void openUrl(String url);

    /**
     * Ends with the link the provider sent the payer back with.
     */
    void finishWithUrl(Uri deepLinkUri);

    /**
     * Ends without a link (the payer left the page).
     */
    void finish();
}
