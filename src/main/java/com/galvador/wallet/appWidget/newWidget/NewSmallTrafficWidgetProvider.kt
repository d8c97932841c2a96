/*
 * Renders the small widget in its data-traffic form, using the same layout as
 * NewSmallWidgetProvider but filling only the data and error hooks. showData adds up the remaining
 * data bundles, formats them and splits the result into a whole part, a fraction and a unit for
 * three text views. The balance and renewal hooks draw nothing. The login, open-app and add-data
 * actions all share the single widget_action_btn, so the last of them to run decides its label and
 * link.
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

class NewSmallTrafficWidgetProvider : AppWidgetProvider(R.layout.app_new_small_widget) {
    override fun getLogger(): Logger2 = Logger2.getLogger(javaClass.simpleName, false)

    /**
     * The error and data views take turns: one is hidden whenever the other is shown.
     */
    override fun RemoteViews.showError(context: Context, @StringRes textResId: Int, @DrawableRes drawableResId: Int) {
        setViewVisibility(R.id.widget_data_rl, View.GONE)
        setViewVisibility(R.id.widget_error_tv, View.VISIBLE)
        setTextViewCompoundDrawables(R.id.widget_error_tv, drawableResId, 0, 0, 0)
        setTextViewText(R.id.widget_error_tv, context.getString(textResId))
    }

    /**
     * This variant shows no credit figure; calls leave the views unchanged.
     */
    override fun RemoteViews.showBalance(context: Context, balance: Balance) {
        // nothing
    }

    override fun RemoteViews.showLoginButton(context: Context) {
        setTextViewText(R.id.widget_action_btn, context.getText(R.string.widget_btn_login))
        setOnClickPendingIntent(R.id.widget_action_btn, createPendingIntent(context, "lebarawallet://screen/main/"))
    }

    override fun RemoteViews.showOpenAppButton(context: Context) {
        setTextViewText(R.id.widget_action_btn, context.getText(R.string.widget_btn_open_app))
        setOnClickPendingIntent(R.id.widget_action_btn, createPendingIntent(context, "lebarawallet://screen/main/"))
    }

    /**
     * This variant shows no renewal information.
     */
    override fun RemoteViews.showRenewal(context: Context, balance: Balance) {
        // nothing
    }

    override fun RemoteViews.showData(context: Context, balance: Balance) {
        // Bundles of type 3 are summed; with none present the total is 0.
        val totalDataBundles = balance.bundles.filter { it.type == 3 }.sumOf { it.current }
        val bundleLeft = PriceFormatter.format(context, totalDataBundles, 2)
        // For a formatted string such as 1.25 GB this gives 1, ,25 and GB; if the string has no
        // space, the third part is the whole string.
        val bundleLeft1 = bundleLeft.substringBefore(".").substringBefore(" ")
        val bundleLeft2 = bundleLeft.substring(bundleLeft1.length).replace(".", ",").substringBefore(" ")
        val bundleLeft3 = bundleLeft.substringAfter(" ")
        setViewVisibility(R.id.widget_error_tv, View.GONE)
        setViewVisibility(R.id.widget_data_rl, View.VISIBLE)

        setImageViewResource(R.id.widget_data_iv, R.drawable.ic_widget_data)
        setTextViewText(R.id.widget_data_tv, bundleLeft1)
        setTextViewText(R.id.widget_data_sub_tv, bundleLeft2)
        setTextViewText(R.id.widget_data_desc_tv, bundleLeft3)
        // After the data is drawn, the shared action button is switched to the add-data link.
        showAddDataButton(context)
    }

    fun RemoteViews.showAddDataButton(context: Context) {
        setTextViewText(R.id.widget_action_btn, context.getText(R.string.widget_btn_add_data))
        setOnClickPendingIntent(R.id.widget_action_btn, createPendingIntent(context, "lebarawallet://screen/add-credit?tab=data"))
    }
}
