/*
 * Holds the view given at construction and provides it to the Dagger graph as the SimRegisterView
 * binding, one module per screen instance.
 */
package simregisterinjection;

import simregister.SimRegisterView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the SimRegister screen's presenter its view.
 */
@Module
public class SimRegisterModule {

    private final SimRegisterView view;

    public SimRegisterModule(SimRegisterView view) {
        this.view = view;
    }

    @Provides
    SimRegisterView provideView() {
        return view;
    }
}
