/*
 * Dagger subcomponent that injects the activation-info activity, taking its view from the module
 * handed to the builder.
 */
package simactivationinjection;

import com.galvador.wallet.ui.linkPhone.simActivationInfo.EnterSimActivationInfoActivity;

import dagger.Subcomponent;

/**
 * The EnterSimActivationInfo screen's graph, built from the activity's component.
 */
@Subcomponent(modules = EnterSimActivationInfoModule.class)
public interface EnterSimActivationInfoComponent {

    void inject(EnterSimActivationInfoActivity activity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * The module has no no-argument constructor, so it must be set before build.
         */
        Builder module(EnterSimActivationInfoModule module);

        EnterSimActivationInfoComponent build();
    }
}
