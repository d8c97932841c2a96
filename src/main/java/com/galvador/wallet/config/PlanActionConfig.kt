package com.galvador.wallet.config

import k9.c_2
import model.DisplayText

/**
 * Every field defaults to null, so callers must handle each one being absent.
 */
data class PlanActionConfig(
    @c_2("tabTitle") val tabTitle: DisplayText? = null,
    @c_2("description") val description: DisplayText? = null,
    @c_2("buttonTitle") val buttonTitle: DisplayText? = null
)
