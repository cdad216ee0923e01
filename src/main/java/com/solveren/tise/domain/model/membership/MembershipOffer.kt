/*
 * Carries a membership offer (title, subtitle, call-to-action text, optional info, image and video
 * URIs, and a list of memberships) and makes it Parcelable so it can be passed between Android
 * components. Gson fills it by the serialized names. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, with the membership list sent as a count followed by
 * each element written inline.
 */
package com.solveren.tise.domain.model.membership

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MembershipOffer(
    @SerializedName("infoUrl") val infoUrl: Uri?,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("imageUrl") val imageUrl: Uri?,
    @SerializedName("title") val title: String,
    @SerializedName("memberships") val memberships: List<Membership>,
    @SerializedName("callToAction") val callToAction: String,
    @SerializedName("videoUrl") val videoUrl: Uri?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel layout that createFromParcel reads back, so reordering
     * either side alone shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(infoUrl, flags)
        parcel.writeString(subtitle)
        parcel.writeParcelable(imageUrl, flags)
        parcel.writeString(title)
        // The size prefix tells the reader how many Membership records follow, since they are
        // written inline rather than as a typed list; an empty list writes just 0.
        parcel.writeInt(memberships.size)
        for (membership in memberships)
            membership.writeToParcel(parcel, flags)
        parcel.writeString(callToAction)
        parcel.writeParcelable(videoUrl, flags)
    }

    companion object CREATOR : Parcelable.Creator<MembershipOffer> {
        override fun createFromParcel(parcel: Parcel): MembershipOffer {
            // Arguments are read in exactly the order writeToParcel wrote them: infoUrl, subtitle,
            // imageUrl, title, the membership count and records, callToAction, then videoUrl.
            return MembershipOffer(
                parcel.readParcelable(MembershipOffer::class.java.classLoader),
                parcel.readString()!!,
                parcel.readParcelable(MembershipOffer::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt().let { listSize ->
                    ArrayList<Membership>(listSize).apply {
                        // Reads exactly the count written earlier and hands each element to
                        // Membership's creator, which keeps the parcel position aligned for
                        // callToAction.
                        for (i in 0 until listSize)
                            add(Membership.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readParcelable(MembershipOffer::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MembershipOffer?> {
            return arrayOfNulls(size)
        }
    }
}
