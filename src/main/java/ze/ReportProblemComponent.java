/*
 * Dagger subcomponent that injects ReportProblemActivity. Its builder must be given a
 * ReportProblemModule, which supplies the activity as the view.
 */
package ze;

import com.galvador.wallet.ui.feedback.ReportProblemActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ReportProblemModule.class)
public interface ReportProblemComponent {

    void inject(ReportProblemActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ReportProblemModule module);

        ReportProblemComponent build();
    }
}
