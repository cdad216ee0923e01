/*
 * Models a selectable ad color that can be written to and rebuilt from an Android Parcel.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable

data class AdColor(
    val id: String,
    val name: String,
    val hex: String?,
    var selected: Boolean
) : Parcelable {
    /**
     * Identity rests on id alone, so two colors with the same id but different name or selected
     * state count as equal in sets and contains checks.
     */
    override fun equals(other: Any?): Boolean {
        return other is AdColor && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Must read fields in the exact order writeToParcel writes them; a null id or name throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(hex)
        // Parcel has no boolean write here, so selected travels as 1 or 0.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdColor> {
        override fun createFromParcel(parcel: Parcel): AdColor {
            return AdColor(parcel)
        }

        override fun newArray(size: Int): Array<AdColor?> {
            return arrayOfNulls(size)
        }
    }
}
