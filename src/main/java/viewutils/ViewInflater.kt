package viewutils

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Shows the text in the view, hiding the view when there is none.
 */
fun bindText(view: TextView, text: CharSequence?) {
    view.text = text
    view.isVisible = !text.isNullOrEmpty()
}
