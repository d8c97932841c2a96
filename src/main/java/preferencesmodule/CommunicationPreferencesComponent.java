/*
 * Dagger subcomponent that injects CommunicationPreferencesActivity, built with a
 * CommunicationPreferencesModule that supplies the screen's view.
 */
package preferencesmodule;

import com.galvador.wallet.ui.communicationPreferences.CommunicationPreferencesActivity;

import dagger.Subcomponent;

@Subcomponent(modules = CommunicationPreferencesModule.class)
public interface CommunicationPreferencesComponent {

    void inject(CommunicationPreferencesActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(CommunicationPreferencesModule module);

        CommunicationPreferencesComponent build();
    }
}
