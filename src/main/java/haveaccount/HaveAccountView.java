package haveaccount;

/**
 * The welcome screen as its presenter drives it.
 */
public interface HaveAccountView {

    void showRootedWarning();

    void showGuestTopUpMessage();

    void hideGuestTopUpMessage();

    void showSeasonalEffects(boolean showSnow, boolean isRooted);
}
