package com.galvador.wallet.ui.auth;

import android.app.Activity;
import android.net.Uri;

import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.Profile;

import config.ConfigurationManager;

/**
 * When the signed-in user is asked to verify the e-mail address, and the token of an e-mailed
 * confirmation link.
 */
public final class EmailChecks {

    /** How long the resend button waits after an e-mail was sent, in seconds. */
    public static final int RESEND_WAIT_SECONDS = 30;

    private EmailChecks() {
    }

    /**
     * The address is not verified yet and the configuration asks for it (it does unless it says
     * otherwise).
     */
    public static boolean mustVerify(Profile profile, ConfigurationManager configurationManager) {
        Configuration configuration = configurationManager.getConfiguration();
        return profile != null && Boolean.FALSE.equals(profile.isEmailVerified())
                && (configuration == null || Configuration.getVerifyEmailConfig(configuration).isEnabled());
    }

    /**
     * The token the screen was handed, else the one in the link that opened it ("...?token=...").
     */
    public static String token(String extra, Activity activity) {
        if (extra != null && !extra.isEmpty()) {
            return extra;
        }
        Uri link = activity.getIntent().getData();
        return link != null && link.isHierarchical() ? link.getQueryParameter("token") : null;
    }
}
