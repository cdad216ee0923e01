/*
 * Models the payload for accepting a counter offer with payment: an optional nested Shipping
 * choice plus an item amount. writeToParcel emits a 0/1 presence marker, then the Shipping fields
 * when present, then amountItem. The CREATOR reads in that same order and hands the nested part to
 * Shipping.CREATOR, so any change to one side must be mirrored on the other.
 */
package com.solveren.tise.domain.model.bid

import android.os.Parcel
import android.os.Parcelable

data class AcceptCounterPaymentRequest(
    val shipping: Shipping?,
    val amountItem: Int
) : Parcelable {
    companion object {
        const val FIELD_NAME_SHIPPING = "shipping"

        @JvmField
        val CREATOR: Parcelable.Creator<AcceptCounterPaymentRequest> =
            object : Parcelable.Creator<AcceptCounterPaymentRequest> {
                override fun createFromParcel(parcel: Parcel): AcceptCounterPaymentRequest {
                    return AcceptCounterPaymentRequest(
                        shipping = parcel.readInt().let {
                            // A zero marker means shipping was null and nothing else was written
                            // for it. Any other value means the four Shipping strings follow, and
                            // they must be consumed before amountItem is read.
                            if (it == 0) null else Shipping.CREATOR.createFromParcel(
                                parcel
                            )
                        },
                        amountItem = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<AcceptCounterPaymentRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Shipping type id is required, while the address, location and timeslot ids are nullable. All
     * four are written and read as plain strings in declaration order.
     */
    data class Shipping(
        val shippingTypeId: String,
        val addressId: String?,
        val locationId: String?,
        val timeslotId: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Shipping> = object : Parcelable.Creator<Shipping> {
                override fun createFromParcel(parcel: Parcel): Shipping {
                    return Shipping(
                        shippingTypeId = parcel.readString()!!,
                        addressId = parcel.readString(),
                        locationId = parcel.readString(),
                        timeslotId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Shipping?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(shippingTypeId)
            dest.writeString(addressId)
            dest.writeString(locationId)
            dest.writeString(timeslotId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, null shipping with amountItem 3 writes the ints 0 then 3. With a shipping
        // value it writes 1, then the four strings, then 3.
        if (shipping == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            shipping.writeToParcel(dest, flags)
        }
        dest.writeInt(amountItem)
    }
}
