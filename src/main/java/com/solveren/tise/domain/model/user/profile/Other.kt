/*
 * Describes another user's public profile as parsed from JSON by Gson, and lets it be passed
 * through a Parcel. writeToParcel and createFromParcel must stay in lockstep: every field is
 * written and read in the same fixed sequence, and nested objects are inlined through their own
 * writeToParcel and CREATOR. Adding, removing or reordering a field therefore means changing both
 * methods together, or every later read is misaligned.
 */
package com.solveren.tise.domain.model.user.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.domain.model.user.Decoration

data class Other(
    @SerializedName("featured") val isFeatured: Boolean,
    @SerializedName("following") val following: Boolean,
    @SerializedName("listCount") val listCount: Int,
    @SerializedName("followerCount") val followerCount: Int,
    @SerializedName("adCount") val adCount: Int,
    @SerializedName("followingCount") val followingCount: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("rating") val rating: Rating,
    @SerializedName("lastActive") val lastActive: String?,
    @SerializedName("id") val id: String,
    @SerializedName("username") val username: String,
    @SerializedName("userSince") val userSince: String,
    @SerializedName("profile") val profile: Profile,
    @SerializedName("subscription") val subscription: Subscription?,
    @SerializedName("decorationObjects") val decorationObjects: List<Decoration>,
    @SerializedName("hidden") val hidden: Boolean,
    @SerializedName("blocked") val blocked: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as ints of 1 or 0, and any change to this field order must be mirrored
        // in createFromParcel.
        parcel.writeInt(if (isFeatured) 1 else 0)
        parcel.writeInt(if (following) 1 else 0)
        parcel.writeInt(listCount)
        parcel.writeInt(followerCount)
        parcel.writeInt(adCount)
        parcel.writeInt(followingCount)
        parcel.writeInt(points)
        // Nested objects are written inline with no type header, so the reader must call
        // Rating.CREATOR at exactly this position.
        rating.writeToParcel(parcel, flags)
        parcel.writeString(lastActive)
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(userSince)
        profile.writeToParcel(parcel, flags)
        // A 0 or 1 marker comes before the optional subscription so the reader knows whether
        // subscription data follows; for null, only the marker is written.
        if (subscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscription.writeToParcel(parcel, flags)
        }
        // The list is prefixed by its size: two decorations write 2 and then each decoration's
        // data, which tells the reader how many to rebuild.
        parcel.writeInt(decorationObjects.size)
        for (decoration in decorationObjects) {
            decoration.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeInt(if (blocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Other> {
        override fun createFromParcel(parcel: Parcel): Other {
            // Any nonzero int reads as true, matching the 1 or 0 written for booleans.
            val isFeatured = parcel.readInt() != 0
            val following = parcel.readInt() != 0
            val listCount = parcel.readInt()
            val followerCount = parcel.readInt()
            val adCount = parcel.readInt()
            val followingCount = parcel.readInt()
            val points = parcel.readInt()
            val rating = Rating.CREATOR.createFromParcel(parcel)
            val lastActive = parcel.readString()
            // These three strings were written from non-null properties, so the non-null assertion
            // holds for a parcel produced by writeToParcel and throws NullPointerException
            // otherwise.
            val id = parcel.readString()!!
            val username = parcel.readString()!!
            val userSince = parcel.readString()!!
            val profile = Profile.CREATOR.createFromParcel(parcel)
            // Reads the presence marker first; only a nonzero marker is followed by subscription
            // data, so a 0 moves straight on to the decoration count.
            val subscription = if (parcel.readInt() == 0) null else Subscription.CREATOR.createFromParcel(parcel)
            val decorationCount = parcel.readInt()
            // Preallocated with the written count; the loop reads exactly that many decorations,
            // so the next reads land on hidden and blocked.
            val decorationObjects = ArrayList<Decoration>(decorationCount)
            for (i in 0 until decorationCount) {
                decorationObjects.add(Decoration.CREATOR.createFromParcel(parcel))
            }
            val hidden = parcel.readInt() != 0
            val blocked = parcel.readInt() != 0

            // Arguments follow the declared property order, which here matches the read order.
            return Other(
                isFeatured, following, listCount, followerCount, adCount, followingCount, points,
                rating, lastActive, id, username, userSince, profile, subscription, decorationObjects,
                hidden, blocked
            )
        }

        override fun newArray(size: Int): Array<Other?> {
            return arrayOfNulls(size)
        }
    }
}
