/*
 * Dagger subcomponent injecting SelectSimEmailActivity; its builder takes a SelectSimEmailModule,
 * which supplies the activity as the view, before build.
 */
package selectsimmodule;

import com.galvador.wallet.ui.changeEmail.selectSim.SelectSimEmailActivity;

import dagger.Subcomponent;

@Subcomponent(modules = SelectSimEmailModule.class)
public interface SelectSimEmailComponent {

    void inject(SelectSimEmailActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(SelectSimEmailModule module);

        SelectSimEmailComponent build();
    }
}
