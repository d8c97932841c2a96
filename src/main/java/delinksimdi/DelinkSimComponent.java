package delinksimdi;

import com.galvador.wallet.ui.delink.delinkSim.DelinkSimActivity;

import dagger.Subcomponent;

/**
 * The DelinkSim screen's graph, built from the activity's component.
 */
@Subcomponent(modules = DelinkSimModule.class)
public interface DelinkSimComponent {

    void inject(DelinkSimActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(DelinkSimModule module);

        DelinkSimComponent build();
    }
}
