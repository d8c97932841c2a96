package text;

/**
 * A view whose text can be set together with the typeface it is shown in.
 */
public interface TextSettable {

    void setTextWithTypeface(CharSequence text, boolean enableMonoSpace);
}
