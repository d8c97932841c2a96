/*
 * Tracks a RadioButton field: beyond the focus timing set in init, enableListeners adds a click
 * listener that only logs and writes no FieldView values.
 */
package com.zenratro.core.form

import android.view.View
import android.widget.RadioButton
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.FieldView

class FormRadioButtonElement(
    view: View,
    fieldView: FieldView,
    private val logger: Logger
): BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormRadioButton-init"))
        enableFocusChangeListener()
    }

    private fun enableClickListener() {
        getMessage("enableClickListener")
        (view as RadioButton).setOnClickListener {
            logger.log(getMessage("${fieldView.s} clicked"))
        }
    }
    override fun enableListeners() {
        enableClickListener()
    }
}
