/*
 * Holds the data for an ad preflight check (a reference string, the advert's fields and four
 * user-selection flags) and copies it to and from an Android Parcel. The outer writer writes the
 * reference first, then calls the advert's writer, then the selection's writer. The Parcel
 * constructor reads in that same order through the nested CREATORs. Nothing in the stream marks a
 * field's name or type, so every writer and its matching reader must list their fields in the same
 * order. A field added to one side must be added to the other. createEmpty builds the all-null,
 * all-false starting value.
 */
package com.solveren.tise.domain.model.ad.preflight

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

data class AdPreflightRequest(
    var reference: String?,
    var advert: PreflightAdvert,
    var userSelected: PreflightUserSelection
) : Parcelable {

    /**
     * Parceling is written by hand here. The argument order of the Parcel constructor below must
     * follow writeToParcel exactly, field for field.
     */
    data class PreflightAdvert(
        var category: String?,
        var title: String?,
        var spec1: String?,
        var caption: String?,
        var gender: String?,
        var productSize: String?,
        var countryCode: String?,
        var media: MutableList<PreflightMedia>,
        var brand: String?,
        var customBrandName: String?,
        var colors: List<String>?,
        var materials: List<String>?
    ) : Parcelable {

        @Parcelize
        data class PreflightMedia(
            var imageSet: Int? = null,
            var image: String? = null,
            var video: String? = null
        ) : Parcelable

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            mutableListOf<PreflightMedia>().apply {
                // Reads the count that writeToParcel writes before the media items. Each item
                // follows with no null marker, so an empty list comes back empty, and a count of 3
                // is followed by exactly three items.
                val size = parcel.readInt()
                repeat(size) { add(parcelableCreator<PreflightMedia>().createFromParcel(parcel)) }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(category)
            parcel.writeString(title)
            parcel.writeString(spec1)
            parcel.writeString(caption)
            parcel.writeString(gender)
            parcel.writeString(productSize)
            parcel.writeString(countryCode)
            parcel.writeInt(media.size)
            media.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(brand)
            parcel.writeString(customBrandName)
            // A null list is written as length -1, and createStringArrayList turns that back into
            // null. So null colors or materials come back as null, not as an empty list.
            parcel.writeStringList(colors)
            parcel.writeStringList(materials)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PreflightAdvert> {
                override fun createFromParcel(parcel: Parcel) = PreflightAdvert(parcel)
                override fun newArray(size: Int): Array<PreflightAdvert?> = arrayOfNulls(size)
            }
        }
    }

    data class PreflightUserSelection(
        var category: Boolean,
        var brand: Boolean,
        var colors: Boolean,
        var materials: Boolean
    ) : Parcelable {
        /**
         * Each flag is stored as an int. Writing gives 1 or 0, and reading treats any nonzero
         * value as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (category) 1 else 0)
            parcel.writeInt(if (brand) 1 else 0)
            parcel.writeInt(if (colors) 1 else 0)
            parcel.writeInt(if (materials) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PreflightUserSelection> {
                override fun createFromParcel(parcel: Parcel) = PreflightUserSelection(parcel)
                override fun newArray(size: Int): Array<PreflightUserSelection?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the reference, then the advert, then the selection, which is the order writeToParcel
     * uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        PreflightAdvert.CREATOR.createFromParcel(parcel),
        PreflightUserSelection.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reference)
        advert.writeToParcel(parcel, flags)
        userSelected.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdPreflightRequest> {
            override fun createFromParcel(parcel: Parcel) = AdPreflightRequest(parcel)
            override fun newArray(size: Int): Array<AdPreflightRequest?> = arrayOfNulls(size)
        }

        /**
         * Media gets a fresh ArrayList, so callers can add items to it straight away. The other
         * fields stay null or false until they are filled in.
         */
        fun createEmpty(): AdPreflightRequest = AdPreflightRequest(
            reference = null,
            advert = PreflightAdvert(null, null, null, null, null, null, null, ArrayList(), null, null, null, null),
            userSelected = PreflightUserSelection(false, false, false, false)
        )
    }
}
