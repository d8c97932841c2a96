/*
 * Optional company name, kvkNumber and vatNumber, mapped by Gson and made Parcelable by hand.
 * equals and hashCode cover all three nullable strings. writeToParcel and CREATOR must keep the
 * same field order, because the values are read back by position.
 */
package com.galvador.wallet.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Company(
    @SerializedName("companyName") var companyName: String? = null,
    @SerializedName("kvkNumber") var kvkNumber: String? = null,
    @SerializedName("vatNumber") var vatNumber: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Company

        if (companyName != other.companyName) return false
        if (kvkNumber != other.kvkNumber) return false
        if (vatNumber != other.vatNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, so two all-null companies hash alike, as equals
        // requires.
        var result = companyName?.hashCode() ?: 0
        result = 31 * result + (kvkNumber?.hashCode() ?: 0)
        result = 31 * result + (vatNumber?.hashCode() ?: 0)
        return result
    }

    /**
     * True when every field is null or empty, e.g. Company("", null, "") counts as empty.
     */
    val isEmpty: Boolean
        get() = companyName.isNullOrEmpty() && kvkNumber.isNullOrEmpty() && vatNumber.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(companyName)
            writeString(kvkNumber)
            writeString(vatNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Company> {
            override fun createFromParcel(source: Parcel): Company {
                // The reads follow the write order: name, kvkNumber, then vatNumber.
                return Company(
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }
        }
    }
}
