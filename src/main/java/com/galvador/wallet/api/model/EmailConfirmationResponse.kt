/*
 * Holds the nullable email, flow and msisdn values for Gson and makes them Parcelable by hand,
 * with the named companion serving as the static CREATOR.
 */
package com.galvador.wallet.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmailConfirmationResponse(
    @SerializedName("email") val email: String?,
    @SerializedName("flow") val flow: String?,
    @SerializedName("msisdn") val msisdn: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in the order email, flow, msisdn; createFromParcel reads them back by position,
        // so reordering either side swaps values between fields.
        parcel.writeString(email)
        parcel.writeString(flow)
        parcel.writeString(msisdn)
    }

    companion object CREATOR : Parcelable.Creator<EmailConfirmationResponse> {
        override fun createFromParcel(parcel: Parcel): EmailConfirmationResponse {
            return EmailConfirmationResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmailConfirmationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
