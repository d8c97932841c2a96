package gk;

import android.text.SpannableString;

import androidx.core.text.HtmlCompat;

/**
 * A text from the resources with its simple markup (bold, italic, links) applied.
 */
public class TextSpan extends SpannableString {

    public TextSpan(String text) {
        super(HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
