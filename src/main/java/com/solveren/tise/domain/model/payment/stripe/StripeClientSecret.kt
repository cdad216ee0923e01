/*
 * Holds a client secret and makes it Parcelable by writing and reading that single string; @Keep
 * protects the class from shrinking.
 */
package com.solveren.tise.domain.model.payment.stripe

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StripeClientSecret(
    val clientSecret: String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientSecret)
    }

    companion object CREATOR :Parcelable.Creator<StripeClientSecret>{
        override fun createFromParcel(parcel: Parcel):StripeClientSecret {
            // The non-null assertion throws if the parcel holds null at this position.
            return StripeClientSecret(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StripeClientSecret?> {
           return arrayOfNulls(size)
        }
    }
}
