/*
 * Dagger module that returns the same SimCardDetailsView instance passed to its constructor for
 * every injection of that type.
 */
package modules;

import simcarddetails.SimCardDetailsView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the SimCardDetails screen's presenter its view.
 */
@Module
public class SimCardDetailsModule {

    private final SimCardDetailsView view;

    public SimCardDetailsModule(SimCardDetailsView view) {
        this.view = view;
    }

    @Provides
    SimCardDetailsView provideView() {
        return view;
    }
}
