/*
 * Dagger module that holds the sign-in activity and provides it wherever a LogInView is injected.
 */
package logindi;

import com.galvador.wallet.ui.auth.login.LogInActivity;

import dagger.Module;
import dagger.Provides;
import login.LogInView;

@Module
public class LogInModule {

    private final LogInActivity activity;

    public LogInModule(LogInActivity activity) {
        this.activity = activity;
    }

    @Provides
    LogInView provideView() {
        return activity;
    }
}
