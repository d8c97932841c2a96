/*
 * Dagger subcomponent that injects SelectSimActivity, built from SelectSimModule; it declares no
 * builder.
 */
package simmodule;

import com.galvador.wallet.ui.payment.selectSim.SelectSimActivity;

import dagger.Subcomponent;

@Subcomponent(modules = SelectSimModule.class)
public interface SelectSimComponent {

    void inject(SelectSimActivity activity);
}
