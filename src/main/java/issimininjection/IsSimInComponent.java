package issimininjection;

import com.galvador.wallet.ui.linkPhone.isSimIn.IsSimInActivity;

import dagger.Subcomponent;

/**
 * The IsSimIn screen's graph, built from the activity's component.
 */
@Subcomponent(modules = IsSimInModule.class)
public interface IsSimInComponent {

    void inject(IsSimInActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(IsSimInModule module);

        IsSimInComponent build();
    }
}
