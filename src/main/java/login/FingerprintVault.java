package login;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the password of the last account signed in with a password, encrypted with a key of the
 * Android keystore; the cipher that decrypts it is handed to the fingerprint prompt. Where the device has no keystore the key lives
 * in memory only, so the saved password lasts until the app ends.
 */
@Singleton
public class FingerprintVault {

    private static final String KEY_ALIAS = "wallet.fingerprint";
    private static final String PREFS = "wallet.fingerprint";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private final SharedPreferences prefs;
    private SecretKey memoryKey;

    @Inject
    public FingerprintVault(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean hasPassword(String email) {
        return email != null && email.equals(prefs.getString("email", null)) && prefs.contains("password");
    }

    /**
     * Saves the password encrypted; a failure leaves fingerprint sign-in off.
     */
    public void save(String email, String password) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(false));
            byte[] data = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            prefs.edit()
                    .putString("email", email)
                    .putString("iv", Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP))
                    .putString("password", Base64.encodeToString(data, Base64.NO_WRAP))
                    .apply();
        } catch (GeneralSecurityException | RuntimeException e) {
            clear();
        }
    }

    /**
     * A cipher ready to decrypt the saved password once a fingerprint unlocks it; null when
     * there is none.
     */
    public Cipher decryptCipher() {
        try {
            byte[] iv = Base64.decode(prefs.getString("iv", ""), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(true), new GCMParameterSpec(128, iv));
            return cipher;
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    public String decrypt(Cipher cipher) {
        try {
            byte[] data = Base64.decode(prefs.getString("password", ""), Base64.NO_WRAP);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    private SecretKey key(boolean existing) throws GeneralSecurityException {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception e) {
            if (memoryKey == null) {
                if (existing) {
                    throw new GeneralSecurityException("no key");
                }
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                memoryKey = generator.generateKey();
            }
            return memoryKey;
        }
        if (existing || keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
