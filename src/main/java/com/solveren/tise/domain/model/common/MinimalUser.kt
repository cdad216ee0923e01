/*
 * Packs a compact user record, with its decorations and an optional following flag, into an
 * Android Parcel and rebuilds it. The reader must take values in the writer's order: four strings,
 * then a count followed by each Decoration, then the flag's null marker and its value.
 */
package com.solveren.tise.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.user.Decoration

data class MinimalUser(
    val id: String,
    val name: String?,
    val username: String,
    val picture: String,
    val decorationObjects: List<Decoration>,
    val following: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeString(picture)
        // The count written first tells createFromParcel how many Decoration records to read back.
        // An empty list writes only 0.
        parcel.writeInt(decorationObjects.size)
        decorationObjects.forEach { it.writeToParcel(parcel, flags) }
        // The nullable Boolean is stored as a marker int: null writes 0 alone, true writes 1 then
        // 1, and false writes 1 then 0.
        if (following == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)  // Escribir 1 si no es null
            parcel.writeInt(if (following) 1 else 0)  // Escribir el valor booleano
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinimalUser> {
        override fun createFromParcel(parcel: Parcel): MinimalUser {
            return MinimalUser(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Decoration>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Decoration.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MinimalUser?> {
            return arrayOfNulls(size)
        }
    }
}
