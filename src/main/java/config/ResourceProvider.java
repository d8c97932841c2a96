package config;

import android.content.Context;

import javax.inject.Inject;

/**
 * What the app's resources say about the user's settings.
 */
public class ResourceProvider {

    private final Context context;

    @Inject
    public ResourceProvider(Context context) {
        this.context = context;
    }

    /**
     * The language the app's texts are shown in (e.g. "en").
     */
    public String getLanguage() {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
