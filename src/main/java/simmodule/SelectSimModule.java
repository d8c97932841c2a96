package simmodule;

import dagger.Module;
import dagger.Provides;
import ui.SelectSimView;

/**
 * The number picker of a payment as its presenter's view.
 */
@Module
public class SelectSimModule {

    private final SelectSimView view;

    public SelectSimModule(SelectSimView view) {
        this.view = view;
    }

    @Provides
    SelectSimView provideView() {
        return view;
    }
}
