/*
 * Dagger subcomponent injecting VerifyDeviceSelectSimActivity; its builder needs a
 * VerifyDeviceSelectSimModule, which wraps the activity, before build can succeed.
 */
package rd;

import com.galvador.wallet.ui.auth.verifyDeviceSelectSim.VerifyDeviceSelectSimActivity;

import dagger.Subcomponent;

@Subcomponent(modules = VerifyDeviceSelectSimModule.class)
public interface VerifyDeviceSelectSimComponent {

    void inject(VerifyDeviceSelectSimActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(VerifyDeviceSelectSimModule module);

        VerifyDeviceSelectSimComponent build();
    }
}
