package com.galvador.wallet.deepLink;

import android.content.Intent;

import ua.Logger2;
import zb.Navigator;

/**
 * Opens a deep link: always through the main screen, which signs the user in first when needed and
 * then opens the linked screen (its "deeplink" extra). A link to a screen this build can't open
 * just opens the main screen.
 */
public class DeepLinkHandler {

    private static final Logger2 LOG = Logger2.create(DeepLinkHandler.class.getSimpleName(), false);

    private final DeepLinkView view;
    private final Navigator navigator;

    public DeepLinkHandler(DeepLinkView view, Navigator navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    public void handle(DeepLink deepLink, int notificationId) {
        Intent main = navigator.intentFor(Navigator.MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("ex.notification.id", notificationId);
        String screen = deepLink.getScreen();
        if (screen != null && !Navigator.MAIN.equals(screen)) {
            if (navigator.intentBuilder().forUri(deepLink.getUri()).getIntent().getComponent() != null) {
                main.putExtra("deeplink", deepLink.getUri());
            } else {
                LOG.info("No screen '" + screen + "' in this build; opening the main screen");
            }
        }
        view.startActivity(main);
        view.finish();
    }
}
