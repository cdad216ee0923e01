/*
 * Holds the overlay choices that Gson reads from JSON (colour schemes, positions and font entries)
 * and lets them pass between Android components as a Parcelable. The outer class writes three
 * lists in a fixed order, each preceded by its size. It hands every element to its nested type's
 * own writeToParcel. The Parcel constructor reads everything back in the same order, so a change
 * to one side must be mirrored in the other. The JSON key "overlays" fills the fonts list.
 */
package com.solveren.tise.domain.model.ad.overalys

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OverlayOption(
    @SerializedName("colors") val colors: ArrayList<Color>,
    @SerializedName("positions") val positions: ArrayList<Position>,
    @SerializedName("overlays") val fonts: ArrayList<Font>
) : Parcelable {


    /**
     * Each list is rebuilt by reading its count and then building that many elements from the same
     * parcel; for example, a colors count of 2 consumes two Color records before the positions
     * count is read.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<Color>().apply {
            repeat(parcel.readInt()) { add(Color(parcel)) }
        },
        arrayListOf<Position>().apply {
            repeat(parcel.readInt()) { add(Position(parcel)) }
        },
        arrayListOf<Font>().apply {
            repeat(parcel.readInt()) { add(Font(parcel)) }
        }
    )

    /**
     * The order here must match the Parcel constructor exactly: size, then elements, for colors,
     * then positions, then fonts. An empty list writes only a 0 count.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(colors.size)
        colors.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(positions.size)
        positions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(fonts.size)
        fonts.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverlayOption> = object : Parcelable.Creator<OverlayOption> {
            override fun createFromParcel(parcel: Parcel): OverlayOption {
                return OverlayOption(parcel)
            }

            override fun newArray(size: Int): Array<OverlayOption?> {
                return arrayOfNulls<OverlayOption>(size)
            }
        }
    }


    /**
     * Both hex strings may be null from JSON, but the Parcel constructor requires a non-null id
     * and throws if it reads null.
     */
    data class Color(
        @SerializedName("id") val id: String,
        @SerializedName("shadow") val shadow: Boolean,
        @SerializedName("foregroundHex") val foregroundColor: String?,
        @SerializedName("backgroundHex") val backgroundColor: String?,
    ) : Parcelable {

        val textHasShadow: Boolean
            get() = shadow


        /**
         * Values are read in write order; the Boolean is stored as an Int, 1 for true and 0 for
         * false, and any nonzero value reads back as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(if (shadow) 1 else 0)
            parcel.writeString(foregroundColor)
            parcel.writeString(backgroundColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR produces the static CREATOR field on Color that Parcelable
         * unmarshalling requires.
         */
        companion object CREATOR : Parcelable.Creator<Color> {
            override fun createFromParcel(parcel: Parcel): Color {
                return Color(parcel)
            }

            override fun newArray(size: Int): Array<Color?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Position(
        @SerializedName("id") val id: String,
        @SerializedName("normal") val normalOverlay: Overlay?,
        @SerializedName("filled") val filledOverlay: Overlay?,
    ) : Parcelable {


        /**
         * Each nullable Overlay is preceded by a flag: 0 means null and nothing follows, while any
         * other value means an Overlay record comes next.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Overlay.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Overlay.CREATOR.createFromParcel(parcel)
        )

        /**
         * A presence flag of 0 or 1 goes before each overlay so the constructor knows whether to
         * read one; a null overlay costs a single Int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (normalOverlay == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                normalOverlay.writeToParcel(parcel, flags)
            }
            if (filledOverlay == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                filledOverlay.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel): Position {
                return Position(parcel)
            }

            override fun newArray(size: Int): Array<Position?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Font(
        @SerializedName("name") val overlayName: String,
        @SerializedName("font") val fontName: String,
        @SerializedName("position") val defaultPosition: String,
        @SerializedName("positions") val availablePositions: ArrayList<String>
    ) : Parcelable {


        /**
         * All four values must be non-null in the parcel; a null string or list makes the !!
         * throw.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(overlayName)
            parcel.writeString(fontName)
            parcel.writeString(defaultPosition)
            // writeStringList pairs with createStringArrayList in the constructor, which restores
            // the strings as an ArrayList.
            parcel.writeStringList(availablePositions)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Font> {
            override fun createFromParcel(parcel: Parcel): Font {
                return Font(parcel)
            }

            override fun newArray(size: Int): Array<Font?> {
                return arrayOfNulls(size)
            }
        }
    }
}
