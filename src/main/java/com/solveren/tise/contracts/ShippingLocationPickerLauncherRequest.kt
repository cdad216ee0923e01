/*
 * Parcelable request for a shipping location picker. It holds a location field from the payment
 * preflight, a context string, a shipping type id and an optional address id. The field is nested
 * as its own Parcelable, followed by the three strings in declaration order.
 */
package com.solveren.tise.contracts

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.payment.Preflight

data class ShippingLocationPickerLauncherRequest(
    val locationField: Preflight.Field<Preflight.Fields.Location>,
    val context: String,
    val shippingTypeId: String,
    val addressId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(locationField, flags)
        parcel.writeString(context)
        parcel.writeString(shippingTypeId)
        parcel.writeString(addressId)
    }

    companion object CREATOR :
        Parcelable.Creator<ShippingLocationPickerLauncherRequest> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ShippingLocationPickerLauncherRequest {
            // The nested field is loaded with this class's class loader and cast unchecked. The
            // two required strings are asserted with !!, so a parcel lacking them throws
            // NullPointerException, while addressId may come back null.
            return ShippingLocationPickerLauncherRequest(
                parcel.readParcelable<Preflight.Field<Preflight.Fields.Location>>(
                    ShippingLocationPickerLauncherRequest::class.java.classLoader
                ) as Preflight.Field<Preflight.Fields.Location>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingLocationPickerLauncherRequest?> {
            return arrayOfNulls(size)
        }
    }
}
