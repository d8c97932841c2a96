/*
 * Dagger subcomponent that injects UpdateProfileDeActivity from the graph plus the
 * UpdateProfileModule that its builder must receive before build().
 */
package vj;

import com.galvador.wallet.ui.profile.update.germany.UpdateProfileDeActivity;

import dagger.Subcomponent;

@Subcomponent(modules = UpdateProfileModule.class)
public interface UpdateProfileComponent {

    void inject(UpdateProfileDeActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(UpdateProfileModule module);

        UpdateProfileComponent build();
    }
}
