package modules;

import com.galvador.wallet.ui.simCardDetails.SimCardDetailsActivity;

import dagger.Subcomponent;

/**
 * The SimCardDetails screen's graph, built from the activity's component.
 */
@Subcomponent(modules = SimCardDetailsModule.class)
public interface SimCardDetailsComponent {

    void inject(SimCardDetailsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(SimCardDetailsModule module);

        SimCardDetailsComponent build();
    }
}
