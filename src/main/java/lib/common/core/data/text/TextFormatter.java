package lib.common.core.data.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Texts from string templates with the filled-in value standing out.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * The template with the value put in, the value drawn in the colour.
     */
    public static CharSequence formatHighlighted(Context context, int templateRes, String value, int colorRes) {
        String safeValue = value != null ? value : "";
        String text = context.getString(templateRes, safeValue);
        SpannableString result = new SpannableString(text);
        int start = safeValue.isEmpty() ? -1 : text.indexOf(safeValue);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + safeValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
