package config;

import com.google.gson.annotations.SerializedName;

/**
 * How the auto top-up switch of the balance header looks: its colour ("blue" or the on/off
 * colours).
 */
public class AutoTopUpConfig {

    @SerializedName("color")
    private String color;

    public AutoTopUpConfig(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
