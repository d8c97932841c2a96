/*
 * Shows whether roaming is included, with a usage bar whose colour depends on the progress value.
 * setRoamingIncluded sets the status text and shows or hides the bar and the units. setProgress
 * forces the bar visible, so calling it after setRoamingIncluded(false) brings the bar back.
 */
package com.galvador.wallet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.galvador.wallet.R
import databinding.RoamingBundleViewBinding

class RoamingBundleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private val binding = RoamingBundleViewBinding.inflate(LayoutInflater.from(context), this)

    fun setRoamingIncluded(included: Boolean) {
        binding.roamingStatus.setText(if (included) R.string.main_roaming_included else R.string.main_roaming_not_included)
        binding.roamingUsageProgress.visibility = if (included) View.VISIBLE else View.GONE
        binding.roamingUnits.visibility = if (included) View.VISIBLE else View.GONE
    }

    fun setProgress(progress: Int) {
        binding.roamingUsageProgress.visibility = View.VISIBLE
        // Clamps to 0..100; for example, -5 becomes 0 and 120 becomes 100.
        val progress = if (progress < 0) 0 else if (progress > 100) 100 else progress

        // Bands: 0 to 15 is dark, 16 to 60 is yellow, and 61 to 100 is green, so 40 picks yellow.
        val progressDrawable : Int = if (progress <= 15) R.drawable.bg_progress_dark else if (progress <= 60) R.drawable.bg_progress_yellow else R.drawable.bg_progress_green
        // The tag holds the last drawable resource id, so the drawable is reloaded only when the
        // band changes.
        if (binding.roamingUsageProgress.tag == null || binding.roamingUsageProgress.tag != progressDrawable) {
            binding.roamingUsageProgress.progressDrawable = ContextCompat.getDrawable(binding.roamingUsageProgress.context, progressDrawable)
            binding.roamingUsageProgress.tag = progressDrawable
        }
        binding.roamingUsageProgress.progress = progress
    }

    fun setProgressHintColor(color: Int) {
        // color is a colour resource id that is resolved here, not a packed ARGB value.
        binding.roamingUnits.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setStatus(status: String) {
        binding.roamingStatus.text = status
    }

    fun setUnits(unit: CharSequence) {
        binding.roamingUnits.text = unit
    }

}
