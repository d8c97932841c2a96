/*
 * Tracks an EditText field: init attaches the focus listener, and enableListeners adds a
 * text-change handler and a done-action handler, either of which sets de on first use while de is
 * still 0, without touching et or ti.
 */
package com.zenratro.core.form

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zenratro.common.extensions.afterTextChanged
import com.zenratro.common.extensions.onAction
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.FieldView
import com.zenratro.core.features.FeatureFormAnalytics

class FormEditTextElement(
    view: View,
    fieldView: FieldView,
    private val logger: Logger
): BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormEditTextElement-init"))
        enableFocusChangeListener()
    }
    private fun enableAfterTextChangedListener() {
        (view as EditText).afterTextChanged { text, textWatcher ->
            logger.log(getMessage("enableAfterTextChangedListener", mapOf("text" to text)))
            if (fieldView.de == 0L) {
                // Stores this field's watcher in the shared FeatureFormAnalytics.textWatcherMap
                // keyed by fieldView.s; the !! throws if s is null.
                FeatureFormAnalytics.textWatcherMap[fieldView.s!!] = textWatcher

                logger.log(getMessage("enableAfterTextChangedListener", mapOf("textWatcherMap" to FeatureFormAnalytics.textWatcherMap.toString())))

                logger.log(getMessage("enableAfterTextChangedListener", mapOf("fieldView" to fieldView.s.toString()), "Setting delay for"))

                // Measured from the last focus gain: st 1000 and a first edit at 1800 give de 800.
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }
    private fun enableEditorActionListener() {
        logger.log(getMessage("enableEditorActionListener"))
        (view as EditText).onAction(EditorInfo.IME_ACTION_DONE) {
            // Whichever of typing or the done action comes first sets de; the other then skips.
            if (fieldView.de == 0L) {
                logger.log(getMessage("enableEditorActionListener", mapOf("fieldView" to fieldView.s.toString()), "Setting delay for "))
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }
    override fun enableListeners() {
        enableAfterTextChangedListener()
        enableEditorActionListener()
    }
}
