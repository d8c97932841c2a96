/*
 * Binds AddExtraDataView to the AddExtraDataActivity passed in, so the presenter injected into
 * that activity drives the same activity as its view.
 */
package kh;

import com.galvador.wallet.ui.payment.addExtraData.AddExtraDataActivity;

import dagger.Module;
import dagger.Provides;
import jh.AddExtraDataView;

/**
 * The add-extra-data screen as its presenter's view.
 */
@Module
public class AddExtraDataModule {

    private final AddExtraDataActivity activity;

    public AddExtraDataModule(AddExtraDataActivity activity) {
        this.activity = activity;
    }

    @Provides
    AddExtraDataView provideView() {
        return activity;
    }
}
