/*
 * Wraps the list of required sign-up fields as a Parcelable, writing the list length and then each
 * field's own parcel data so the reader can rebuild the list in the same order.
 */
package com.solveren.tise.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class SignUpError(
    val fieldsNeeded: List<FbAuthResponse.AuthSignUp.RequiredField>
) : Parcelable {
    // Size followed by each field written directly, without per-item null markers
    constructor(src: Parcel) : this(List(src.readInt()) { FbAuthResponse.AuthSignUp.RequiredField.CREATOR.createFromParcel(src) })
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fieldsNeeded.size)
        for (field in fieldsNeeded) {
            field.writeToParcel(dest, flags)
        }
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpError> = object : Parcelable.Creator<SignUpError> {
            override fun createFromParcel(source: Parcel): SignUpError = SignUpError(source)
            override fun newArray(size: Int): Array<SignUpError?> = arrayOfNulls(size)
        }
    }
}
