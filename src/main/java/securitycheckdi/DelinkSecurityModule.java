/*
 * Holds the view given at construction and returns that same instance for every DelinkSecurityView
 * injection in the subcomponent.
 */
package securitycheckdi;

import securitycheck.DelinkSecurityView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the DelinkSecurity screen's presenter its view.
 */
@Module
public class DelinkSecurityModule {

    private final DelinkSecurityView view;

    public DelinkSecurityModule(DelinkSecurityView view) {
        this.view = view;
    }

    @Provides
    DelinkSecurityView provideView() {
        return view;
    }
}
