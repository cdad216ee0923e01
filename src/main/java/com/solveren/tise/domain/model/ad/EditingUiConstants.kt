/*
 * Holds the text for an ad editing screen's section descriptions and tips, plus optional ad stats,
 * and passes it between Android components with hand-written Parcel code. Each class writes its
 * fields in a fixed order, and its Parcel constructor reads them back in that same order. The
 * outer class calls the nested classes' writers and creators first, then appends the stats. Any
 * writer change needs the matching reader change.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.createedit.model.AdStats

data class EditingUiConstants(
    val sectionDescriptions: SectionDescriptions,
    val tips: Tips,
    val stats: AdStats? = null
) : Parcelable {
    data class SectionDescriptions(
        val description: String?,
        val media: String?,
        val extra: String?
    ) : Parcelable {
        /**
         * Reads three nullable strings in the order writeToParcel writes them: description, then
         * media, then extra.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(media)
            parcel.writeString(extra)
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class a static CREATOR field, which Android looks
         * up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<SectionDescriptions> {
            override fun createFromParcel(parcel: Parcel): SectionDescriptions =
                SectionDescriptions(parcel)

            override fun newArray(size: Int): Array<SectionDescriptions?> =
                arrayOfNulls(size)
        }
    }

    data class Tips(
        val description: String?,
        val media: String?,
        val mediaSelector: String?,
        val mediaSelectorTitle: String?,
        val extra: String?
    ) : Parcelable {
        /**
         * Reads the five nullable strings in the same order that writeToParcel below writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(media)
            parcel.writeString(mediaSelector)
            parcel.writeString(mediaSelectorTitle)
            parcel.writeString(extra)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Tips> {
            override fun createFromParcel(parcel: Parcel): Tips =
                Tips(parcel)

            override fun newArray(size: Int): Array<Tips?> =
                arrayOfNulls(size)
        }
    }

    /**
     * The nested objects are read back-to-back with no marker between them, then stats as a 0/1
     * presence flag and its fields. A change to either nested class's field order shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        sectionDescriptions = SectionDescriptions.CREATOR.createFromParcel(parcel),
        tips = Tips.CREATOR.createFromParcel(parcel),
        stats = if (parcel.readInt() == 0) null else AdStats(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sectionDescriptions.writeToParcel(parcel, flags)
        tips.writeToParcel(parcel, flags)
        // The constructor reads this flag to decide whether views, likes and lastUpdated follow.
        // For example, null stats write only a single 0 and nothing after it.
        parcel.writeInt(if (stats == null) 0 else 1)
        stats?.let {
            parcel.writeInt(it.views)
            parcel.writeInt(it.likes)
            parcel.writeString(it.lastUpdated)
        }
    }

    /**
     * Returns 0 because nothing here holds file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EditingUiConstants> {
        override fun createFromParcel(parcel: Parcel): EditingUiConstants =
            EditingUiConstants(parcel)

        override fun newArray(size: Int): Array<EditingUiConstants?> =
            arrayOfNulls(size)
    }
}
