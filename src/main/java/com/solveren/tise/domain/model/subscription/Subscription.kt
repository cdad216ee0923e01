package com.solveren.tise.domain.model.subscription

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's subscription to a publisher, with which events notify them. advertCreated changes in
 * place when the user flips the switch, and the whole object is then sent back.
 */
data class Subscription(
    val notifications: Notifications,
) : Parcelable {

    data class Notifications(
        var advertCreated: Boolean,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (advertCreated) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Notifications> {
            override fun createFromParcel(parcel: Parcel): Notifications =
                Notifications(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Notifications?> = arrayOfNulls(size)
        }
    }

    /**
     * Writes the notifications inline, with no flag, so createFromParcel reads them straight back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        notifications.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription =
            Subscription(Notifications.createFromParcel(parcel))

        override fun newArray(size: Int): Array<Subscription?> = arrayOfNulls(size)
    }
}
