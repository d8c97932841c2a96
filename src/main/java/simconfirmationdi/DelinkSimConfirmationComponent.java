/*
 * Dagger subcomponent that injects the de-link confirmation activity, taking its view from the
 * module handed to the builder.
 */
package simconfirmationdi;

import com.galvador.wallet.ui.delink.delinkSimConfirmation.DelinkSimConfirmationActivity;

import dagger.Subcomponent;

/**
 * The DelinkSimConfirmation screen's graph, built from the activity's component.
 */
@Subcomponent(modules = DelinkSimConfirmationModule.class)
public interface DelinkSimConfirmationComponent {

    void inject(DelinkSimConfirmationActivity activity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * The module has no no-argument constructor, so it must be set before build.
         */
        Builder module(DelinkSimConfirmationModule module);

        DelinkSimConfirmationComponent build();
    }
}
