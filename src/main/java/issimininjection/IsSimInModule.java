package issimininjection;

import issimin.IsSimInView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the IsSimIn screen's presenter its view.
 */
@Module
public class IsSimInModule {

    private final IsSimInView view;

    public IsSimInModule(IsSimInView view) {
        this.view = view;
    }

    @Provides
    IsSimInView provideView() {
        return view;
    }
}
