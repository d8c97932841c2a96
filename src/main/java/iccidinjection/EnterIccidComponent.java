package iccidinjection;

import com.galvador.wallet.ui.linkPhone.enterIccid.EnterIccidActivity;

import dagger.Subcomponent;

/**
 * The EnterIccid screen's graph, built from the activity's component.
 */
@Subcomponent(modules = EnterIccidModule.class)
public interface EnterIccidComponent {

    void inject(EnterIccidActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(EnterIccidModule module);

        EnterIccidComponent build();
    }
}
