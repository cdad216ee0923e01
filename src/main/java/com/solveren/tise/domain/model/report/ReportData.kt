/*
 * Carries a report's reason, target resource, resource type and optional comment, and flattens
 * them into a Parcel as four strings in a fixed order.
 */
package com.solveren.tise.domain.model.report

import android.os.Parcel
import android.os.Parcelable

data class ReportData(
    val reason: String,
    val resourceId: String,
    val resourceType: ReportResourceType,
    val comment: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; only comment may be null, and the
     * !! on any other field throws on a null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ReportResourceType.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        parcel.writeString(resourceId)
        // The Parcel holds the constant name, such as ADVERT, not the Gson name advert; valueOf
        // throws if the name is unknown.
        parcel.writeString(resourceType.name)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportData> {
            override fun createFromParcel(parcel: Parcel) = ReportData(parcel)
            override fun newArray(size: Int): Array<ReportData?> = arrayOfNulls(size)
        }
    }
}
