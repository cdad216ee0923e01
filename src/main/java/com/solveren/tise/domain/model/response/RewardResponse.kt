/*
 * Wraps an optional reward and parcels it as a presence flag, followed by the reward's own fields
 * when it is present.
 */
package com.solveren.tise.domain.model.response

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.common.Reward

data class RewardResponse(
    val reward: Reward?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reward.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RewardResponse> {
        override fun createFromParcel(parcel: Parcel): RewardResponse {
            // Any nonzero flag means a reward follows; Reward.CREATOR must read exactly what
            // Reward.writeToParcel wrote, or every later read from the parcel is misaligned.
            val hasReward = parcel.readInt() != 0
            val reward = if (hasReward) {
                Reward.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return RewardResponse(reward)
        }

        override fun newArray(size: Int): Array<RewardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
