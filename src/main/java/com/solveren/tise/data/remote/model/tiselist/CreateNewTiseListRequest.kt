/*
 * Describes a list to create and flattens it into an Android Parcel and back. writeToParcel writes
 * a, name, description and then the isPublic pair, and Creator must read them in that same order.
 */
package com.solveren.tise.data.remote.model.tiselist

import android.os.Parcel
import android.os.Parcelable

data class CreateNewTiseListRequest(
    val a: String,
    val name: String,
    val description: String? = null,
    val isPublic: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(a)
        parcel.writeString(name)
        parcel.writeString(description)
        // The nullable Boolean becomes a presence int followed by a value: null writes 0, true
        // writes 1 then 1, and false writes 1 then 0.
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublic) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateNewTiseListRequest> {
        override fun createFromParcel(parcel: Parcel): CreateNewTiseListRequest {
            // The a and name fields are asserted non-null on read, so a null string in the parcel
            // throws here.
            return CreateNewTiseListRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CreateNewTiseListRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateNewTiseListRequest> = Creator()
    }
}
