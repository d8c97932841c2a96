/*
 * Dagger module that keeps the view passed to its constructor and provides that same instance
 * wherever a LinkSimConfirmationView is injected.
 */
package ag;

import zf.LinkSimConfirmationView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the LinkSimConfirmation screen's presenter its view.
 */
@Module
public class LinkSimConfirmationModule {

    private final LinkSimConfirmationView view;

    public LinkSimConfirmationModule(LinkSimConfirmationView view) {
        this.view = view;
    }

    @Provides
    LinkSimConfirmationView provideView() {
        return view;
    }
}
