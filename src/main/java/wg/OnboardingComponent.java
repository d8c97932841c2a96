/*
 * Dagger subcomponent that injects OnboardingActivity; its builder must receive the
 * OnboardingModule that supplies the view and the animator.
 */
package wg;

import com.galvador.wallet.ui.onBoarding.OnboardingActivity;

import dagger.Subcomponent;

/**
 * The onboarding screen's graph.
 */
@Subcomponent(modules = OnboardingModule.class)
public interface OnboardingComponent {

    void inject(OnboardingActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder onboardingModule(OnboardingModule module);

        OnboardingComponent build();
    }
}
