/*
 * Dagger subcomponent that injects DelinkSecurityActivity; its builder needs a
 * DelinkSecurityModule instance, which supplies the view, before build.
 */
package securitycheckdi;

import com.galvador.wallet.ui.delink.delinkSecurityCheck.DelinkSecurityActivity;

import dagger.Subcomponent;

/**
 * The DelinkSecurity screen's graph, built from the activity's component.
 */
@Subcomponent(modules = DelinkSecurityModule.class)
public interface DelinkSecurityComponent {

    void inject(DelinkSecurityActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(DelinkSecurityModule module);

        DelinkSecurityComponent build();
    }
}
