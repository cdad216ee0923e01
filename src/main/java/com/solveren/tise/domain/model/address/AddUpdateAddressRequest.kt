/*
 * Holds the fields of an address to add or update and makes it an Android Parcelable.
 * writeToParcel writes the strings in a fixed order and puts each nullable nested object behind an
 * int flag. The Parcel constructor reads everything back in that same order, and CREATOR sends
 * unparceling through that constructor. Reads depend only on position, so both sides must change
 * together.
 */
package com.solveren.tise.domain.model.address

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.address.diaddress.DIAddress
import kotlinx.parcelize.parcelableCreator

data class AddUpdateAddressRequest(
    var name: String,
    var line1: String,
    var line2: String?,
    var city: String?,
    var postalCode: String,
    var countryCode: String,
    var nickname: String? = null,
    var type: String? = null,
    var distributionInnovationAddress: DIAddress? = null,
    var location: AddressLocation? = null,
    var subLocality: String? = null
) : Parcelable {
    /**
     * name, line1, postalCode and countryCode are read with !!, so a parcel with null in any of
     * those slots throws NullPointerException instead of building a request.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        line1 = parcel.readString()!!,
        line2 = parcel.readString(),
        city = parcel.readString(),
        postalCode = parcel.readString()!!,
        countryCode = parcel.readString()!!,
        nickname = parcel.readString(),
        type = parcel.readString(),
        distributionInnovationAddress = if(parcel.readInt()==0) null  else parcelableCreator<DIAddress>().createFromParcel(parcel),
        location = if(parcel.readInt()==0) null else parcelableCreator<AddressLocation>().createFromParcel(parcel),
        subLocality = parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        parcel.writeString(countryCode)
        parcel.writeString(nickname)
        parcel.writeString(type)
        // Nullable parcelables are preceded by a flag: 0 for null, 1 for present
        if(distributionInnovationAddress==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes into the same parcel right after its flag of 1, which is
            // where the constructor's createFromParcel expects its bytes.
            distributionInnovationAddress!!.writeToParcel(parcel,flags)
        }
        if(location==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location!!.writeToParcel(parcel,flags)
        }
        // subLocality comes after the location bytes, so the reader can reach it only after
        // consuming them.
        parcel.writeString(subLocality)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddUpdateAddressRequest> {
        override fun createFromParcel(parcel: Parcel): AddUpdateAddressRequest {
            return AddUpdateAddressRequest(parcel)
        }

        override fun newArray(size: Int): Array<AddUpdateAddressRequest?> {
            return arrayOfNulls(size)
        }
    }
}
