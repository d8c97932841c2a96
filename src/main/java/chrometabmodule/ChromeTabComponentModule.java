package chrometabmodule;

import chrometab.ChromeTabView;

import dagger.Module;
import dagger.Provides;

/**
 * The browser tab screen as its presenter's view.
 */
@Module
public class ChromeTabComponentModule {

    private final ChromeTabView view;

    public ChromeTabComponentModule(ChromeTabView view) {
        this.view = view;
    }

    @Provides
    ChromeTabView provideView() {
        return view;
    }
}
