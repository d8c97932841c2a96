/*
 * Groups a queued plan's product id, name, start date and optional Product.
 */
package com.galvador.wallet.api.model

import com.galvador.android.payments.api.Product

data class QueuedPlanInfo(
    val productId: String,
    val productName: String,
    val startDate: String,
    val product: Product?
)
