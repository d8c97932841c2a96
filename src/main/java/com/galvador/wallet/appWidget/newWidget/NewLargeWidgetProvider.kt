/*
 * Renders the large home-screen widget by overriding the drawing hooks of the base
 * AppWidgetProvider, which supplies the layout and createPendingIntent. Each hook switches which
 * containers are visible (error row, first data row, second data row, out-of-bundle row) and then
 * writes text and icons into them. Balance and renewal both write the same first-row views and the
 * same first action button, so the later call's values remain. Data shows either the out-of-bundle
 * amount or the summed data bundles. Every button opens a deep link into the app's main or
 * add-credit screen.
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
import com.galvador.wallet.util.PriceFormatter
import ua.Logger2
import ua.MoneyFormatter

class NewLargeWidgetProvider : AppWidgetProvider(R.layout.app_new_large_widget) {
    override fun getLogger(): Logger2 = Logger2.getLogger(javaClass.simpleName, false)

    override fun RemoteViews.showBalance(context: Context, balance: Balance) {
        // The error row is hidden first so that a previous error state does not stay on screen
        // over fresh figures.
        setViewVisibility(R.id.widget_error_ll, View.GONE)
        // The amount is split at the decimal comma so the whole part and the fraction can be
        // styled separately; for a formatted 12.50 this gives 12 and ,50, with the comma kept in
        // the second part, and with no comma the second part is empty.
        val amount = MoneyFormatter.format(balance.paid, balance.decimals)
            .replace(".", ",")
        val amountPart1 = amount.substringBefore(",")
        val amountPart2 = amount.substring(amountPart1.length)
        setViewVisibility(R.id.widget_data_ll, View.VISIBLE)
        setViewVisibility(R.id.widget_first_data_rl, View.VISIBLE)
        setImageViewResource(
            R.id.widget_first_data_iv, balance.currency.currencyIconRes()
        )
        setTextViewText(R.id.widget_first_data_tv, amountPart1)
        setTextViewText(R.id.widget_first_data_sub_tv, amountPart2)
        setTextViewText(R.id.widget_first_data_desc_tv, context.getText(R.string.widget_credit))
        // The credit view pairs its figure with a top-up action on the first action button.
        showTopUpButton(context)
    }

    override fun RemoteViews.showError(context: Context, @StringRes textResId: Int, @DrawableRes drawableResId: Int) {
        setViewVisibility(R.id.widget_data_ll, View.GONE)
        setViewVisibility(R.id.widget_first_data_rl, View.GONE)
        setViewVisibility(R.id.widget_second_data_rl, View.GONE)
        setViewVisibility(R.id.widget_error_ll, View.VISIBLE)
        // Only the start drawable is set; the zeros leave the top, end and bottom drawables empty.
        setTextViewCompoundDrawables(R.id.widget_error_tv, drawableResId, 0, 0, 0)
        setTextViewText(R.id.widget_error_tv, context.getString(textResId))
    }

    override fun RemoteViews.showLoginButton(context: Context) {
        setTextViewText(R.id.widget_action_btn, context.getText(R.string.widget_btn_login))
        // The login button uses widget_action_btn, a different view from the first action button
        // that the top-up and open-app actions share.
        setOnClickPendingIntent(R.id.widget_action_btn, createPendingIntent(context, "lebarawallet://screen/main/"))
    }

    override fun RemoteViews.showOpenAppButton(context: Context) {
        setTextViewText(R.id.widget_first_action_btn, context.getText(R.string.widget_btn_open_app))
        // This shares widget_first_action_btn with showTopUpButton, so whichever runs last sets
        // both the label and the click target.
        setOnClickPendingIntent(R.id.widget_first_action_btn, createPendingIntent(context, "lebarawallet://screen/main/"))
    }

    override fun RemoteViews.showRenewal(context: Context, balance: Balance) {
        setViewVisibility(R.id.widget_error_ll, View.GONE)
        // The day count appears only when renew is positive; at zero or below the first row keeps
        // whatever content and visibility it already had.
        if (balance.simOnly.renew > 0) {
            setViewVisibility(R.id.widget_first_data_rl, View.VISIBLE)
            setImageViewResource(
                R.id.widget_first_data_iv, R.drawable.ic_widget_expires
            )
            setTextViewText(R.id.widget_first_data_tv, balance.simOnly.renew.toString())
            setTextViewText(R.id.widget_first_data_sub_tv, context.getText(R.string.widget_days))
            setTextViewText(R.id.widget_first_data_desc_tv, context.getText(R.string.widget_renews))
        }
        // The open-app button is set even when no renewal figure was drawn.
        showOpenAppButton(context)
    }

    override fun RemoteViews.showData(context: Context, balance: Balance) {
        val simOnly = balance.simOnly
        // A positive out-of-bundle amount replaces the data-bundle row; null or zero falls through
        // to the bundle total.
        if (simOnly?.outOfBundle != null && simOnly.outOfBundle > 0) {
            setViewVisibility(R.id.widget_out_data_rl, View.VISIBLE)
            setViewVisibility(R.id.widget_second_data_rl, View.GONE)
            // Formatted with a fixed two decimals instead of balance.decimals, then split at the
            // comma in the same way as the credit amount.
            val amount = MoneyFormatter.format(simOnly.outOfBundle, 2)
                .replace(".", ",")
            val amountPart1 = amount.substringBefore(",")
            val amountPart2 = amount.substring(amountPart1.length)
            setImageViewResource(
                R.id.widget_out_data_iv,
                balance.currency.currencyIconRes()
            )
            setTextViewText(R.id.widget_out_data_tv, amountPart1)
            setTextViewText(R.id.widget_out_data_sub_tv, amountPart2)
            setTextViewText(R.id.widget_out_data_desc_tv, context.getString(R.string.widget_out_bundle))
        } else {
            // Only bundles whose type is 3 are summed; an empty list gives a total of 0.
            val totalDataBundle = balance.bundles.filter { it.type == 3 }.sumOf { it.current }
            val bundleLeft = PriceFormatter.format(context, totalDataBundle, 2)
            // For a formatted string such as 1.25 GB this yields 1, then ,25 (the dot becomes a
            // comma and the unit is cut off), then GB; with no space the third part is the whole
            // string.
            val bundleLeft1 = bundleLeft.substringBefore(".").substringBefore(" ")
            val bundleLeft2 = bundleLeft.substring(bundleLeft1.length).replace(".", ",").substringBefore(" ")
            val bundleLeft3 = bundleLeft.substringAfter(" ")
            setViewVisibility(R.id.widget_error_ll, View.GONE)
            setViewVisibility(R.id.widget_out_data_rl, View.GONE)
            setViewVisibility(R.id.widget_data_ll, View.VISIBLE)
            setViewVisibility(R.id.widget_second_data_rl, View.VISIBLE)
            setImageViewResource(R.id.widget_second_data_iv, R.drawable.ic_widget_data)
            setTextViewText(R.id.widget_second_data_tv, bundleLeft1)
            setTextViewText(R.id.widget_second_data_sub_tv, bundleLeft2)
            setTextViewText(R.id.widget_second_data_desc_tv, bundleLeft3)
            showAddDataButton(context)
        }
    }

    /**
     * The add-data action sits on the second button, so it does not clash with the first action
     * button.
     */
    fun RemoteViews.showAddDataButton(context: Context) {
        setTextViewText(R.id.widget_second_btn, context.getText(R.string.widget_btn_add_data))
        setOnClickPendingIntent(R.id.widget_second_btn, createPendingIntent(context, "lebarawallet://screen/add-credit?tab=data"))
    }

    fun RemoteViews.showTopUpButton(context: Context) {
        setTextViewText(R.id.widget_first_action_btn, context.getText(R.string.widget_btn_top_up))
        setOnClickPendingIntent(R.id.widget_first_action_btn, createPendingIntent(context, "lebarawallet://screen/add-credit?tab=credit"))
    }
}
