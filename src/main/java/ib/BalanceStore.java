package ib;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.data.Pending;
import com.google.gson.Gson;

import yb.ConfigStore;

/**
 * The balance of the selected number, kept from the last sync across app starts (the widgets show
 * it), and whether a widget redraw is waiting for it.
 */
@Singleton
public class BalanceStore {

    private static final String PREFS = "wallet.balance";

    private final ApiClient apiClient;
    private final ConfigStore configStore;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private volatile Balance balance;
    private volatile boolean updatePending;

    @Inject
    public BalanceStore(Context context, ApiClient apiClient, ConfigStore configStore) {
        this.apiClient = apiClient;
        this.configStore = configStore;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString("balance", null);
        balance = saved != null ? gson.fromJson(saved, Balance.class) : null;
    }

    public Balance getBalance() {
        return balance;
    }

    /**
     * Loads the selected number's balance in the background and stamps it with the sync time.
     */
    public Pending<Balance> refresh() {
        return Pending.start(() -> {
            MSISDN msisdn = configStore.getSelectedMsisdn();
            if (msisdn == null) {
                throw new IllegalStateException("no phone number selected");
            }
            Balance loaded = ApiClient.execute(apiClient.api().getBalance(String.valueOf(msisdn.getMsisdn())));
            loaded.setLastSynced(System.currentTimeMillis());
            balance = loaded;
            prefs.edit().putString("balance", gson.toJson(loaded)).apply();
            return loaded;
        });
    }

    public boolean isUpdatePending() {
        return updatePending;
    }

    public void setUpdatePending(boolean updatePending) {
        this.updatePending = updatePending;
    }
}
