/*
 * Describes the payout status info screen with an optional action string, whose parameter is
 * marked by the @Action annotation. The companion holds the one action constant defined here.
 * bundle() returns an empty Bundle, so the action travels only through the parcel form, as a
 * single nullable string.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

class DestinationPayoutStatusInfo(
    @Action val action: String? = null
) : IDestination {

    companion object {
        const val ACTION_FINISH_FLOW_IF_ALL_PAYOUT_INFO_SET = "_finish_if_payout_info_set"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationPayoutStatusInfo> = Creator()
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it enforces nothing at runtime and
     * serves only as a marker for readers and tools.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    annotation class Action

    override fun bundle(): Bundle {
        return Bundle()
    }

    override fun validate(): Boolean {
        return true
    }

    override fun isPresentableInStack(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so an unset action round-trips as null through readString
        // without a presence flag.
        parcel.writeString(action)
    }

    class Creator : Parcelable.Creator<DestinationPayoutStatusInfo> {
        override fun createFromParcel(parcel: Parcel): DestinationPayoutStatusInfo {
            return DestinationPayoutStatusInfo(
                action = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DestinationPayoutStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
