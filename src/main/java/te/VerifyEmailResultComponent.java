/*
 * Dagger subcomponent that injects a VerifyEmailResultActivity. Its builder takes only the
 * VerifyEmailResultModule, so Dagger must create AnimatorModule itself.
 */
package te;

import com.galvador.wallet.ui.emailVerification.verifyEmailResult.VerifyEmailResultActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {VerifyEmailResultModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface VerifyEmailResultComponent {

    void inject(VerifyEmailResultActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(VerifyEmailResultModule module);

        VerifyEmailResultComponent build();
    }
}
