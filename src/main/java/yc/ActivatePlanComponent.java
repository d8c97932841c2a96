/*
 * A Dagger subcomponent that injects ActivatePlanActivity. build() needs an ActivatePlanModule
 * passed to its builder first.
 */
package yc;

import com.galvador.wallet.ui.auth.activatePlan.ActivatePlanActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ActivatePlanModule.class)
public interface ActivatePlanComponent {

    void inject(ActivatePlanActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ActivatePlanModule module);

        ActivatePlanComponent build();
    }
}
