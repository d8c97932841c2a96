/*
 * Holds optional display texts for a plan action, which Gson fills from the JSON keys tabTitle,
 * description and buttonTitle.
 */
package com.galvador.wallet.config

import com.google.gson.annotations.SerializedName
import model.DisplayText

data class PlanActionConfig(
    @SerializedName("tabTitle") val tabTitle: DisplayText? = null,
    @SerializedName("description") val description: DisplayText? = null,
    @SerializedName("buttonTitle") val buttonTitle: DisplayText? = null
)
