/*
 * Forwards each event parsed from JavaScript, together with its page URL, to Analytics as an
 * ErrorMessage.
 */
package com.galvador.wallet.analytics;

import com.galvador.android.analytics.GalvadorJavascriptInterface;

import java.util.Map;

public class WalletJavascriptInterface extends GalvadorJavascriptInterface {

    @Override
    protected void onEventParsed(String url, Map<String, String> event) {
        com.galvador.android.analytics.Analytics.trackEvent(new ErrorMessage(url, event));
    }

}
