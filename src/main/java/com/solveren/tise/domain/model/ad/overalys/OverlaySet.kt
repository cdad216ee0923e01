/*
 * Bundles one chosen Overlay with a fallback font name, two colour Ints and a shadow flag, and
 * parcels them in that order. The title, price and detail font getters prefer the overlay's own
 * font and fall back to font when that is null.
 */
package com.solveren.tise.domain.model.ad.overalys

import android.os.Parcel
import android.os.Parcelable

data class OverlaySet(
    val overlay: Overlay,
    val font: String,
    val backgroundColor: Int,
    val foregroundColor: Int,
    val shadable: Boolean,
) : Parcelable {

    val titleFont
        get() = overlay.titleFont ?: font

    val priceFont
        get() = overlay.priceFont ?: font

    val detailFont
        get() = overlay.detailFont ?: font

    /**
     * The Overlay's record is read first, then the font, background, foreground and the shadow
     * flag stored as an Int; this order must stay in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        Overlay.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        overlay.writeToParcel(parcel, flags)
        parcel.writeString(font)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(foregroundColor)
        parcel.writeInt(if (shadable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OverlaySet> {
            override fun createFromParcel(parcel: Parcel): OverlaySet = OverlaySet(parcel)
            override fun newArray(size: Int): Array<OverlaySet?> = arrayOfNulls(size)
        }
    }
}
