package util

import android.content.Context
import com.galvador.wallet.R

/**
 * Whether a number's marketing opt-ins start ticked when nothing is stored for it and the
 * configuration does not say (the app's setting; the country is for a rule of its own).
 */
fun getMarketingFlag(context: Context, country: String?): Boolean =
    context.resources.getBoolean(R.bool.marketing_preselected)
