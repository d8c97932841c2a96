package config;

/**
 * Which configuration the app runs with.
 */
public enum ConfigMode {
    DEFAULT
}
