/*
 * Dagger subcomponent injecting ChangeEmailResultActivity with ChangeEmailResultModule; the
 * builder must be handed that module, which wraps the activity, before build.
 */
package resultmodule;

import com.galvador.wallet.ui.changeEmailResult.ChangeEmailResultActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ChangeEmailResultModule.class)
public interface ChangeEmailResultComponent {

    void inject(ChangeEmailResultActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ChangeEmailResultModule module);

        ChangeEmailResultComponent build();
    }
}
