/*
 * Overrides performClick so that, after the normal click handling, a new ResendTimer starts with
 * the count read from the resend_pin_timer_duration_sec resource. The timer's callbacks disable
 * the button and rewrite its text on start and on each tick, then restore the text and re-enable
 * the button on finish.
 */
package com.galvador.wallet.ui.view

import android.content.Context
import android.util.AttributeSet
import com.galvador.android.ui.views.TypefaceButton
import com.galvador.wallet.R
import util.ResendTimer

/**
 * Button that, after each click, stays disabled while a resend timer runs
 * and shows the remaining time in front of its original text.
 */
class CountDownTimerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TypefaceButton(context, attrs, defStyleAttr) {
    /**
     * Captured once at construction from the XML text, so any text set later is replaced by this
     * value when a timer finishes.
     */
    private val originalText: CharSequence = text

    override fun performClick(): Boolean {
        return super.performClick().also {
            ResendTimer(object : ResendTimer.Listener {
                override fun onStarted(durationMillis: Long) {
                    setResendButtonTime(durationMillis)
                    isEnabled = false
                }

                override fun onTick(millisUntilFinished: Long) {
                    setResendButtonTime(millisUntilFinished)
                }

                override fun onFinished() {
                    setResendButtonTime(0)
                    isEnabled = true
                }
            }, context.resources.getInteger(R.integer.resend_pin_timer_duration_sec))
        }
    }

    private fun setResendButtonTime(duration: Long) {
        // The remaining value goes first, joined to the text by spaced_dash; zero or below
        // restores the captured text.
        text = if (duration > 0) "$duration${context.getString(R.string.spaced_dash)}$originalText"
        else originalText
    }
}
