/*
 * Models a card with optional video, image and sections, and writes it to and reads it from an
 * Android Parcel by hand. Each Parcelable type writes its fields in a fixed order, and its Parcel
 * constructor reads them back in exactly that order. Any field that is added, removed or reordered
 * must therefore change both sides together. A nullable nested object is written as a 1/0 presence
 * int followed by its fields inline, with no class name, and the reading side calls the nested
 * Parcel constructor directly. Each type's CREATOR hands off to that constructor, which is how
 * Android rebuilds these objects.
 */
package com.solveren.tise.domain.model.cards

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

data class Card(
    val trackViews: Boolean,
    val id: String,
    val title: String?,
    val trackingName: String?,
    val universalLink: Uri?,
    val video: Video?,
    var image: ImageMetadata?,
    val sections: ArrayList<Section>?,
    @VisibilityStatus val visibilityStatus: String?
) : Parcelable {

    /**
     * Gson maps the JSON key "autoplay" onto autoPlay. In a parcel the type is three ints for the
     * flags, then url.
     */
    data class Video(
        @SerializedName("autoplay")
        var autoPlay: Boolean,
        val disableAudio: Boolean,
        val allowFullscreen: Boolean,
        val url: Uri?
    ) : Parcelable {
        /**
         * Booleans travel as ints, and any non-zero value reads back as true, which matches the
         * 1/0 that writeToParcel writes.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(Video::class.java.classLoader)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (autoPlay) 1 else 0)
            parcel.writeInt(if (disableAudio) 1 else 0)
            parcel.writeInt(if (allowFullscreen) 1 else 0)
            parcel.writeParcelable(url, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Video> {
                override fun createFromParcel(parcel: Parcel): Video {
                    return Video(parcel)
                }

                override fun newArray(size: Int): Array<Video?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Shortcut to the image's URL; it is null when either image or its url is null.
     */
    val imageUrl: Uri?
        get() = image?.url

    data class ImageMetadata(
        val url: Uri?,
        val roundCorners: Boolean,
        val size: Size?
    ) : Parcelable {
        /**
         * Reads url, then roundCorners, then a presence int. Size is read inline only when that
         * int is non-zero, which mirrors writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(ImageMetadata::class.java.classLoader),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) Size(parcel) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(url, flags)
            parcel.writeInt(if (roundCorners) 1 else 0)
            if (size == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                size.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Width then height as two plain ints, written inline inside ImageMetadata's parcel with
         * no marker of its own.
         */
        data class Size(
            val width: Int,
            val height: Int
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(width)
                parcel.writeInt(height)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Size> {
                    override fun createFromParcel(parcel: Parcel): Size {
                        return Size(parcel)
                    }

                    override fun newArray(size: Int): Array<Size?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ImageMetadata> {
                override fun createFromParcel(parcel: Parcel): ImageMetadata {
                    return ImageMetadata(parcel)
                }

                override fun newArray(size: Int): Array<ImageMetadata?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads in writeToParcel's order: trackViews, id, title, trackingName and universalLink, then
     * video, image and sections, each behind a presence int, and visibilityStatus last. id is
     * always written non-null, so a null read in that slot throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Card::class.java.classLoader),
        if (parcel.readInt() != 0) Video(parcel) else null,
        if (parcel.readInt() != 0) ImageMetadata(parcel) else null,
        // Sections are written as a presence flag, a count and then each section
        if (parcel.readInt() != 0) {
            // For example, two sections arrive as 1, 2, section, section. The count also sets the
            // list's initial capacity.
            val count = parcel.readInt()
            ArrayList<Section>(count).apply {
                repeat(count) { add(Section.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (trackViews) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(trackingName)
        parcel.writeParcelable(universalLink, flags)
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video.writeToParcel(parcel, flags)
        }
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // image is a var, so Kotlin cannot smart-cast it after the null check, and the safe
            // call is required here.
            image?.writeToParcel(parcel, flags)
        }
        if (sections == null) {
            parcel.writeInt(0)
        } else {
            // Writes the presence flag 1, then the size, then each section inline. The reader
            // needs that size to know how many sections to take.
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            sections.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(visibilityStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val UNICEF = "unicef"
        const val DISCOVER = "discover"
        const val FOR_YOU = "for_you"
        const val BROWSE = "browse"
        const val EXPLORE = "explore_2"
        const val FEED = "feed"
        const val LATEST = "latest"
        const val HOME_PAGE = "home_page"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Card> {
            override fun createFromParcel(parcel: Parcel): Card {
                return Card(parcel)
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * SOURCE retention keeps this annotation out of compiled classes. It marks which strings
     * visibilityStatus may hold, but nothing checks them at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.TYPE,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.FUNCTION
    )
    annotation class VisibilityStatus {
        companion object {
            const val DRAFT = "Draft"
        }
    }
}
