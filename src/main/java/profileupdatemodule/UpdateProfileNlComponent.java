/*
 * Dagger subcomponent that injects UpdateProfileNlActivity using UpdateProfileNlModule; its
 * builder must be given the module before build.
 */
package profileupdatemodule;

import com.galvador.wallet.ui.profile.update.netherlands.UpdateProfileNlActivity;

import dagger.Subcomponent;

@Subcomponent(modules = UpdateProfileNlModule.class)
public interface UpdateProfileNlComponent {

    void inject(UpdateProfileNlActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(UpdateProfileNlModule module);

        UpdateProfileNlComponent build();
    }
}
