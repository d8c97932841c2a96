package vg;

/**
 * The onboarding screen as its presenter sees it.
 */
public interface OnboardingView {

    /**
     * primaryVisible shows the snowflakes animation, secondaryVisible the secondary controls.
     */
    void setControlsVisible(boolean primaryVisible, boolean secondaryVisible);
}
