package titles;

import android.widget.TextView;

/**
 * A payment method's name as a row shows it: the text and, when there is one, its icon at the
 * start.
 */
public class Title {

    private final CharSequence text;
    private final int iconRes;

    public Title(CharSequence text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public CharSequence getText() {
        return text;
    }

    public void into(TextView view) {
        view.setText(text);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
