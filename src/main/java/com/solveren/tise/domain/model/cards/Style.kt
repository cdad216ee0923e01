/*
 * Pairs a nullable preferred style string with a nullable fallback and parcels them as two
 * strings, preferred first. Section embeds this layout in the middle of its own parcel, so the
 * layout can't change without breaking Section's reads. preferred is a var and can be reassigned
 * after construction, while fallback is fixed. The companion keeps the known style values as
 * string constants, and ALL gathers most of them into one array.
 */
package com.solveren.tise.domain.model.cards

import android.os.Parcel
import android.os.Parcelable

data class Style(
    var preferred: String?,
    val fallback: String?
) : Parcelable {
    /**
     * Reads preferred and then fallback, mirroring writeToParcel; either one can come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preferred)
        parcel.writeString(fallback)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel): Style {
                return Style(parcel)
            }

            override fun newArray(size: Int): Array<Style?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * The values mix dash-separated forms such as grid-2 and camel-case forms such as
         * fullWidthLabel, so a lookup has to match each string exactly as written.
         */
        const val HEXAGON = "hexagon"
        const val BROWSE = "browse"
        const val FEED = "feed"
        const val GRID = "grid"
        const val GRID2 = "grid-2"
        const val SCROLL_HORIZONTAL = "scroll-horizontal"
        const val SCROLL_HORIZONTAL_ROUND = "scroll-horizontal-round"
        const val USER_SCROLL_HORIZONTAL = "users-scroll-horizontal"
        const val FULL_WIDTH = "fullWidth"
        const val FULL_WIDTH_LABEL = "fullWidthLabel"
        const val FULL_WIDTH_TEXT = "fullWidthText"
        const val LIST = "list"
        const val INLINE = "inline"
        const val BANNER = "banner"
        const val BROWSER = "browser"
        const val NO_STYLE = "no_style"
        const val FULL_WIDTH_CAROUSEL = "fullWidthCarousel"
        const val SCROLL_HORIZONTAL_RECTANGLE = "scroll-horizontal-rectangle"
        const val SCROLL_HORIZONTAL_RECTANGLE_2_ROWS = "scroll-horizontal-rectangle-2-rows"
        const val SCROLL_HORIZONTAL_ROUNDED_TEXT_ONLY = "scroll-horizontal-rounded-text-only"
        const val SCROLL_HORIZONTAL_ADVERT = "scroll-horizontal-advert"
        const val VERTICAL = "vertical"
        const val SCROLL_HORIZONTAL_TILE = "scroll-horizontal-tile"
        const val DIVIDER = "divider"
        const val NO_RESULT_PARTIAL = "no-result-partial"
        const val NO_RESULT_FULL = "no-result-full"

        /**
         * Holds 25 of the 26 constants above and leaves out NO_STYLE, so a membership check
         * against ALL returns false for no_style.
         */
        val ALL = arrayOf(
            HEXAGON,
            BROWSE, FEED, GRID, GRID2, SCROLL_HORIZONTAL, SCROLL_HORIZONTAL_ROUND, USER_SCROLL_HORIZONTAL, FULL_WIDTH, FULL_WIDTH_LABEL, FULL_WIDTH_TEXT,
            LIST, INLINE, BANNER, BROWSER, FULL_WIDTH_CAROUSEL, SCROLL_HORIZONTAL_RECTANGLE,
            SCROLL_HORIZONTAL_RECTANGLE_2_ROWS, SCROLL_HORIZONTAL_ROUNDED_TEXT_ONLY, SCROLL_HORIZONTAL_ADVERT, VERTICAL, SCROLL_HORIZONTAL_TILE,
            DIVIDER, NO_RESULT_PARTIAL, NO_RESULT_FULL)
    }
}
