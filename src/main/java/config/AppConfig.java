package config;

/**
 * The configuration mode the app was started with.
 */
public final class AppConfig {

    private static ConfigMode mode = ConfigMode.DEFAULT;

    private AppConfig() {
    }

    public static void setMode(ConfigMode configMode) {
        mode = configMode;
    }

    public static ConfigMode getMode() {
        return mode;
    }
}
