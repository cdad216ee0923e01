/*
 * Wraps one ShareableContent for the direct share screen, placing it in a Bundle under
 * ARG_SHARE_CONTENT and writing it to a Parcel with writeParcelable.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.miscellaneous.ShareableContent

class DestinationDirectShare(private val content: ShareableContent) : IDestination {

    override fun isPresentableInStack(): Boolean = false

    override fun bundle(): Bundle {
        return Bundle().apply {
            putParcelable(ARG_SHARE_CONTENT, content)
        }
    }

    override fun validate(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable stores the class name before the data, which is why createFromParcel
        // passes a class loader to readParcelable.
        out.writeParcelable(content, flags)
    }

    companion object {
        const val ARG_SHARE_CONTENT = "_share_content"

        @JvmField
        val CREATOR: Parcelable.Creator<DestinationDirectShare> = object : Parcelable.Creator<DestinationDirectShare> {
            override fun createFromParcel(`in`: Parcel) = DestinationDirectShare(
                `in`.readParcelable<ShareableContent>(DestinationDirectShare::class.java.classLoader)!!
            )
            override fun newArray(size: Int) = arrayOfNulls<DestinationDirectShare>(size)
        }
    }
}
