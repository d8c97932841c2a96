package simregisterinjection;

import com.galvador.wallet.ui.linkPhone.simRegister.SimRegisterActivity;

import dagger.Subcomponent;

/**
 * The SimRegister screen's graph, built from the activity's component.
 */
@Subcomponent(modules = SimRegisterModule.class)
public interface SimRegisterComponent {

    void inject(SimRegisterActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(SimRegisterModule module);

        SimRegisterComponent build();
    }
}
