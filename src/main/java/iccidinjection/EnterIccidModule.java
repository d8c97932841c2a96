/*
 * Dagger module that binds EnterIccidView to the exact instance given to its constructor; it
 * provides nothing else.
 */
package iccidinjection;

import entericcid.EnterIccidView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the EnterIccid screen's presenter its view.
 */
@Module
public class EnterIccidModule {

    private final EnterIccidView view;

    public EnterIccidModule(EnterIccidView view) {
        this.view = view;
    }

    @Provides
    EnterIccidView provideView() {
        return view;
    }
}
