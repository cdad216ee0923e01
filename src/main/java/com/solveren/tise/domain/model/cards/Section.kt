/*
 * Holds one section: a required type string, a Style, a Content, and an optional title,
 * description and see-all Uri, and writes it to and rebuilds it from an Android Parcel. Style and
 * Content are written inline by their own writeToParcel calls, so the read order in the Parcel
 * constructor and the write order in writeToParcel have to stay in step.
 */
package com.solveren.tise.domain.model.cards

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class Section(
    var title: String? = null,

    val type: String,
    val style: Style,
    val content: Content,
    val description: String? = null,
    val seeAllUniversalLink: Uri? = null
) :Parcelable{

    /**
     * Reads the fields in exactly the order writeToParcel writes them; Style and Content are read
     * through their CREATORs with no class marker, so adding or moving a field on either side
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        Style.CREATOR.createFromParcel(parcel),
        Content.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readParcelable(Section::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        style.writeToParcel(parcel, flags)
        content.writeToParcel(parcel, flags)
        parcel.writeString(description)
        // writeParcelable also records the class name, which is why the constructor reads the Uri
        // back with readParcelable and a class loader.
        parcel.writeParcelable(seeAllUniversalLink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_EMPTY_STATE = "empty_state"
        const val TYPE_UDL = "udl"
        const val TYPE_DIVIDER = "divider"
        const val TYPE_TIP = "tip"
        const val TYPE_ADVERTS = "adverts"
        const val TYPE_WEB = "web"
        const val TYPE_CARD = "card"
        const val TYPE_USERS = "users"
        @JvmField
        val CREATOR = object : Parcelable.Creator<Section> {
            override fun createFromParcel(parcel: Parcel): Section {
                return Section(parcel)
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }


    }
}
