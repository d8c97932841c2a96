package sh;

import dagger.Module;
import dagger.Provides;
import rh.AutoTopUpDetailsView;

/**
 * The auto top-up pickers' screen as its presenter's view.
 */
@Module
public class AutoTopUpDetailsModule {

    private final AutoTopUpDetailsView view;

    public AutoTopUpDetailsModule(AutoTopUpDetailsView view) {
        this.view = view;
    }

    @Provides
    AutoTopUpDetailsView provideView() {
        return view;
    }
}
