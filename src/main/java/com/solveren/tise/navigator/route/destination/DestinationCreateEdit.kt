/*
 * Carries an optional ad short id and optional CreateEditAdData, both as Bundle extras and as a
 * Parcel encoding; the two encodings are independent, and createFromParcel must read fields in the
 * order writeToParcel writes them.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.create.view.model.CreateEditAdData

/**
 * Destination to the create/edit ad screen.
 *
 * Pass [adShortId] to edit an existing ad, or [adData] to pre-populate it.
 */
class DestinationCreateEdit(
    val adShortId: String? = null,
    val adData: CreateEditAdData? = null
) : IDestination {
    override fun isPresentableInStack(): Boolean = false
    override fun bundle(): Bundle =
        Bundle().apply {
            // Absent values are left out of the Bundle rather than stored as null, so the key is
            // simply missing.
            adShortId?.let { putString(EXTRA_AD_SHORT_ID, it) }
            adData?.let { putParcelable(EXTRA_CREATE_EDIT_AD_DATA, it) }
        }

    override fun validate(): Boolean = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adShortId)
        // A 1/0 presence flag precedes adData; createFromParcel calls CreateEditAdData.CREATOR
        // only when the flag is nonzero, so flag 0 gives null with no further bytes read.
        out.writeInt(if (adData != null) 1 else 0)
        adData?.writeToParcel(out, flags)
    }

    companion object {
        const val EXTRA_AD_SHORT_ID = "ad_short_id"
        const val EXTRA_CREATE_EDIT_AD_DATA = "create_edit_ad_data"
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationCreateEdit> =
            object : Parcelable.Creator<DestinationCreateEdit> {
                override fun createFromParcel(`in`: Parcel): DestinationCreateEdit = DestinationCreateEdit(
                    adShortId = `in`.readString(),
                    adData = if (`in`.readInt() == 0) null else CreateEditAdData.CREATOR.createFromParcel(`in`)
                )
                override fun newArray(size: Int): Array<DestinationCreateEdit?> = arrayOfNulls(size)
            }
    }
}
