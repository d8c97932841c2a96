/*
 * Dagger graph for the payment browser tab screen, injecting its activity from a
 * ChromeTabComponentModule.
 */
package chrometabmodule;

import com.galvador.wallet.ui.payment.customTab.ChromeCustomTabActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ChromeTabComponentModule.class)
public interface ChromeTabComponent {

    void inject(ChromeCustomTabActivity activity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * Takes the module that carries the screen as its ChromeTabView.
         */
        Builder chromeTabModule(ChromeTabComponentModule module);

        ChromeTabComponent build();
    }
}
