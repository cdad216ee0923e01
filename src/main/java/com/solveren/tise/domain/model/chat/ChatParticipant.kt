/*
 * Pairs a search result item with a mutable selection flag and parcels both: a 1/0 int for the
 * flag, then the item's fields.
 */
package com.solveren.tise.domain.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.search.ResultSection

data class ChatParticipant(var selected: Boolean, val item: ResultSection.Item): Parcelable {

    private constructor(parcel: Parcel) : this(
        selected = parcel.readInt() != 0,
        item = ResultSection.Item.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (selected) 1 else 0)
        // The item is written inline without a class-name header, so the private constructor must
        // read it back with Item.CREATOR in the same order.
        item.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ChatParticipant> {
        override fun createFromParcel(parcel: Parcel): ChatParticipant {
            return ChatParticipant(parcel)
        }

        override fun newArray(size: Int): Array<ChatParticipant?> {
            return arrayOfNulls(size)
        }
    }
}
