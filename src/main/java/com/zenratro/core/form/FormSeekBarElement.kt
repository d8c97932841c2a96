/*
 * Tracks a SeekBar field: init attaches the focus listener, and enableListeners adds a progress
 * handler that records et, ti and de on the first change.
 */
package com.zenratro.core.form

import android.view.View
import android.widget.SeekBar
import com.zenratro.common.extensions.afterProgressChanged
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.FieldView

class FormSeekBarElement(
    view: View,
    fieldView: FieldView,
    private val logger: Logger
): BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormSeekBar-init"))
        enableFocusChangeListener()
    }
    private fun enableOnSeekBarChangeListener() {
        getMessage("enableOnSeekBarChangeListener")
        (view as SeekBar).afterProgressChanged { progress ->
            logger.log(getMessage("enableOnSeekBarChangeListener", mapOf(
                "${fieldView.s} progress" to progress.toString()
            )))
            // Only the first progress change while de is 0 is timed; with st 2000 and a change at
            // 2600, ti grows by 600 and de becomes 600.
            if (fieldView.de == 0L) {
                fieldView.et = System.currentTimeMillis()
                fieldView.ti += (fieldView.et - fieldView.st)
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }
    override fun enableListeners() {
        enableOnSeekBarChangeListener()
    }
}
