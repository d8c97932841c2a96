/*
 * Reads the account's numbers from the profile held by TokenRepository and stores the chosen
 * number as a long in a private SharedPreferences file. The selection is worked out again on every
 * call: the stored number if it is still in the list, else the first verified one, else the first,
 * else null. Only the choice is persisted; the list always comes from the profile.
 */
package yb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;

import hb.TokenRepository;

/**
 * The account's phone numbers (from the stored profile) and which one the app shows. Until the
 * user picks one, the first verified number is selected, else the first one.
 */
@Singleton
public class ConfigStore {

    private static final String PREFS = "wallet.config";
    private static final String KEY_SELECTED = "selected.msisdn";

    private final TokenRepository tokenRepository;
    private final SharedPreferences prefs;

    @Inject
    public ConfigStore(Context context, TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<MSISDN> getMsisdns() {
        Profile profile = tokenRepository.getProfile();
        // A null profile and a null list both give an empty list, so callers of this method never
        // receive null.
        return profile != null && profile.getMsisdns() != null ? profile.getMsisdns() : Collections.<MSISDN>emptyList();
    }

    public MSISDN getSelectedMsisdn() {
        List<MSISDN> msisdns = getMsisdns();
        // The default 0L means nothing was stored. setSelectedMsisdn(null) also writes 0, so
        // clearing the choice falls back to the first verified number, then to the first number.
        long selected = prefs.getLong(KEY_SELECTED, 0L);
        for (MSISDN msisdn : msisdns) {
            if (msisdn.getMsisdn() == selected) {
                return msisdn;
            }
        }
        for (MSISDN msisdn : msisdns) {
            if (msisdn.isVerified()) {
                return msisdn;
            }
        }
        return msisdns.isEmpty() ? null : msisdns.get(0);
    }

    public boolean hasSelectedMsisdn() {
        return getSelectedMsisdn() != null;
    }

    public void setSelectedMsisdn(MSISDN msisdn) {
        prefs.edit().putLong(KEY_SELECTED, msisdn != null ? msisdn.getMsisdn() : 0L).apply();
    }

    public boolean hasPhoneNumber() {
        return hasSelectedMsisdn();
    }

    /**
     * The selected number with "+", e.g. "+447481464532"; null when there is none.
     */
    public String getPhoneNumber() {
        MSISDN msisdn = getSelectedMsisdn();
        return msisdn != null ? msisdn.asStringWithPlus() : null;
    }
}
