/*
 * Dagger subcomponent that injects the sign-in activity; it is built with a LogInModule instance,
 * which supplies that activity as the view.
 */
package logindi;

import com.galvador.wallet.ui.auth.login.LogInActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {LogInModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface LogInComponent {

    void inject(LogInActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(LogInModule module);

        LogInComponent build();
    }
}
