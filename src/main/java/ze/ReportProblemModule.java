/*
 * Dagger module that holds the ReportProblemActivity it is built with. It returns that same
 * activity wherever ReportProblemView is injected, so the presenter talks back to that screen.
 */
package ze;

import com.galvador.wallet.ui.feedback.ReportProblemActivity;

import dagger.Module;
import dagger.Provides;
import ye.ReportProblemView;

/**
 * The ReportProblemActivity screen as its presenter's view.
 */
@Module
public class ReportProblemModule {

    private final ReportProblemActivity activity;

    public ReportProblemModule(ReportProblemActivity activity) {
        this.activity = activity;
    }

    @Provides
    ReportProblemView provideView() {
        return activity;
    }
}
