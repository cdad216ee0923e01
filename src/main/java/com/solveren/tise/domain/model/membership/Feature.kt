/*
 * A membership feature with a name, two descriptions, an optional icon Uri and a detail. Gson maps
 * its JSON keys through @SerializedName, and it is Parcelable so it can pass between screens.
 */
package com.solveren.tise.domain.model.membership

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Feature(

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("descriptionHtml")
    val descriptionHtml: String,

    @SerializedName("iconUrl")
    val iconUrl: Uri? = null,

    @SerializedName("detail")
    val detail: String

) : Parcelable {
    /**
     * Reads in the write order: name, description, descriptionHtml, iconUrl, detail. Each string
     * read is forced with !!, so only iconUrl may come back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<Uri>(Feature::class.java.classLoader),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(descriptionHtml)
        parcel.writeParcelable(iconUrl, flags)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(parcel)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }


}
