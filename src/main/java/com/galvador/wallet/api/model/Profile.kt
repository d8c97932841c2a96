/*
 * Holds a user profile that Gson maps from the JSON keys in the SerializedName annotations, and
 * merges edits into it. update copies title, names and birth date from PersonalData, then hands
 * the address to updateAddress, which compares and copies each field through supplier and consumer
 * lambdas. A value is written only when it is non-null and differs from the current one, and each
 * merge reports whether anything changed. The birth date is stored as a string and converted to
 * and from DateTime through DateFormatter.
 */
package com.galvador.wallet.api.model

import com.galvador.wallet.api.model.address.Address
import com.galvador.wallet.util.DateFormatter
import functional.ValueConsumer
import functional.ValueSupplier
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class Profile(
    @field:SerializedName(value = "sub")
    var id: String? = null,
    @field:SerializedName(value = "title")
    var title: String? = null,
    @field:SerializedName(value = "firstName")
    var firstName: String? = null,
    @field:SerializedName(value = "lastName")
    var lastName: String? = null,
    @field:SerializedName(value = "email")
    var email: String? = null,
    @field:SerializedName(value = "emailVerified")
    var isEmailVerified: Boolean? = null,
    @field:SerializedName(value = "emailHardBounce")
    var isEmailHardBounce: Boolean? = null,
    @field:SerializedName(value = "address")
    var address: Address? = null,
    @field:SerializedName(value = "msisdn")
    var msisdn: Long = 0,
    @field:SerializedName(value = "msisdns")
    var msisdns: List<MSISDN>? = null,
    @field:SerializedName(value = "dob")
    var dateOfBirth: String? = null,
) {
    /**
     * A null argument leaves every field at its default; otherwise address and msisdns are shared
     * references, so updateAddress on the copy edits the same Address object as the source.
     */
    constructor(profileToCopy: Profile?) : this() {
        if (profileToCopy != null) {
            id = profileToCopy.id
            title = profileToCopy.title
            firstName = profileToCopy.firstName
            lastName = profileToCopy.lastName
            email = profileToCopy.email
            isEmailVerified = profileToCopy.isEmailVerified
            isEmailHardBounce = profileToCopy.isEmailHardBounce
            address = profileToCopy.address
            msisdn = profileToCopy.msisdn
            msisdns = profileToCopy.msisdns
            dateOfBirth = profileToCopy.dateOfBirth
        }
    }

    /**
     * Yields null when dateOfBirth is null or when parsing throws, since runCatching turns the
     * exception into a failed Result.
     */
    val dateOfBirthAsDateTime: DateTime?
        get() = dateOfBirth?.runCatching { DateFormatter.parse(this) }?.getOrNull()

    fun update(data: PersonalData): Boolean {
        var updated = false
        if (needToUpdate(title, data.title)) {
            title = data.title
            updated = true
        }
        if (needToUpdate(firstName, data.firstName)) {
            firstName = data.firstName
            updated = true
        }
        if (needToUpdate(lastName, data.lastName)) {
            lastName = data.lastName
            updated = true
        }
        if (needToUpdate(dateOfBirth, data.dateOfBirth)) {
            dateOfBirth = data.dateOfBirth
            updated = true
        }
        // The infix or evaluates both sides, so the address is merged even when an earlier field
        // already changed.
        updated = updated or updateAddress(data.address)
        return updated
    }

    fun updateAddress(newAddress: Address?): Boolean {
        if (newAddress != null) {
            // An empty Address is created before any comparison, so a non-null newAddress whose
            // fields are all null still leaves an empty Address in place while returning false.
            if (address == null) {
                address = Address()
            }
            var result = false
            // As in update, or keeps every field merge running regardless of earlier results.
            result = result or update({ address?.streetName },
                { newAddress.streetName },
                { address?.streetName = it })
            result = result or update({ address?.houseNumber },
                { newAddress.houseNumber },
                { address?.houseNumber = it })
            result = result or update({ address?.postCode },
                { newAddress.postCode },
                { address?.postCode = it })
            result = result or update({ address?.city }, { newAddress.city }, { address?.city = it })
            return result
        }
        return false
    }

    fun setDateOfBirth(time: DateTime?) {
        // Formats as a four-digit year with two-digit month and day; passing null clears the
        // stored string.
        dateOfBirth = time?.let { DateFormatter.format(it, "yyyy-MM-dd") }
    }

    companion object {
        // A null new value never overwrites the old one.
        private fun <T> needToUpdate(old: T, new: T): Boolean = new != null && new != old

        // Hands a non-null, changed value to the consumer and reports whether it did.
        private fun <T> update(old: ValueSupplier<T>, new: ValueSupplier<T>, consumer: ValueConsumer<T>): Boolean {
            // The return inside the inline let exits update itself; for old "Main St" and new
            // "Main St", takeIf gives null, so the consumer is skipped and false is returned.
            new.get()?.takeIf { it != old.get() }?.let {
                consumer.accept(it)
                return true
            }
            return false
        }
    }
}
