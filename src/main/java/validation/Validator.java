package validation;

/**
 * Whether a form element (a spinner's selection ...) is acceptable.
 */
public interface Validator<T> {

    boolean isValid(T view);
}
