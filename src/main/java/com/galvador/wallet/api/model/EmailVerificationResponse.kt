/*
 * Holds the flow name returned after an email verification request. Gson reads it from the JSON
 * "flow" key, and it travels between Android components as a Parcelable carrying one nullable
 * string.
 */
package com.galvador.wallet.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EmailVerificationResponse(
    @SerializedName(value = "flow")
    val registrationFlow: String?
) : Parcelable {
    companion object {
        const val EMAIL_CHALLENGE = "emailChallenge"
        const val VERIFY_PIN = "verifyPin"
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailVerificationResponse> {
            // Reads back the single string that writeToParcel writes, so the read and write order
            // must stay in step if fields are added.
            override fun createFromParcel(parcel: Parcel) = EmailVerificationResponse(parcel.readString())
            override fun newArray(size: Int): Array<EmailVerificationResponse?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(registrationFlow)
    }

    override fun describeContents() = 0
}
