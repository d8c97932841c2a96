package com.galvador.android.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The {@code LollipopFixedWebView} class is a {@link WebView}
 * that fixes an issue in configuration of the web view in lollipop.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(withConfigurationContext(context), attrs);
    }

    /**
     * Only on API 21 and 22 is the web view built on a context with a blank Configuration. Other
     * versions get the given context unchanged.
     */
    @SuppressLint("NewApi")
    private static Context withConfigurationContext(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                ? context.createConfigurationContext(new Configuration())
                : context;
    }
}
