/*
 * Holds a user's rating summary and parcels it as ints and a float. A presence flag comes before
 * averageValue, so a null average survives the round trip. CREATOR must read the fields in the
 * same order they are written.
 */
package com.solveren.tise.domain.model.user.profile

import android.os.Parcel
import android.os.Parcelable

data class Rating(
    val showInProfile:Boolean,
    val averageValue: Float?,
    val reviewCount:Int

):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0 and decoded with != 0.
        parcel.writeInt(if (showInProfile)  1 else 0)
        if(averageValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(averageValue)
        }
        parcel.writeInt(reviewCount)


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            return Rating(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
