/*
 * A Dagger subcomponent that injects ZeroAuthActivity. Its builder must be given a ZeroAuthModule,
 * which has no no-argument constructor, before build() is called.
 */
package xi;

import com.galvador.wallet.ui.payment.zeroAuth.ZeroAuthActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ZeroAuthModule.class)
public interface ZeroAuthComponent {

    void inject(ZeroAuthActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ZeroAuthModule module);

        ZeroAuthComponent build();
    }
}
