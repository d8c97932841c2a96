/*
 * Wraps a nullable confirmation token for Gson and makes it Parcelable by hand.
 */
package com.galvador.wallet.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmailConfirmationRequest(@SerializedName("token") val token: String?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EmailConfirmationRequest> {
        override fun createFromParcel(parcel: Parcel): EmailConfirmationRequest {
            return EmailConfirmationRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<EmailConfirmationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
