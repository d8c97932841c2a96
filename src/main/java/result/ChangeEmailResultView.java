package result;

/**
 * The end of the change-e-mail screens: a text says what happens next.
 */
public interface ChangeEmailResultView {

    void finish();
}
