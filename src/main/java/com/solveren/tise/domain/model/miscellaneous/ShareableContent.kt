/*
 * Bundles an optional title, attached Parcelable, text and URL for sharing, built field by field
 * through Builder and passed between components as a Parcel. writeToParcel and createFromParcel
 * must handle the four fields in the same order: title, content, text, url.
 */
package com.solveren.tise.domain.model.miscellaneous

import android.os.Parcel
import android.os.Parcelable

data class ShareableContent(
    val title: String?,
    val content: Parcelable?,
    val text: String?,
    val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The content object is written with its class name, so createFromParcel can recreate it
        // through this class's loader.
        parcel.writeParcelable(content, flags)
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Builder pattern class used to construct new ShareableContent objects properly.
     */
    class Builder {
        private var title: String? = null
        private var content: Parcelable? = null
        private var url: String? = null
        private var text: String? = null

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withContent(content: Parcelable?): Builder {
            this.content = content
            return this
        }

        fun withUrl(url: String?): Builder {
            this.url = url
            return this
        }

        fun withText(text: String?): Builder {
            this.text = text
            return this
        }

        fun build(): ShareableContent {
            // Passes text before url to match the constructor's parameter order; any field left
            // unset stays null.
            return ShareableContent(title, content, text, url)
        }

    }

    companion object CREATOR : Parcelable.Creator<ShareableContent> {
        override fun createFromParcel(parcel: Parcel): ShareableContent {
            // Reads title, content, text and url in the order they were written; each may be null.
            return ShareableContent(
                parcel.readString(),
                parcel.readParcelable(ShareableContent::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareableContent?> {
            return arrayOfNulls(size)
        }
    }

}
