package com.galvador.wallet.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvador.wallet.ui.base.BaseWalletActivity;

import javax.inject.Inject;

import ua.Logger2;

/**
 * Opens action links of the app: its own screen links, web pages and fixed sections.
 */
public class ActionUrlHandler {

    /** The app's page in the store, where the user can rate it. */
    public static final int SECTION_RATE_APP = 1;

    private static final Logger2 log = Logger2.create(ActionUrlHandler.class.getSimpleName(), false);

    private final Activity activity;

    @Inject
    public ActionUrlHandler(BaseWalletActivity activity) {
        this.activity = activity;
    }

    public void openSection(int section) {
        if (section == SECTION_RATE_APP) {
            handleUrl("market://details?id=" + activity.getPackageName());
        } else {
            log.warn("Unknown section " + section);
        }
    }

    public void handle(String url) {
        handleUrl(url);
    }

    /**
     * Links of the app's own scheme stay in the app; others go to the app that handles them.
     * Returns whether something opened the link.
     */
    public boolean handleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (activity.getString(com.galvador.wallet.R.string.app_scheme).equals(uri.getScheme())) {
            intent.setPackage(activity.getPackageName());
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            log.warn("No app for " + url);
            return false;
        }
    }
}
