/*
 * Dagger graph for the change-e-mail screen, built from a ChangeEmailModule and injecting its
 * activity.
 */
package changeemailmodule;

import com.galvador.wallet.ui.changeEmail.ChangeEmailActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ChangeEmailModule.class)
public interface ChangeEmailComponent {

    /**
     * Fills the activity's injected fields, including its presenter.
     */
    void inject(ChangeEmailActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ChangeEmailModule module);

        ChangeEmailComponent build();
    }
}
