package com.galvador.wallet.appWidget.newWidget

import com.galvador.wallet.R

/**
 * The widgets' icon of a currency code (ISO 4217); a generic one for others and for none.
 */
fun String?.currencyIconRes(): Int = when (this) {
    "EUR" -> R.drawable.ic_currency_eur
    "GBP" -> R.drawable.ic_currency_gbp
    else -> R.drawable.ic_currency_default
}
