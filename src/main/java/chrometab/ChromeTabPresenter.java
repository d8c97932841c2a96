package chrometab;

import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

/**
 * Opens the provider's page ("extra:url") once and ends with the link the provider sends the payer
 * back with; a tab closed without one ends the screen without a result.
 */
public class ChromeTabPresenter {

    private final ChromeTabView view;
    private Uri redirect;
    private boolean opened;

    @Inject
    public ChromeTabPresenter(ChromeTabView view) {
        this.view = view;
    }

    public void start(Intent intent) {
        String url = intent.getStringExtra("extra:url");
        if (url == null) {
            view.finish();
            return;
        }
        if (!opened) {
            opened = true;
            view.openUrl(url);
        }
    }

    /**
     * The screen is back in front: a link that arrived meanwhile ends it.
     */
    public void resume() {
        if (redirect != null) {
            view.finishWithUrl(redirect);
        }
    }

    public void onRedirect(Uri uri) {
        if (uri != null) {
            redirect = uri;
            view.finishWithUrl(uri);
        }
    }

    public void onTabClosed() {
        if (redirect == null) {
            view.finish();
        }
    }
}
