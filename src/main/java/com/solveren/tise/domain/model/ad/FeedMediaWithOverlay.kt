/*
 * Combines feed media, an image overlay, a title, an optional spec line and a price for display.
 * It parcels them in field order and reads them back in that same order. The media and the overlay
 * are written inline, and the price is written as a self-describing parcelable.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.commons.money.Money
import kotlinx.parcelize.parcelableCreator

data class FeedMediaWithOverlay(
    val feedMedia: FeedMedia,
    val overlay: Advert.ImageOverlay,
    val title: String,
    val spec1: String?,
    val priceInMoney: Money
) : Parcelable {

    constructor(parcel: Parcel) : this(
        FeedMedia(parcel),
        parcelableCreator<Advert.ImageOverlay>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable<Parcelable>(FeedMediaWithOverlay::class.java.classLoader) as Money
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        feedMedia.writeToParcel(dest, flags)
        overlay.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(spec1)
        dest.writeParcelable(priceInMoney, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FeedMediaWithOverlay> {
        override fun createFromParcel(source: Parcel) = FeedMediaWithOverlay(source)

        override fun newArray(size: Int): Array<FeedMediaWithOverlay?> = arrayOfNulls(size)
    }
}
