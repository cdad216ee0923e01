/*
 * Wraps the single Address returned after an add or update. It parcels that Address using only the
 * Address's own format, with no flag or header of its own.
 */
package com.solveren.tise.domain.model.address

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AddUpdateAddressResponse(
    val address : Address
) : Parcelable {
    constructor(parcel: Parcel) : this(
        address = parcelableCreator<Address>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // address is non-nullable, so no presence flag is written, and the constructor reads the
        // Address straight from the current position.
        address.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddUpdateAddressResponse> {
        override fun createFromParcel(parcel: Parcel): AddUpdateAddressResponse {
            return AddUpdateAddressResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddUpdateAddressResponse?> {
            return arrayOfNulls(size)
        }
    }
}
