/*
 * Holds the flow name returned when verifying an existing email. Gson maps it from the "flow" key,
 * and it is parcelled as one nullable string.
 */
package com.galvador.wallet.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExistingEmailVerificationResponse(
    @SerializedName(value = "flow")
    val flow: String?
) : Parcelable {
    companion object {
        const val EMAIL_CHALLENGE = "emailChallenge"
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExistingEmailVerificationResponse> {
            // Mirrors writeToParcel: exactly one string is read, in the order it was written.
            override fun createFromParcel(parcel: Parcel) = ExistingEmailVerificationResponse(parcel.readString())
            override fun newArray(size: Int): Array<ExistingEmailVerificationResponse?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flow)
    }

    override fun describeContents() = 0
}
