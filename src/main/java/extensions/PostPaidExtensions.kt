package extensions

/**
 * Whether the backend's message of a refused credit check sends the customer to the credit
 * agency's website (it names "website").
 */
fun String?.shouldVisitWebsite(): Boolean = this != null && contains("website", ignoreCase = true)
