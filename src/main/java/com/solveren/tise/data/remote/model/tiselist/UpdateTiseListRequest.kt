/*
 * Carries optional edits to a list, with every field nullable, and flattens them into an Android
 * Parcel and back. writeToParcel and Creator must keep the same order: name, description, the
 * isPublic pair, addAdvert, then removeAdvert.
 */
package com.solveren.tise.data.remote.model.tiselist

import android.os.Parcel
import android.os.Parcelable

data class UpdateTiseListRequest(
    val name: String? = null,
    val description: String? = null,
    val isPublic: Boolean? = null,
    val addAdvert: String? = null,
    val removeAdvert: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        // isPublic is written as a presence int and then a value. Null gives 0, and false gives 1
        // then 0, so the reader can tell null from false.
        if (isPublic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPublic) 1 else 0)
        }
        parcel.writeString(addAdvert)
        parcel.writeString(removeAdvert)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdateTiseListRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateTiseListRequest {
            // The second readInt runs only when the presence int is nonzero, which matches the
            // write side.
            return UpdateTiseListRequest(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdateTiseListRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateTiseListRequest> = Creator()
    }
}
