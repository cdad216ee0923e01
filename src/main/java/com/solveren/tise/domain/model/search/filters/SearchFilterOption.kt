/*
 * Parcelable option for a search filter, written and read field by field in a fixed order, with an
 * int flag marking whether the optional icon follows.
 */
package com.solveren.tise.domain.model.search.filters

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.parcelableCreator

data class SearchFilterOption(
    val id: String,
    val label: String,
    val subheading: String?,
    val colorCode: String?,
    val icon:Icon?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchFilterOption> {
            override fun createFromParcel(parcel: Parcel): SearchFilterOption {
                // id and label must be non-null; a null written here makes the reader throw.
                val id = parcel.readString()!!
                val label = parcel.readString()!!
                val subheading = parcel.readString()
                val colorCode = parcel.readString()
                val icon = if(parcel.readInt() == 0)null else parcelableCreator<Icon>().createFromParcel(parcel)

                return SearchFilterOption(
                    id, label, subheading, colorCode, icon
                )
            }

            override fun newArray(size: Int): Array<SearchFilterOption?> =
                arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(subheading)
        parcel.writeString(colorCode)
        // Writes 1 followed by the icon when one is present, and 0 alone when it is absent, which
        // matches the reader's check before it parses an icon.
        parcel.writeInt(icon?.let{1}?:0)
        if(icon != null) icon.writeToParcel(parcel, flags)
    }



}
