/*
 * Dagger graph for the LinkSecurity screen. Its builder must be given a LinkSecurityModule, which
 * supplies the view, and AnimatorModule adds its own bindings.
 */
package cg;

import com.galvador.wallet.ui.linkPhone.securityCheck.LinkSecurityActivity;

import dagger.Subcomponent;

/**
 * The LinkSecurity screen's graph, built from the activity's component.
 */
@Subcomponent(modules = {LinkSecurityModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface LinkSecurityComponent {

    // Fills the activity's injected fields from this graph.
    void inject(LinkSecurityActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(LinkSecurityModule module);

        LinkSecurityComponent build();
    }
}
