/*
 * Dagger subcomponent that injects VerifyDeviceEnterCodeActivity. Its module has no no-argument
 * constructor, so it must be given to the builder before build().
 */
package pd;

import com.galvador.wallet.ui.auth.verifyDeviceEnterCode.VerifyDeviceEnterCodeActivity;

import dagger.Subcomponent;

@Subcomponent(modules = VerifyDeviceEnterCodeModule.class)
public interface VerifyDeviceEnterCodeComponent {

    void inject(VerifyDeviceEnterCodeActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(VerifyDeviceEnterCodeModule module);

        VerifyDeviceEnterCodeComponent build();
    }
}
