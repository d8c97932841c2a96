package com.dornetix.liveassist;

import android.content.res.Resources;

import com.galvador.wallet.R;

/**
 * Matches the URLs that belong to the chat page itself (under live_assist_host, or test_host when
 * set); these stay in the chat view, other links open as shared documents.
 */
public class ExternalUrlFilter {
    private final String host;
    private final String testHost;

    public ExternalUrlFilter(Resources resources) {
        host = resources.getString(R.string.live_assist_host);
        testHost = resources.getString(R.string.test_host);
    }

    public boolean matches(String url) {
        if (url == null) {
            return false;
        }
        String address = url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "");
        return (host.length() > 0 && belongsTo(address, host))
                || (testHost.length() > 0 && belongsTo(address, testHost));
    }

    private static boolean belongsTo(String address, String base) {
        if (!address.startsWith(base)) {
            return false;
        }
        String authority = address.split("[/?#]", 2)[0];
        if (authority.indexOf('@') >= 0) {
            return false;
        }
        if (address.length() == base.length() || base.endsWith("/")) {
            return true;
        }
        char next = address.charAt(base.length());
        return next == '/' || next == '?' || next == '#' || next == ':';
    }
}
