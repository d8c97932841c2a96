package ci

import com.galvador.wallet.api.model.MSISDN

/** A linked SIM as the SIM pickers list it: its number and whether it can be chosen. */
data class SimInfo(
    val msisdn: MSISDN,
    val isActive: Boolean,
    val isBlocked: Boolean,
    val isEligible: Boolean = true,
    val hasDuePayments: Boolean = false
)
