package com.zenratro.common.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Observing the configuration changes of Edit text.
 * @receiver *EditText*
 * @param afterTextChanged - > *(String, TextWatcher) -> Unit* -> returns the changed text of
 * edittext along with textwatcher object.
 */
fun EditText.afterTextChanged(afterTextChanged: (String, TextWatcher) -> Unit) {
  // Each call adds another watcher, and earlier ones stay attached.
  this.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
      // Passes this watcher so the caller can remove it from inside the callback.
      afterTextChanged.invoke(editable.toString(), this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  })
}

/**
 * Consumes only the matching IME action id; any other returns false so default handling still
 * runs.
 */
fun EditText.onAction(action: Int, runAction: () -> Unit) {
  this.setOnEditorActionListener { _, actionId, _ ->
    if (actionId == action) {
      runAction.invoke()
      true
    } else false
  }
}
