package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.data.Pending;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The backend's remote configuration (feature switches, links, banners) and the app settings
 * (session recording), kept from the last fetch across app starts. Before the first fetch the
 * configuration is null (Configuration's static helpers then give their defaults) and recording
 * is off.
 */
@Singleton
public class RemoteConfigService {

    private static final String PREFS = "wallet.remoteconfig";

    private final ApiClient apiClient;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private volatile Configuration configuration;
    private volatile Settings settings;

    @Inject
    public RemoteConfigService(Context context, ApiClient apiClient) {
        this.apiClient = apiClient;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String config = prefs.getString("configuration", null);
        configuration = config != null ? gson.fromJson(config, Configuration.class) : null;
        String saved = prefs.getString("settings", null);
        settings = saved != null ? gson.fromJson(saved, Settings.class) : new Settings();
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Fetches both from the backend on the current thread and keeps them.
     */
    public void fetch() throws ApiException {
        Configuration newConfiguration = ApiClient.execute(apiClient.api().getConfiguration());
        Settings newSettings = ApiClient.execute(apiClient.api().getSettings());
        configuration = newConfiguration;
        settings = newSettings != null ? newSettings : new Settings();
        prefs.edit()
                .putString("configuration", gson.toJson(configuration))
                .putString("settings", gson.toJson(settings))
                .apply();
    }

    public Pending<Configuration> refresh() {
        return Pending.start(() -> {
            fetch();
            return configuration;
        });
    }

    /**
     * App settings of the remote configuration.
     */
    public static class Settings {

        @SerializedName("recordEnabled")
        private boolean recordEnabled;

        @SerializedName("recordScreenEnabled")
        private boolean recordScreenEnabled;

        public boolean isRecordEnabled() {
            return recordEnabled;
        }

        public boolean isRecordScreenEnabled() {
            return recordScreenEnabled;
        }
    }
}
