/*
 * Parcelable request for a timeslot picker. It holds the timeslots as a JSON string, an optional
 * title and description, and the id of the preselected slot. All four are written as strings in
 * declaration order.
 */
package com.solveren.tise.contracts

import android.os.Parcel
import android.os.Parcelable

data class TimeslotPickerLauncherRequest(val timeslotsJson: String, val title: String? = null, val description: String? = null, val selectedTimeSlotId: String? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeslotsJson)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(selectedTimeSlotId)
    }

    companion object CREATOR : Parcelable.Creator<TimeslotPickerLauncherRequest> {
        override fun createFromParcel(parcel: Parcel): TimeslotPickerLauncherRequest {
            // Only timeslotsJson is required: !! throws if it reads back null, while the three
            // optional fields keep null.
            return TimeslotPickerLauncherRequest(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TimeslotPickerLauncherRequest?> {
            return arrayOfNulls(size)
        }
    }

}
