/*
 * Dagger subcomponent that injects VerifyPinActivity from VerifyPinModule and AnimatorModule; its
 * builder must be given the module, which carries the view, before build.
 */
package verifypindi;

import com.galvador.wallet.ui.linkPhone.verifyPin.VerifyPinActivity;

import dagger.Subcomponent;

/**
 * The VerifyPin screen's graph, built from the activity's component.
 */
@Subcomponent(modules = {VerifyPinModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface VerifyPinComponent {

    void inject(VerifyPinActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(VerifyPinModule module);

        VerifyPinComponent build();
    }
}
