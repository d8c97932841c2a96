package remoteconfig;

import android.content.Context;

import com.galvador.wallet.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Settings that can change without an app update. Their values come from the app's resources.
 */
@Singleton
public class RemoteConfigService {

    public final Settings settings;

    @Inject
    public RemoteConfigService(Context context) {
        settings = new Settings(
                context.getResources().getBoolean(R.bool.config_record_enabled),
                context.getResources().getBoolean(R.bool.config_record_screen_enabled));
    }

    /**
     * Session-recording settings.
     */
    public static class Settings {
        private final boolean recordEnabled;
        private final boolean recordScreenEnabled;

        Settings(boolean recordEnabled, boolean recordScreenEnabled) {
            this.recordEnabled = recordEnabled;
            this.recordScreenEnabled = recordScreenEnabled;
        }

        public boolean isRecordEnabled() {
            return recordEnabled;
        }

        public boolean isRecordScreenEnabled() {
            return recordScreenEnabled;
        }
    }
}
