/*
 * Holds a device verification error body made of a list of msisdns and a guid.
 */
package com.galvador.wallet.api.model

import com.google.gson.annotations.SerializedName

data class LoginVerifyDeviceError(
    @SerializedName("msisdns")
    val msisdns: List<String>,

    @SerializedName("guid")
    val guid: String
) {


    companion object {
        /**
         * Returns true only when the error is present and its msisdns list is non-null and
         * non-empty; guid is not checked.
         */
        fun isValid(loginVerifyDeviceError: LoginVerifyDeviceError?): Boolean =
            loginVerifyDeviceError != null && !loginVerifyDeviceError.msisdns.isNullOrEmpty()
    }
}
