/*
 * Binds a form View to its FieldView record and attaches a focus listener that stamps st and
 * increments in on gain, then adds the elapsed span to ti on loss; subclasses override
 * enableListeners to add widget-specific listeners.
 */
package com.zenratro.core.form

import android.view.View
import com.zenratro.common.extensions.hasFormElementType
import com.zenratro.common.internal.logic.Logger
import com.zenratro.core.data.models.FieldView

open class BaseFormElement<T>(
    val view: View,
    val fieldView: FieldView,
    private val logger: Logger
)  {
    /**
     * otherText and the "key: value | " entries are appended only for a non-empty items map, so
     * {a=1} with "t" yields the prefix plus " -> t a: 1 | ".
     */
    fun getMessage(methodName: String, items: Map<String, Any?> = mutableMapOf(), otherText: String = ""): String {
        var message =
            "\uD83D\uDCCB FeatureFormAnalytics::$methodName method called"
        if (items.isNotEmpty()) {
            message += " -> $otherText "
            items.forEach { (key, value) ->
                message += "$key: $value | "
            }
        }
        return message
    }

    open fun enableListeners() {}
    open fun removeListeners() {}

    fun enableFocusChangeListener() {
        logger.log(getMessage("enableFocusChangeListener"))

        view.setOnFocusChangeListener { _, hasFocus ->
            logger.log(getMessage("enableFocusChangeListener", mapOf(
                "${fieldView.s} focusChange" to hasFocus,
                "type" to view.hasFormElementType()
            )))
            if (hasFocus) {
                fieldView.st = System.currentTimeMillis()
                ++fieldView.`in`
            } else {
                fieldView.et = System.currentTimeMillis()
                // Adds up across focus sessions: focus at 1000 and blur at 4000 adds 3000.
                fieldView.ti += (fieldView.et - fieldView.st)
            }
        }
    }
}
