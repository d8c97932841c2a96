package com.galvador.wallet.locale;

import android.content.Context;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The locale the app shows prices and dates in: the first locale of the app's resources.
 */
@Singleton
public class LocaleManager {

    private final Context context;

    @Inject
    public LocaleManager(Context context) {
        this.context = context;
    }

    public Locale getLocale() {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
