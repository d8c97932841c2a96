/*
 * Holds the session token and profile in memory behind synchronized methods. Both are read from
 * private preferences once, in the constructor, and each is written back as Gson JSON whenever it
 * is set. clear drops both from memory and wipes the file.
 */
package hb;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.Token;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user's token pair and profile across app starts (private preferences).
 */
@Singleton
public class TokenRepository {

    private static final String PREFS = "wallet.session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PROFILE = "profile";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private Token token;
    private Profile profile;

    @Inject
    public TokenRepository(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        token = read(KEY_TOKEN, Token.class);
        profile = read(KEY_PROFILE, Profile.class);
    }

    public synchronized boolean isLoggedIn() {
        // A token without a refresh token counts as signed out.
        return token != null && token.getRefreshToken() != null;
    }

    public synchronized Token getToken() {
        return token;
    }

    /**
     * Stores the token and stamps when its access token expires (expires_in seconds from now).
     */
    public synchronized void setToken(Token token) {
        // expiresIn is in seconds: 3600 stores now plus 3,600,000 ms, and the 1000L literal keeps
        // the product a long. A token without a positive expiresIn keeps whatever expiresAt it
        // already carries.
        if (token != null && token.getExpiresIn() > 0) {
            token.setExpiresAt(System.currentTimeMillis() + token.getExpiresIn() * 1000L);
        }
        this.token = token;
        write(KEY_TOKEN, token);
    }

    public synchronized Profile getProfile() {
        return profile;
    }

    public synchronized void setProfile(Profile profile) {
        this.profile = profile;
        write(KEY_PROFILE, profile);
    }

    public synchronized void clear() {
        token = null;
        profile = null;
        // Removes every key in this preferences file, not only the token and profile keys.
        prefs.edit().clear().apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // A missing key yields null, so a fresh install starts signed out.
        return json != null ? gson.fromJson(json, type) : null;
    }

    private void write(String key, Object value) {
        // Putting null removes the key, so setting a null token or profile erases the stored copy.
        prefs.edit().putString(key, value != null ? gson.toJson(value) : null).apply();
    }
}
