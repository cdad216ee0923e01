/*
 * Describes a navigation target that opens a web page at a URL, with three optional flags for back
 * animation, sideways back navigation and a close button. It serializes itself in two ways. As a
 * Bundle, a flag that is unset is left out. As a Parcel, each flag is written as a presence marker
 * followed by its value, and Creator reads them back in the same order.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Web
 */
class DestinationWeb(
    val url: String,
    val backAnimationEnabled: Boolean? = null,
    val sideWayBackNavigationEnabled: Boolean? = null,
    val closeButtonEnabled: Boolean? = null,
) : IDestination {
    /**
     * Always false: this destination is not presentable in a stack.
     */
    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle =
        Bundle().apply {
            putString(TAG_URL, url)

            // Null flags are not stored as false, so a reader of the Bundle can tell a missing key
            // from an explicit false.
            backAnimationEnabled?.let { putBoolean(TAG_BACK_ANIMATION, it) }
            sideWayBackNavigationEnabled?.let { putBoolean(TAG_SIDEWAYS_BACK_ANIMATION, it) }
            closeButtonEnabled?.let { putBoolean(TAG_CLOSE_BUTTON_ENABLED, it) }
        }

    companion object {
        private const val TAG_URL = "_url"
        private const val TAG_BACK_ANIMATION = "backAnimation"
        private const val TAG_SIDEWAYS_BACK_ANIMATION = "sideways_back_animation"
        private const val TAG_CLOSE_BUTTON_ENABLED = "close_button_enabled"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationWeb> = Creator()
    }

    /**
     * Accepts every instance; no field is checked.
     */
    override fun validate(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)

        // A null flag writes one int (0). A set flag writes two ints: 1, then 1 or 0. For example,
        // true writes 1,1, false writes 1,0 and null writes 0.
        if (backAnimationEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (backAnimationEnabled) 1 else 0)
        }
        if (sideWayBackNavigationEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sideWayBackNavigationEnabled) 1 else 0)
        }
        if (closeButtonEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (closeButtonEnabled) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<DestinationWeb> {
        /**
         * Must read in exactly the order writeToParcel writes. The second readInt runs only when
         * the presence int is nonzero, so a null flag uses up just one int. The url is expected to
         * be non-null, and !! throws otherwise.
         */
        override fun createFromParcel(parcel: Parcel): DestinationWeb {
            return DestinationWeb(
                url = parcel.readString()!!,
                backAnimationEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                sideWayBackNavigationEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                closeButtonEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<DestinationWeb?> {
            return arrayOfNulls(size)
        }
    }
}
