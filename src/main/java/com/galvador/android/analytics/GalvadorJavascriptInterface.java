/*
 * Receives events from page JavaScript: onWebEvent takes an event name and a JSON object string,
 * decodes the object into a string-to-string map with Gson, and hands both to the subclass's
 * onEventParsed.
 */
package com.galvador.android.analytics;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@Instrumented
public abstract class GalvadorJavascriptInterface {
  public static final String NAME = "GalvadorJavascriptInterface";

  @JavascriptInterface
  public void onWebEvent(String event, String properties) {
    if (TextUtils.isEmpty(event)) return;

    // Stays null when properties is null or the JSON fails to parse, and a parse error is only
    // logged, so onEventParsed must accept a null map.
    Map<String, String> attributes = null;
    if (properties != null) {
      try {
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        attributes = GsonInstrumentation.fromJson(new Gson(), properties, type);
      } catch (Exception e) {
        ErrorLogger.log(e);
      }
    }

    onEventParsed(event, attributes);
  }

  protected abstract void onEventParsed(String event, Map<String, String> properties);
}
