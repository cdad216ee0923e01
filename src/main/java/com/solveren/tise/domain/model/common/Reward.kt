/*
 * Carries an optional text and point count through an Android Parcel, writing and reading them in
 * the same order.
 */
package com.solveren.tise.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class Reward(
    val text: String? = null,
    val points: Int? = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // points is nullable, so a marker int comes first: null writes only 0, while 5 writes 1
        // then 5.
        if (points == null) {
            parcel.writeInt(0)  // Indicar que el valor es null
        } else {
            parcel.writeInt(1)  // Indicar que el valor no es null
            parcel.writeInt(points)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            // Reads the text, then the marker. A second int is read only when the marker is
            // nonzero.
            return Reward(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }
}
