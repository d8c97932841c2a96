/*
 * Dagger module that keeps the view passed at construction and provides it wherever
 * EnterSimActivationInfoView is injected, such as into the presenter.
 */
package simactivationinjection;

import simactivationinfo.EnterSimActivationInfoView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the EnterSimActivationInfo screen's presenter its view.
 */
@Module
public class EnterSimActivationInfoModule {

    private final EnterSimActivationInfoView view;

    public EnterSimActivationInfoModule(EnterSimActivationInfoView view) {
        this.view = view;
    }

    @Provides
    EnterSimActivationInfoView provideView() {
        return view;
    }
}
