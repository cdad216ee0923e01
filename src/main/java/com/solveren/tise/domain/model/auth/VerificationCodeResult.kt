/*
 * Carries a verification code's identifier and an optional masked value across Android Parcel
 * boundaries. writeToParcel writes both strings in order, and the CREATOR reads them back in that
 * same order.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class VerificationCodeResult(
    val codeId: String,
    val maskedInfo: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationCodeResult> =
            object : Parcelable.Creator<VerificationCodeResult> {
                override fun createFromParcel(parcel: Parcel): VerificationCodeResult {
                    // Fields are read by position, in the order writeToParcel wrote them. The
                    // assertion on codeId throws if that slot holds null. maskedInfo may
                    // legitimately come back null.
                    return VerificationCodeResult(
                        codeId = parcel.readString()!!,
                        maskedInfo = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<VerificationCodeResult?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(codeId)
        dest.writeString(maskedInfo)
    }
}
