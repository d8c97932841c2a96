/*
 * A Dagger subcomponent that injects EnterDetailsActivity and also installs AnimatorModule. Its
 * builder must be given an EnterDetailsModule before build().
 */
package xe;

import com.galvador.wallet.ui.enterDetails.EnterDetailsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {EnterDetailsModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface EnterDetailsComponent {

    void inject(EnterDetailsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(EnterDetailsModule module);

        EnterDetailsComponent build();
    }
}
