/*
 * Destination whose three optional arguments go into a bundle only when set. The arguments
 * round-trip through a parcel, with a presence marker written ahead of the nullable Boolean. It is
 * always valid and is not presentable in the stack.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class DestinationAddressFloating(
        private val addressListJson: String? = null,
        private val isDI: Boolean? = null,
        private val title: String? = null) : IDestination {

    override fun validate(): Boolean = true

    /**
     * A missing key in the bundle stands for a null field, because null values are skipped rather
     * than stored.
     */
    override fun bundle(): Bundle = Bundle().also { bundle ->
        addressListJson?.let {
            bundle.putString(EXTRA_ADDRESS_LIST_JSON, it)
        }
        isDI?.let {
            bundle.putBoolean(EXTRA_IS_DI, it)
        }
        title?.let {
            bundle.putString(EXTRA_TITLE, it)
        }
    }

    override fun isPresentableInStack(): Boolean = false

    override fun describeContents(): Int = 0

    /**
     * The layout is address JSON, marker int, optional Boolean int, then title. For example, isDI
     * false writes 1 then 0, while a null isDI writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressListJson)
        // Presence marker first, then the value itself
        if (isDI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDI) 1 else 0)
        }
        parcel.writeString(title)
    }

    companion object {

        const val EXTRA_ADDRESS_LIST_JSON = "_address_list_json"
        const val EXTRA_IS_DI = "_is_di"
        const val EXTRA_TITLE = "_title"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationAddressFloating> = object : Parcelable.Creator<DestinationAddressFloating> {

            // Arguments evaluate left to right, so the reads follow the write order. A marker of 0
            // skips the value read and gives null.
            override fun createFromParcel(parcel: Parcel): DestinationAddressFloating =
                    DestinationAddressFloating(
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readString()
                    )

            override fun newArray(size: Int): Array<DestinationAddressFloating?> = arrayOfNulls(size)
        }
    }
}
