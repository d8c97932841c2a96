/*
 * Collects the app's package name, its version name, the chat view's VERSION constant, the
 * platform, the OS release, the device maker and model, and the default locale into one JSON
 * object, and returns it as a string. appVersion() supplies the version name.
 */
package com.dornetix.liveassist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context the chat page is loaded with: the app, its version, the device and the locale, as
 * JSON.
 */
public class LiveAssistContextProvider {
    private final Context context;

    public LiveAssistContextProvider(Context context) {
        this.context = context;
    }

    public String buildContext() {
        JSONObject json = new JSONObject();
        try {
            json.put("app", context.getPackageName());
            json.put("appVersion", appVersion());
            json.put("sdkVersion", LiveAssistWebView.VERSION);
            json.put("platform", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            // The maker and the model are joined by a single space.
            json.put("device", Build.MANUFACTURER + " " + Build.MODEL);
            // toLanguageTag gives a BCP 47 tag such as "en-US".
            json.put("locale", Locale.getDefault().toLanguageTag());
        } catch (JSONException e) {
            // put() only throws for non-finite numbers
        }
        return json.toString();
    }

    private String appVersion() {
        try {
            // versionName can be null; substituting the empty string keeps the "appVersion" key,
            // because JSONObject.put with a null value removes the key.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the version becomes the empty string and building
            // the JSON still goes ahead.
            return "";
        }
    }
}
