/*
 * Dagger subcomponent that injects a LinkSimConfirmationActivity from two modules; only
 * LinkSimConfirmationModule is set through the builder, so Dagger has to be able to create the
 * animator module itself.
 */
package ag;

import com.galvador.wallet.ui.linkPhone.linkSimConfirmation.LinkSimConfirmationActivity;

import dagger.Subcomponent;

/**
 * The LinkSimConfirmation screen's graph, built from the activity's component.
 */
@Subcomponent(modules = {LinkSimConfirmationModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface LinkSimConfirmationComponent {

    void inject(LinkSimConfirmationActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(LinkSimConfirmationModule module);

        LinkSimConfirmationComponent build();
    }
}
