/*
 * Holds a user's membership (code, period dates, optional cancellation time, features, current and
 * optional next price, and names) and makes it Parcelable. Only the first five properties carry
 * Gson serialized names, so the rest are matched by property name. writeToParcel and
 * createFromParcel must agree on order. Features go as a count followed by each Feature inline,
 * Price values are written inline through their own writeToParcel, and the nullable nextPrice is
 * preceded by a 0 or 1 flag.
 */
package com.solveren.tise.domain.model.membership

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserMembership(
    @SerializedName("memberCode") val memberCode: String,
    @SerializedName("cancelledAt") val cancelledAt: String?,
    @SerializedName("memberFrom") val memberFrom: String,
    @SerializedName("memberTo") val memberTo: String,
    @SerializedName("features") val features: List<Feature>,
    val price: Price,
    val nextPrice: Price?,
    val nextName: String?,
    val name: String
) : Parcelable {
    /**
     * The nested creator reads the currency code and amount in the same string-then-int order that
     * writeToParcel writes them.
     */
    data class Price(val currencyCode: String, val amount: Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(currencyCode)
            parcel.writeInt(amount)
        }

        companion object CREATOR : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                return Price(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memberCode)
        // Parcel's writeString accepts null and readString returns it, so cancelledAt and nextName
        // need no separate presence flag.
        parcel.writeString(cancelledAt)
        parcel.writeString(memberFrom)
        parcel.writeString(memberTo)
        parcel.writeInt(features.size)
        for (feature in features)
            feature.writeToParcel(parcel, flags)
        price.writeToParcel(parcel, flags)

        // Price is written inline with no marker of its own, so this flag tells the reader whether
        // a Price record follows; a null nextPrice writes only 0.
        if (nextPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            nextPrice.writeToParcel(parcel, flags)
        }

        parcel.writeString(nextName)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<UserMembership> {
        override fun createFromParcel(parcel: Parcel): UserMembership {
            return UserMembership(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { listSize ->
                    ArrayList<Feature>(listSize).apply {
                        for (i in 0 until listSize)
                            add(Feature.CREATOR.createFromParcel(parcel))
                    }
                },
                Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserMembership?> {
            return arrayOfNulls(size)
        }
    }
}
