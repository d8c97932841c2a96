/*
 * Marks personal-data model types and requires only that they be Parcelable.
 */
package com.galvador.wallet.api.model

import android.os.Parcelable

interface IBasicPersonalData : Parcelable {

}
