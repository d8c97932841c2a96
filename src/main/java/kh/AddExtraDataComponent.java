/*
 * Dagger subcomponent whose Builder takes an AddExtraDataModule and whose inject fills
 * AddExtraDataActivity's fields from that graph.
 */
package kh;

import com.galvador.wallet.ui.payment.addExtraData.AddExtraDataActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AddExtraDataModule.class)
public interface AddExtraDataComponent {

    void inject(AddExtraDataActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AddExtraDataModule module);

        AddExtraDataComponent build();
    }
}
