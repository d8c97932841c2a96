/*
 * Renders the small widget in its credit form, using the same layout as
 * NewSmallTrafficWidgetProvider. showBalance writes the paid amount, split into a whole part and a
 * decimal-comma part, into the data row and points the single action button to top-up. showRenewal
 * uses one of two layouts: when an out-of-bundle amount is positive it shows the days-till count
 * together with that amount in the out-of-data row; otherwise it shows renewal days in the data
 * row. showData does nothing here. Every button hook writes widget_action_btn, so the last hook
 * called decides its label and link.
 */
package com.galvador.wallet.appWidget.newWidget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvador.wallet.R
import com.galvador.wallet.api.model.Balance
import widget.AppWidgetProvider
import ua.Logger2
import ua.MoneyFormatter

class NewSmallWidgetProvider : AppWidgetProvider(R.layout.app_new_small_widget) {
    override fun getLogger(): Logger2 = Logger2.getLogger(javaClass.simpleName, false)

    override fun RemoteViews.showBalance(context: Context, balance: Balance) {
        // For a formatted 12.50 this yields 12 and ,50, with the comma kept in the second part;
        // with no decimals the second part is empty.
        val amount = MoneyFormatter.format(balance.paid, balance.decimals)
            .replace(".", ",")
        val amountPart1 = amount.substringBefore(",")
        val amountPart2 = amount.substring(amountPart1.length)
        setViewVisibility(R.id.widget_error_tv, View.GONE)
        setViewVisibility(R.id.widget_data_rl, View.VISIBLE)
        setImageViewResource(
            R.id.widget_data_iv, balance.currency.currencyIconRes()
        )
        setTextViewText(R.id.widget_data_tv, amountPart1)
        setTextViewText(R.id.widget_data_sub_tv, amountPart2)
        setTextViewText(R.id.widget_data_desc_tv, context.getText(R.string.widget_credit))
        showTopUpButton(context)
    }

    /**
     * This variant shows no data bundles.
     */
    override fun RemoteViews.showData(context: Context, balance: Balance) {
        // nothing
    }

    override fun RemoteViews.showError(context: Context, @StringRes textResId: Int, @DrawableRes drawableResId: Int) {
        setViewVisibility(R.id.widget_data_rl, View.GONE)
        setViewVisibility(R.id.widget_error_tv, View.VISIBLE)
        setTextViewCompoundDrawables(R.id.widget_error_tv, drawableResId, 0, 0, 0)
        setTextViewText(R.id.widget_error_tv, context.getString(textResId))
    }

    override fun RemoteViews.showLoginButton(context: Context) {
        setTextViewText(R.id.widget_action_btn, context.getText(R.string.widget_btn_login))
        setOnClickPendingIntent(R.id.widget_action_btn, createPendingIntent(context, "lebarawallet://screen/main/"))
    }

    override fun RemoteViews.showOpenAppButton(context: Context) {
        setTextViewText(R.id.widget_action_btn, context.getText(R.string.widget_btn_open_app))
        setOnClickPendingIntent(R.id.widget_action_btn, createPendingIntent(context, "lebarawallet://screen/main/"))
    }

    override fun RemoteViews.showRenewal(context: Context, balance: Balance) {
        setViewVisibility(R.id.widget_error_tv, View.GONE)
        val simOnly = balance.simOnly
        // A positive out-of-bundle amount takes priority and swaps the data row out for the
        // out-of-data row.
        if (simOnly?.outOfBundle != null && simOnly.outOfBundle > 0 ) {
            setViewVisibility(R.id.widget_out_data_rl, View.VISIBLE)
            setViewVisibility(R.id.widget_data_rl, View.GONE)
            setImageViewResource(
                R.id.widget_day_data_iv, R.drawable.ic_widget_expires
            )
            // The renew count is shown in the day views even when it is zero, unlike the other
            // branch, which requires it to be positive.
            setTextViewText(R.id.widget_day_data_tv, simOnly.renew.toString())
            setTextViewText(R.id.widget_day_data_sub_tv, context.getText(R.string.widget_days_till))

            // The out-of-bundle amount always uses two decimals, regardless of balance.decimals.
            val amount = MoneyFormatter.format(simOnly.outOfBundle, 2)
                .replace(".", ",")
            val amountPart1 = amount.substringBefore(",")
            val amountPart2 = amount.substring(amountPart1.length)
            setImageViewResource(
                R.id.widget_out_data_iv,
                balance.currency.currencyIconRes()
            )
            setTextViewText(R.id.widget_out_data_tv, amountPart1)
            // Only the fractional part, for example ,50 from 12,50, is passed into the string
            // template that labels the amount.
            setTextViewText(R.id.widget_out_data_sub_tv, context.getString(R.string.widget_out_bundle_template, amountPart2))
        } else if (simOnly.renew > 0) {
            setViewVisibility(R.id.widget_data_rl, View.VISIBLE)
            setViewVisibility(R.id.widget_out_data_rl, View.GONE)
            setImageViewResource(
                R.id.widget_data_iv, R.drawable.ic_widget_expires
            )
            setTextViewText(R.id.widget_data_tv, simOnly.renew.toString())
            setTextViewText(R.id.widget_data_sub_tv, context.getText(R.string.widget_days))
            setTextViewText(R.id.widget_data_desc_tv, context.getText(R.string.widget_renews))
        }
        // This replaces any top-up action set by showBalance on the shared button.
        showOpenAppButton(context)
    }

    fun RemoteViews.showTopUpButton(context: Context) {
        setTextViewText(R.id.widget_action_btn, context.getText(R.string.widget_btn_top_up))
        setOnClickPendingIntent(R.id.widget_action_btn, createPendingIntent(context, "lebarawallet://screen/add-credit?tab=credit"))
    }
}
