/*
 * Holds five nullable contact-consent flags, which Gson fills through the serialized names, and
 * passes them between Android components as a Parcelable. A null flag means unset, and isEmpty,
 * diff and combine treat it apart from false. The Builder sets the flags in two groups. The parcel
 * code writes and reads them in one fixed order.
 */
package com.galvador.wallet.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MarketingPreferences(
        @field:SerializedName("contactViaEmail") var contactViaEmail: Boolean? = null,
        @field:SerializedName("contactViaSms") var contactViaSms: Boolean? = null,
        @field:SerializedName("contactViaPhone") var contactViaPhone: Boolean? = null,
        @field:SerializedName("contactViaAfflicateMail") var contactViaAfflicateMail: Boolean? = null,
        @field:SerializedName("contactViaAfflicateSms") var contactViaAfflicateSms: Boolean? = null
) : Parcelable, IBasicPersonalData {

    /**
     * True only when all five flags are null; a flag holding false counts as set.
     */
    val isEmpty: Boolean
        get() = contactViaEmail == null && contactViaSms == null && contactViaPhone == null
                && contactViaAfflicateMail == null && contactViaAfflicateSms == null

    /**
     * Returns this unchanged when data is null; otherwise builds a fresh instance, handing the
     * diff helper, for each flag, the incoming value, this object's value and a setter on the new
     * instance.
     */
    fun diff(data: MarketingPreferences?): MarketingPreferences {
        data ?: return this
        return MarketingPreferences().apply {
            diff({ data.contactViaEmail }, { this@MarketingPreferences.contactViaEmail }) { contactViaEmail = it }
            diff({ data.contactViaSms }, { this@MarketingPreferences.contactViaSms }) { contactViaSms = it }
            diff({ data.contactViaPhone }, { this@MarketingPreferences.contactViaPhone }) { contactViaPhone = it }
            diff({ data.contactViaAfflicateMail }, { this@MarketingPreferences.contactViaAfflicateMail }) { contactViaAfflicateMail = it }
            diff({ data.contactViaAfflicateSms }, { this@MarketingPreferences.contactViaAfflicateSms }) { contactViaAfflicateSms = it }
        }
    }

    /**
     * Same null shortcut as diff; otherwise each flag of the new instance comes from diffOrThis on
     * the incoming value, given this object's value and false.
     */
    fun combine(data: MarketingPreferences?): MarketingPreferences {
        data ?: return this

        return MarketingPreferences().apply {
            contactViaEmail = data.contactViaEmail.diffOrThis(this@MarketingPreferences.contactViaEmail, false)
            contactViaSms = data.contactViaSms.diffOrThis(this@MarketingPreferences.contactViaSms, false)
            contactViaPhone = data.contactViaPhone.diffOrThis(this@MarketingPreferences.contactViaPhone, false)
            contactViaAfflicateMail = data.contactViaAfflicateMail.diffOrThis(this@MarketingPreferences.contactViaAfflicateMail, false)
            contactViaAfflicateSms = data.contactViaAfflicateSms.diffOrThis(this@MarketingPreferences.contactViaAfflicateSms, false)
        }
    }

    class Builder {
        /**
         * build returns this same instance, so builder calls made after build still change the
         * object it returned.
         */
        private val data = MarketingPreferences()

        fun galvadorMarketing(contactViaEmail: Boolean, contactViaSms: Boolean, contactViaPhone: Boolean) = this.apply {
            data.contactViaEmail = contactViaEmail
            data.contactViaSms = contactViaSms
            data.contactViaPhone = contactViaPhone
        }

        fun affilateMarketing(contactViaMail: Boolean, contactViaSms: Boolean) = this.apply {
            data.contactViaAfflicateMail = contactViaMail
            data.contactViaAfflicateSms = contactViaSms
        }

        fun build(): MarketingPreferences = data
    }

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, because the parcel
     * carries only ints and no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeNullableBoolean(contactViaEmail)
        out.writeNullableBoolean(contactViaSms)
        out.writeNullableBoolean(contactViaPhone)
        out.writeNullableBoolean(contactViaAfflicateMail)
        out.writeNullableBoolean(contactViaAfflicateSms)
    }

    // A presence flag (0 or 1) is written first, followed by the value itself when present.
    private fun Parcel.writeNullableBoolean(value: Boolean?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    /**
     * Named CREATOR so that the Android parcel system finds it as the required static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<MarketingPreferences> {
        override fun newArray(size: Int) = arrayOfNulls<MarketingPreferences>(size)

        override fun createFromParcel(parcel: Parcel) = MarketingPreferences(
            parcel.readNullableBoolean(),
            parcel.readNullableBoolean(),
            parcel.readNullableBoolean(),
            parcel.readNullableBoolean(),
            parcel.readNullableBoolean())

        /**
         * Mirrors writeNullableBoolean: a leading 0 gives null without reading further; otherwise
         * the next int decides, so 1,1 reads as true and 1,0 reads as false.
         */
        private fun Parcel.readNullableBoolean(): Boolean? =
            if (readInt() == 0) null else readInt() != 0
    }
}
