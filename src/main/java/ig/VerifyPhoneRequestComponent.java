/*
 * Dagger subcomponent that injects VerifyPhoneRequestActivity. Its only module is
 * VerifyPhoneRequestModule, which the builder must receive before build so the activity can be
 * provided.
 */
package ig;

import com.galvador.wallet.ui.linkPhone.verifyPhoneRequest.VerifyPhoneRequestActivity;

import dagger.Subcomponent;

/**
 * The VerifyPhoneRequest screen's graph, built from the activity's component.
 */
@Subcomponent(modules = VerifyPhoneRequestModule.class)
public interface VerifyPhoneRequestComponent {

    void inject(VerifyPhoneRequestActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(VerifyPhoneRequestModule module);

        VerifyPhoneRequestComponent build();
    }
}
