/*
 * Draws one SIM row: a title, a description, an indicator and a trailing action element whose form
 * follows actionType. Setting actionType swaps which of two child views is visible and records the
 * shown one in selectedView, which setEnabled later hides or shows while also dimming the title.
 */
package com.galvador.wallet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.galvador.wallet.R
import qb.SimViewBinding

class SimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = SimViewBinding.inflate(LayoutInflater.from(context), this)
    private var actionVisible: Boolean = true
    private var selectedView: View? = null

    var actionType: Int = 0
        set(value) {
            field = value
            updateActionView()
        }

    /**
     * Values 1 to 3 show either the icon (arrow or radio selector) or the action view; 0 hides
     * both; any other value matches no branch and leaves everything as it was.
     */
    private fun updateActionView() {
        when (actionType) {
            SELECT_ACTION -> {
                binding.simCardActionView.isGone = true
                binding.simCardActionIcon.isVisible = true
                binding.simCardActionIcon.setImageResource(R.drawable.ic_arrow_right_blue)
                // Remembered so setEnabled can hide the action element that is actually shown.
                selectedView = binding.simCardActionIcon
            }
            GEOLOCATION_ACTION -> {
                binding.simCardActionIcon.isGone = true
                binding.simCardActionView.isVisible = true
                selectedView = binding.simCardActionView
            }
            SELECT_MULTIPLE_ACTION -> {
                binding.simCardActionView.isGone = true
                binding.simCardActionIcon.isVisible = true
                binding.simCardActionIcon.setImageResource(R.drawable.selector_radio_btn)
                selectedView = binding.simCardActionIcon
            }
            0 -> {
                binding.simCardActionIcon.isGone = true
                binding.simCardActionView.isGone = true
                selectedView = null
            }
        }
    }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SimView)
            // index 1: indicator visibility, index 0: action type
            actionVisible = array.getBoolean(1, true)
            actionType = array.getInteger(0, 0)
            array.recycle()
        }

        binding.simCardIndicator.isInvisible = !actionVisible
        // Needed because the property initializer sets the field without calling the setter; when
        // no attributes are given, this call is what hides both action elements for the default 0.
        updateActionView()
    }

    var simDescription: CharSequence
        get() = binding.simCardDescription.text
        set(value) {
            binding.simCardDescription.text = value
        }

    var simTitle: CharSequence?
        get() = binding.simCardTitle.text
        set(value) {
            binding.simCardTitle.text = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The indicator shows only if the view is enabled and the attribute allows it; for
        // example, disabled with actionVisible true still hides it.
        binding.simCardIndicator.isInvisible = !(enabled && actionVisible)
        binding.simCardTitle.alpha = if (enabled) 1F else 0.4F
        // Invisible rather than gone, so the row keeps its layout when disabled.
        selectedView?.isInvisible = !enabled
    }

    companion object {
        const val SELECT_ACTION = 1
        const val GEOLOCATION_ACTION = 2
        const val SELECT_MULTIPLE_ACTION = 3
    }
}
