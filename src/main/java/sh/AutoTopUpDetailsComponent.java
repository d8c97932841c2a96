/*
 * Dagger subcomponent injecting AutoTopUpDetailsActivity; its builder needs an
 * AutoTopUpDetailsModule, which supplies the view, before build is called.
 */
package sh;

import com.galvador.wallet.ui.payment.autoTopUpDetails.AutoTopUpDetailsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AutoTopUpDetailsModule.class)
public interface AutoTopUpDetailsComponent {

    void inject(AutoTopUpDetailsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AutoTopUpDetailsModule module);

        AutoTopUpDetailsComponent build();
    }
}
