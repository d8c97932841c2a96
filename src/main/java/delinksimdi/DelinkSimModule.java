/*
 * Holds the DelinkSimView given at construction and provides that same instance wherever the
 * DelinkSim graph injects one.
 */
package delinksimdi;

import delinksim.DelinkSimView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the DelinkSim screen's presenter its view.
 */
@Module
public class DelinkSimModule {

    private final DelinkSimView view;

    public DelinkSimModule(DelinkSimView view) {
        this.view = view;
    }

    @Provides
    DelinkSimView provideView() {
        return view;
    }
}
