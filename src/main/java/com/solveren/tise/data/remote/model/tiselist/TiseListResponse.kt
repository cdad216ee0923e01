/*
 * Wraps one TiseList so the response can travel through an Android Parcel, written and read as a
 * single nested Parcelable.
 */
package com.solveren.tise.data.remote.model.tiselist

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.tiselist.TiseList

data class TiseListResponse(
    val list: TiseList,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(list, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TiseListResponse> {
        /**
         * Reads with this class's class loader and throws if the stored list was null, since list
         * is non-null.
         */
        override fun createFromParcel(parcel: Parcel): TiseListResponse {
            return TiseListResponse(
                parcel.readParcelable<TiseList>(TiseListResponse::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<TiseListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TiseListResponse> = Creator()
    }
}
