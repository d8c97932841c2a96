/*
 * Supplies the view given at construction to everything in the LinkSecurity graph.
 */
package cg;

import bg.LinkSecurityView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the LinkSecurity screen's presenter its view.
 */
@Module
public class LinkSecurityModule {

    /**
     * Set once by the screen that builds the graph.
     */
    private final LinkSecurityView view;

    public LinkSecurityModule(LinkSecurityView view) {
        this.view = view;
    }

    @Provides
    LinkSecurityView provideView() {
        return view;
    }
}
