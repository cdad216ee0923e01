/*
 * Models an ad overlay layout: optional font strings for six elements plus one position and size
 * Spec for each, filled by Gson from the JSON keys in the annotations and passed between Android
 * components as a Parcelable. Overlay writes its six strings and then asks each Spec to write its
 * own fields in a fixed order. Its CREATOR reads them back in that same order through
 * Spec.CREATOR. Spec keeps its numbers as strings and parses them to Float each time a getter is
 * called.
 */
package com.solveren.tise.domain.model.ad.overalys

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Overlay (
    @SerializedName("titleFontString") val titleFont: String?,
    @SerializedName("priceFontString") val priceFont: String?,
    @SerializedName("priceIconString") val priceIconFont: String?,
    @SerializedName("detailFontString") val detailFont: String?,
    @SerializedName("detailIconString") val detailIconFont: String?,
    @SerializedName("logoIconString") val logoIconFont: String?,

    @SerializedName("titleLocAndSize") var title: Spec,
    @SerializedName("priceLocAndSize") val price: Spec,
    @SerializedName("priceIconLocAndSize") val priceIcon: Spec,
    @SerializedName("detailLocAndSize") val detail: Spec,
    @SerializedName("detailIconLocAndSize") val detailIcon: Spec,
    @SerializedName("logoIconLocAndSize") val logoIcon: Spec

) : Parcelable {

    /**
     * The write order must match createFromParcel exactly: the six font strings, then the title,
     * price, priceIcon, detail, detailIcon and logoIcon specs. Reordering either side shifts every
     * later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleFont)
        parcel.writeString(priceFont)
        parcel.writeString(priceIconFont)
        parcel.writeString(detailFont)
        parcel.writeString(detailIconFont)
        parcel.writeString(logoIconFont)

        // Specs are written inline rather than through writeParcelable, so no class name or null
        // marker goes into the parcel. The reader calls Spec.CREATOR directly, and each of the six
        // specs must be non-null here.
        title.writeToParcel(parcel, flags)
        price.writeToParcel(parcel, flags)
        priceIcon.writeToParcel(parcel, flags)
        detail.writeToParcel(parcel, flags)
        detailIcon.writeToParcel(parcel, flags)
        logoIcon.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Overlay> {
            override fun createFromParcel(parcel: Parcel): Overlay {
                // readString can return null, which fits the nullable font fields. The six spec
                // reads consume the rest of the stream in write order.
                return Overlay(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    Spec.CREATOR.createFromParcel(parcel),
                    Spec.CREATOR.createFromParcel(parcel),
                    Spec.CREATOR.createFromParcel(parcel),
                    Spec.CREATOR.createFromParcel(parcel),
                    Spec.CREATOR.createFromParcel(parcel),
                    Spec.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Overlay?> {
                return arrayOfNulls(size)
            }
        }

        const val TYPE_TITLE = "title"
        const val TYPE_SUBTITLE = "subtitle"
        const val TYPE_PRICE = "price"
    }

    data class Spec(
        @SerializedName("isFillable") val fillable: Boolean,
        @SerializedName("uppercaseString") val uppercaseString: Boolean,
        @SerializedName("xFloat") val xFloat: String,
        @SerializedName("yFloat") var yFloat: String,
        @SerializedName("maxWidthFloat") val maxWidthFloat: String,
        @SerializedName("maxHeightFloat") val maxHeightFloat: String,
        @SerializedName("textAlignment") val textAlignment: String,
        @SerializedName("horizontalPadding") val horiPadding: String,
        @SerializedName("verticalPadding") val vertPadding: String

    ) : Parcelable {
        companion object {

            const val TEXT_ALIGNMENT_LEFT = "left"
            const val TEXT_ALIGNMENT_RIGHT = "right"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Spec> {
                override fun createFromParcel(parcel: Parcel): Spec {
                    // Booleans come back as ints, where any nonzero value counts as true. Each !!
                    // throws a NullPointerException if the string read at that position is null.
                    return Spec(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Spec?> {
                    return arrayOfNulls(size)
                }
            }
        }

        fun isUpperCase() = uppercaseString
        fun isFillable() = fillable

        /**
         * Parses on every call, so "12.5" gives 12.5f. A string that is not a number throws
         * NumberFormatException here rather than when the JSON is parsed.
         */
        fun getX(): Float = xFloat.toFloat()
        fun getY(): Float = yFloat.toFloat()
        /**
         * Stores the value back as text through Float.toString, so 3f becomes "3.0", which getY
         * then parses back to 3.0f.
         */
        fun setY(y: Float) {
            yFloat = y.toString()
        }
        fun getMaxWidth(): Float = maxWidthFloat.toFloat()
        fun getMaxHeight(): Float = maxHeightFloat.toFloat()
        fun getHorizontalPadding(): Float = horiPadding.toFloat()
        fun getVerticalPadding(): Float = vertPadding.toFloat()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each boolean is written as 1 or 0 to match the readInt() != 0 checks in CREATOR.
            parcel.writeInt(if (fillable) 1 else 0)
            parcel.writeInt(if (uppercaseString) 1 else 0)
            parcel.writeString(xFloat)
            parcel.writeString(yFloat)
            parcel.writeString(maxWidthFloat)
            parcel.writeString(maxHeightFloat)
            // textAlignment sits between maxHeightFloat and horiPadding in the stream, the same
            // position as the fifth readString in createFromParcel.
            parcel.writeString(textAlignment)
            parcel.writeString(horiPadding)
            parcel.writeString(vertPadding)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
