/*
 * Holds an address payload and makes it Parcelable so it can be passed between Android components.
 * The payload has text lines, postal and country codes, an optional nickname and type, plus nested
 * DIAddress and AddressLocation objects. writeToParcel writes the eleven fields in constructor
 * order, and Creator.createFromParcel reads them back in that same order, so both must always
 * change together.
 */
package com.solveren.tise.data.remote.model.address

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.address.AddressLocation
import com.solveren.tise.domain.model.address.diaddress.DIAddress

class PostPutAddressRequest(
    var name: String,
    var line1: String,
    var line2: String?,
    var city: String?,
    var postalCode: String,
    var countryCode: String,
    var nickname: String?,
    var type: String?,
    var distributionInnovationAddress: DIAddress?,
    var location: AddressLocation?,
    var subLocality: String?
) : Parcelable {

    /**
     * Parcels carry no field names, so the order of these writes is the format: adding or moving a
     * field on only one side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        parcel.writeString(countryCode)
        parcel.writeString(nickname)
        parcel.writeString(type)
        // Nested objects are written with their class info and read back using this class's class
        // loader.
        parcel.writeParcelable(distributionInnovationAddress, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeString(subLocality)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These strings match the property names of the two nested objects.
         */
        const val DISTRIBUTION_INNOVATION_ADDRESS = "distributionInnovationAddress"
        const val LOCATION = "location"

        @JvmField
        val CREATOR: Parcelable.Creator<PostPutAddressRequest> = Creator()
    }

    class Creator : Parcelable.Creator<PostPutAddressRequest> {
        override fun createFromParcel(parcel: Parcel): PostPutAddressRequest {
            // The !! reads for name, line1, postalCode and countryCode throw NullPointerException
            // if the parcel holds null in those slots.
            return PostPutAddressRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PostPutAddressRequest::class.java.classLoader),
                parcel.readParcelable(PostPutAddressRequest::class.java.classLoader),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PostPutAddressRequest?> {
            return arrayOfNulls(size)
        }
    }
}
