/*
 * Wraps a single MembershipOffer so the response can be passed through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must write and read the same single nested
 * Parcelable.
 */
package com.solveren.tise.data.remote.model.membership

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.membership.MembershipOffer

data class MembershipProductsResponse(
    val results: MembershipOffer
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is a nested write, and createFromParcel reads it back using this class's class
        // loader.
        parcel.writeParcelable(results, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MembershipProductsResponse> {
        /**
         * Throws if the parcel held a null offer, because results is non-null.
         */
        override fun createFromParcel(parcel: Parcel): MembershipProductsResponse {
            return MembershipProductsResponse(
                parcel.readParcelable<MembershipOffer>(MembershipProductsResponse::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<MembershipProductsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MembershipProductsResponse> = Creator()
    }
}
