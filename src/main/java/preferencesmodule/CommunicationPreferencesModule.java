/*
 * Hands the activity given at construction to Dagger as the CommunicationPreferencesView, so the
 * injected presenter drives that same activity.
 */
package preferencesmodule;

import com.galvador.wallet.ui.communicationPreferences.CommunicationPreferencesActivity;

import dagger.Module;
import dagger.Provides;
import preferences.CommunicationPreferencesView;

/**
 * The CommunicationPreferencesActivity screen as its presenter's view.
 */
@Module
public class CommunicationPreferencesModule {

    private final CommunicationPreferencesActivity activity;

    public CommunicationPreferencesModule(CommunicationPreferencesActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the one activity held, so every injection of the view gets it.
     */
    @Provides
    CommunicationPreferencesView provideView() {
        return activity;
    }
}
