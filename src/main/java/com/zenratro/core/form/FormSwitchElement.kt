package com.zenratro.core.form

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.appcompat.widget.SwitchCompat
import com.zenratro.common.enums.FormWidgetsElementType
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.FieldView
import java.util.Locale

class FormSwitchElement(
    view: View,
    fieldView: FieldView,
    private val logger: Logger
): BaseFormElement<String>(view, fieldView, logger) {
    init {
        logger.log(getMessage("FormSwitch-init"))
        enableFocusChangeListener()
    }
    private fun enableOnCheckedChangeListener() {
        // The widget kind is told apart by its class name
        val isSwitchCompat = view::class.simpleName?.lowercase(Locale.ROOT)?.contains(
            FormWidgetsElementType.SWITCH_COMPAT.value
        )!!
        // Any view whose name does not match and that is not a SwitchCompat is cast to Switch,
        // so another CompoundButton kind throws ClassCastException here.
        val actualView: CompoundButton =
            if (isSwitchCompat || view is SwitchCompat) view as SwitchCompat else view as Switch

        actualView.setOnCheckedChangeListener { _, isChecked ->
            logger.log(getMessage("enableOnCheckedChangeListener", mapOf(
                "${fieldView.s} isChecked" to isChecked.toString()
            )))
            // As with other elements, only the first change while de is 0L updates et, ti and de.
            if (fieldView.de == 0L) {
                fieldView.et = System.currentTimeMillis()
                fieldView.ti += (fieldView.et - fieldView.st)
                fieldView.de = System.currentTimeMillis() - fieldView.st
            }
        }
    }
    private inline fun <reified T> genericCast(anything: Any?): T {
        return anything as T
    }
    override fun enableListeners() {
        enableOnCheckedChangeListener()
    }
}
