/*
 * Tracks a CheckBox field: init attaches only the focus listener, and the checked-change listener
 * is added once enableListeners is called.
 */
package com.zenratro.core.form

import android.view.View
import android.widget.CheckBox
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.FieldView

class FormCheckboxElement(
    view: View,
    fieldView: FieldView,
    private val logger: Logger
): BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormCheckbox-init"))
        enableFocusChangeListener()
    }
    private fun enableOnCheckedChangeListener() {
        (view as CheckBox).setOnCheckedChangeListener { _, isChecked ->
            logger.log(getMessage("enableOnCheckedChangeListener", mapOf(
                "${fieldView.s} isChecked" to isChecked.toString()
            )))
            // Runs only for the first change while de is 0; e.g. st 1000 and a check at 2500 add
            // 1500 to ti and set de to 1500.
            if (fieldView.de == 0L) {
                fieldView.et = System.currentTimeMillis()
                fieldView.ti += (fieldView.et - fieldView.st)
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }
    override fun enableListeners() {
        enableOnCheckedChangeListener()
    }
}
