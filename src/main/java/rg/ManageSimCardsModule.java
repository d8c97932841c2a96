/*
 * Keeps the SimCardsView given at construction and returns that same instance whenever the graph
 * asks for a SimCardsView.
 */
package rg;

import qg.SimCardsView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the ManageSimCards screen's presenter its view.
 */
@Module
public class ManageSimCardsModule {

    private final SimCardsView view;

    public ManageSimCardsModule(SimCardsView view) {
        this.view = view;
    }

    @Provides
    SimCardsView provideView() {
        return view;
    }
}
