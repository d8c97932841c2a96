package retentionmodel

/**
 * The prices of a retention offer in minor units: the monthly total and what makes it up (the
 * plan, its bolt-ons as price and label), the activation fee the offer waives, and the months the
 * offer gives for free with what they would cost.
 */
data class RetentionPaymentInfo(
    val totalPrice: Int,
    val priceDescription: String,
    val basePrice: Int,
    val extraPrices: List<Pair<Int, String>>,
    val activationFee: Int,
    val freeMonths: Int,
    val freeMonthsPrice: Int
)
