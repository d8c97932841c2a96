/*
 * Shows a split payment in which a balance is set against an amount, with a checkbox that toggles
 * whether that deduction is applied. setHybridPayment stores the figures, and updateAmounts
 * reformats every label through the injected ResourcesManager. The checkbox handler reruns
 * updateAmounts before forwarding the event to the public listener. No amounts are shown until
 * setHybridPayment has been called.
 */
package com.galvador.wallet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.galvador.wallet.R
import com.galvador.wallet.WalletApp
import databinding.HybridPaymentViewBinding
import javax.inject.Inject
import qc.ResourcesManager

class HybridPaymentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var resourcesManager: ResourcesManager

    /**
     * The checkbox handler is attached while the binding is built, but it only fires on later
     * toggles, by which time listener and hybridPayment are initialised.
     */
    private val binding = HybridPaymentViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
        hybridCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            updateAmounts()
            listener?.onCheckedChanged(buttonView, isChecked)
        }
    }

    private var hybridPayment: HybridPayment? = null

    var listener: CompoundButton.OnCheckedChangeListener? = null

    fun setHybridPayment(hybridPayment: HybridPayment) {
        this.hybridPayment = hybridPayment
        updateAmounts()
    }

    private fun updateAmounts() {
        val hybridPayment = hybridPayment ?: return
        // Example: amount 1000 and balance 300 give a deduction of 700, which is shown negated as
        // -700 in the deduction row.
        val deduction = hybridPayment.amount - hybridPayment.balance
        val deductionText = resourcesManager.formatAmount(-deduction, hybridPayment.decimals, hybridPayment.symbol)
        val totalText = resourcesManager.formatAmount(hybridPayment.amount, hybridPayment.decimals, hybridPayment.symbol)
        val balanceText = resourcesManager.formatAmount(hybridPayment.balance, hybridPayment.decimals, hybridPayment.symbol)
        binding.deductionText.text = deductionText
        binding.totalText.text = HtmlCompat.fromHtml(resources.getString(R.string.payment_methods_hybrid_total_amount, totalText), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.descriptionText.text = HtmlCompat.fromHtml(resources.getString(R.string.payment_methods_hybrid_description, balanceText), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Starts from total, not amount. With total 1500 and the box checked, remaining is 1500 -
        // 700 = 800; unchecked, it stays 1500.
        var remainingAmount = hybridPayment.total

        // The checked state also recolours the title and the deduction and shows the deduction
        // row; the unchecked state greys the deduction and hides that row.
        if (binding.hybridCheckBox.isChecked) {
            remainingAmount -= (hybridPayment.amount - hybridPayment.balance)
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.primary))
            binding.deductionText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            binding.deductionRow.visibility = View.VISIBLE
        } else {
            binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            binding.deductionText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            binding.deductionRow.visibility = View.GONE
        }
        binding.remainingText.text = resourcesManager.formatAmount(remainingAmount, hybridPayment.decimals, hybridPayment.symbol)
    }

    init {
        // Injection is skipped in the layout editor, where resourcesManager stays unset.
        if (!isInEditMode) {
            (context.applicationContext as WalletApp).appComponent.viewComponent()
                .inject(this)
        }
    }

    /**
     * Amounts are integers with a separate decimals count, which formatAmount receives together
     * with the symbol.
     */
    class HybridPayment(val symbol: String, val decimals: Int, val amount: Int, val balance: Int, val total: Int)

}
