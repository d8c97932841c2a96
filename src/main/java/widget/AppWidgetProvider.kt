package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.galvador.wallet.R
import com.galvador.wallet.WalletApp
import com.galvador.wallet.api.model.Balance
import com.galvador.wallet.deepLink.DeepLinkActivity
import fb.WidgetStateManager
import hb.TokenRepository
import ib.BalanceStore
import ua.Logger2
import yb.ConfigStore
import javax.inject.Inject

/**
 * A widget drawn from one layout. The base picks the state from the session and the stored balance
 * and the subclass draws it: signed out, no phone number or no balance yet is an error with a
 * login or open-app button; a balance shows the renewal (SIM-only plans) or the credit, then the
 * data. Redraws on the system's updates and on the app's internal one.
 */
abstract class AppWidgetProvider(@LayoutRes private val layoutId: Int) : android.appwidget.AppWidgetProvider() {

    @Inject
    lateinit var tokenRepository: TokenRepository

    @Inject
    lateinit var configStore: ConfigStore

    @Inject
    lateinit var balanceStore: BalanceStore

    abstract fun getLogger(): Logger2

    abstract fun RemoteViews.showBalance(context: Context, balance: Balance)

    abstract fun RemoteViews.showRenewal(context: Context, balance: Balance)

    abstract fun RemoteViews.showData(context: Context, balance: Balance)

    abstract fun RemoteViews.showError(context: Context, @StringRes textResId: Int, @DrawableRes drawableResId: Int)

    abstract fun RemoteViews.showLoginButton(context: Context)

    abstract fun RemoteViews.showOpenAppButton(context: Context)

    override fun onReceive(context: Context, intent: Intent) {
        if (WidgetStateManager.ACTION_INTERNAL_APPWIDGET_UPDATE == intent.action) {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, javaClass))
            if (ids != null && ids.isNotEmpty()) {
                onUpdate(context, manager, ids)
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        getLogger().debug("onUpdate " + appWidgetIds.contentToString())
        (context.applicationContext as WalletApp).appComponent.providerComponent().inject(this)
        for (appWidgetId in appWidgetIds) {
            val remote = RemoteViews(context.packageName, layoutId)
            remote.showState(context)
            appWidgetManager.updateAppWidget(appWidgetId, remote)
        }
    }

    private fun RemoteViews.showState(context: Context) {
        val balance = balanceStore.balance
        when {
            !tokenRepository.isLoggedIn -> {
                showError(context, R.string.app_widget_login, R.drawable.ic_widget_error)
                showLoginButton(context)
            }
            !configStore.hasPhoneNumber() -> {
                showError(context, R.string.app_widget_link_phone, R.drawable.ic_widget_error)
                showOpenAppButton(context)
            }
            balance == null -> {
                showError(context, R.string.loading, R.drawable.ic_widget_data)
                showOpenAppButton(context)
            }
            else -> {
                if (balance.simOnly != null) showRenewal(context, balance) else showBalance(context, balance)
                if (balance.bundles != null) showData(context, balance)
                balanceStore.setUpdatePending(false)
            }
        }
    }

    /**
     * Opens the app's link (e.g. its main screen or add-credit) through the deep-link screen.
     */
    fun createPendingIntent(context: Context, uri: String): PendingIntent =
        PendingIntent.getActivity(
            context, 0, Intent(context, DeepLinkActivity::class.java).setData(Uri.parse(uri)),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
