/*
 * Wraps a single Card and parcels it by handing off to Card's own writer and Parcel constructor,
 * adding no bytes of its own. Its parcel layout is therefore identical to a Card's, so Card's
 * reader can consume a CardResponse's output, and the reverse also holds.
 */
package com.solveren.tise.domain.model.cards

import android.os.Parcel
import android.os.Parcelable

data class CardResponse(val card: Card) : Parcelable {
    constructor(parcel: Parcel) : this(Card(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        card.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardResponse> {
            override fun createFromParcel(parcel: Parcel): CardResponse {
                return CardResponse(parcel)
            }

            override fun newArray(size: Int): Array<CardResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
