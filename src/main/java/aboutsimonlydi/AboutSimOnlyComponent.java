/*
 * Dagger subcomponent that injects an AboutSimOnlyActivity, built through its Builder after
 * module(...) is given an AboutSimOnlyModule.
 */
package aboutsimonlydi;

import com.galvador.wallet.ui.aboutSimOnly.AboutSimOnlyActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AboutSimOnlyModule.class)
public interface AboutSimOnlyComponent {

    void inject(AboutSimOnlyActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AboutSimOnlyModule module);

        AboutSimOnlyComponent build();
    }
}
