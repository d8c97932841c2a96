/*
 * Dagger module that keeps the view given at construction and provides it wherever
 * DelinkSimConfirmationView is injected.
 */
package simconfirmationdi;

import simconfirmation.DelinkSimConfirmationView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the DelinkSimConfirmation screen's presenter its view.
 */
@Module
public class DelinkSimConfirmationModule {

    private final DelinkSimConfirmationView view;

    public DelinkSimConfirmationModule(DelinkSimConfirmationView view) {
        this.view = view;
    }

    @Provides
    DelinkSimConfirmationView provideView() {
        return view;
    }
}
