/*
 * Destination for a search over a required list of sections plus three optional extras. The bundle
 * always holds the sections and adds each extra only when it is set. The parcel stores the
 * sections as a count followed by each item, then the extras, with a presence marker ahead of the
 * nullable Boolean.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.solveren.tise.domain.model.cards.Section

import java.util.ArrayList

class DestinationAdvertSearch(
        private val sections: ArrayList<Section>,
        private val extraFromPage: String? = null,
        private val extraBackAnimationEnabled: Boolean? = null,
        private val extraSaveSearchTip: String? = null
) : IDestination {

    override fun validate(): Boolean = true

    override fun bundle(): Bundle = Bundle().also {
        // The sections are stored even when the list is empty, so this key is always present.
        it.putParcelableArrayList(EXTRA_SECTIONS, sections)
        if (extraFromPage != null) {
            it.putString(EXTRA_FROM_PAGE, extraFromPage)
        }
        if (extraBackAnimationEnabled != null) {
            it.putBoolean(EXTRA_BACK_ANIM, extraBackAnimationEnabled)
        }
        if (extraSaveSearchTip != null) {
            it.putString(EXTRA_SAVE_SEARCH_TIP, extraSaveSearchTip)
        }
    }

    override fun isPresentableInStack(): Boolean = true

    override fun describeContents(): Int = 0

    /**
     * For two sections and a null back-animation flag, the parcel holds 2, both sections, the
     * source page, 0 and the save-search tip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sections.size)
        for (section in sections) {
            parcel.writeParcelable(section, flags)
        }
        parcel.writeString(extraFromPage)
        // Presence marker first, then the value itself
        if (extraBackAnimationEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (extraBackAnimationEnabled) 1 else 0)
        }
        parcel.writeString(extraSaveSearchTip)
    }

    companion object {

        const val EXTRA_SECTIONS = "_sections"
        const val EXTRA_FROM_PAGE = "_page_name"
        const val EXTRA_BACK_ANIM = "_back_animation"
        const val EXTRA_SAVE_SEARCH_TIP = "_extra_save_search_tip"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationAdvertSearch> = object : Parcelable.Creator<DestinationAdvertSearch> {

            override fun newArray(size: Int) = arrayOfNulls<DestinationAdvertSearch>(size)

            // The count is read first and drives the loop, so a count of 0 yields an empty list.
            // The remaining reads then follow the write order, and a marker of 0 turns the flag to
            // null.
            override fun createFromParcel(parcel: Parcel) =
                    DestinationAdvertSearch(
                            ArrayList<Section>().also { list ->
                                val size = parcel.readInt()
                                for (i in 0 until size) {
                                    list.add(parcel.readParcelable<Section>(DestinationAdvertSearch::class.java.classLoader))
                                }
                            },
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readString()
                    )
        }
    }
}
