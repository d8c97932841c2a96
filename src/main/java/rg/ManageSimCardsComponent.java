package rg;

import com.galvador.wallet.ui.manageSimCards.ManageSimCardsActivity;

import dagger.Subcomponent;

/**
 * The ManageSimCards screen's graph, built from the activity's component.
 */
@Subcomponent(modules = ManageSimCardsModule.class)
public interface ManageSimCardsComponent {

    void inject(ManageSimCardsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ManageSimCardsModule module);

        ManageSimCardsComponent build();
    }
}
