/*
 * Packages two required strings and two optional strings for the delivery location view into a
 * Bundle keyed by the ARG_ constants, and into a Parcel as four strings in fixed order.
 * createFromParcel rebuilds the object by reading those four strings back in that same order.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Destination to the delivery location view.
 *
 * @property locationsJson Optional JSON of the delivery locations to show.
 */
class DestinationDeliveryLocationView(
    private val context: String,
    private val shippingTypeId: String,
    private val addressId: String? = null,
    private val locationsJson: String? = null
) : IDestination {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle = Bundle().apply {
        putString(ARG_CONTEXT, context)
        putString(ARG_SHIPPING_TYPE_ID, shippingTypeId)
        // Only the nullable arguments are guarded; context and shippingTypeId are always put.
        addressId?.let { putString(ARG_ADDRESS_ID, it) }
        locationsJson?.let { putString(ARG_LOCATIONS_JSON, it) }
    }

    override fun validate(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(context)
        out.writeString(shippingTypeId)
        // Nullable strings are written directly, since Parcel.writeString records null and
        // readString returns it.
        out.writeString(addressId)
        out.writeString(locationsJson)
    }

    companion object {
        const val ARG_CONTEXT = "_context"
        const val ARG_SHIPPING_TYPE_ID = "_shipping_type_id"
        const val ARG_ADDRESS_ID = "_address_id"
        const val ARG_LOCATIONS_JSON = "_locations_json"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationDeliveryLocationView> =
            object : Parcelable.Creator<DestinationDeliveryLocationView> {
                override fun createFromParcel(`in`: Parcel) = DestinationDeliveryLocationView(
                    context = `in`.readString()!!,
                    shippingTypeId = `in`.readString()!!,
                    addressId = `in`.readString(),
                    locationsJson = `in`.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<DestinationDeliveryLocationView>(size)
            }
    }
}
