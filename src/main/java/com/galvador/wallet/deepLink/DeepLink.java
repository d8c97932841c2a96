package com.galvador.wallet.deepLink;

import android.content.Intent;
import android.net.Uri;

/**
 * A link into the app, {@code <app-scheme>://screen/<name>[/][?query]}: the screen is the first
 * path segment, so "main" and "main/" are the same screen. Any other link names no screen.
 */
public class DeepLink {

    static final String HOST_SCREEN = "screen";

    private final Uri uri;
    private final String screen;

    private DeepLink(Uri uri, String screen) {
        this.uri = uri;
        this.screen = screen;
    }

    /**
     * The link the intent carries (its data); null when it has none.
     */
    public static Uri getUri(Intent intent) {
        return intent != null ? intent.getData() : null;
    }

    public static DeepLink fromUri(Uri uri) {
        String screen = null;
        if (uri != null && HOST_SCREEN.equals(uri.getHost()) && !uri.getPathSegments().isEmpty()) {
            screen = uri.getPathSegments().get(0);
        }
        return new DeepLink(uri, screen);
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The screen's name, e.g. "main" or "add-credit"; null when the link names none.
     */
    public String getScreen() {
        return screen;
    }

    @Override
    public String toString() {
        return "DeepLink{screen=" + screen + ", uri=" + uri + '}';
    }
}
