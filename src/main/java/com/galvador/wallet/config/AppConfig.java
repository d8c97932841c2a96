package com.galvador.wallet.config;

/**
 * How the app looks for the user: its colour theme ("blue", or "" for the standard colours).
 */
public class AppConfig {

    private final String theme;

    public AppConfig(String theme) {
        this.theme = theme != null ? theme : "";
    }

    public String getTheme() {
        return theme;
    }
}
