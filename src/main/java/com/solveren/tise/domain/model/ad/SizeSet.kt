/*
 * Models a size set that can be passed between Android components: an id, a list of conversions
 * (each with a label and optional male and female image URLs), and male and female size lists
 * whose entries carry one label per conversion id. Every nested type implements Parcelable by
 * hand. writeToParcel emits fields in a fixed order, writing each list as an Int count followed by
 * its elements, and the Parcel constructor reads them back in that same order through the nested
 * CREATOR objects. A field added or moved on one side must change on the other, or every later
 * read is misaligned.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SizeSet(
    val id: String,
    val conversions: List<SizeSet.Conversion>,
    val sizes: Sizes,
) : Parcelable {

    /**
     * Pairs a display label with a conversion id, which is expected to match a
     * Conversion.conversionId, though nothing here checks it. Parcel layout is conversionId, then
     * label.
     */
    data class SizeLabel(
        val conversionId: String,
        val label: String,
    ) : Parcelable {
        /**
         * A null string in the parcel throws NullPointerException from the !! instead of producing
         * a partial object.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(conversionId)
            parcel.writeString(label)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SizeLabel> = object : Parcelable.Creator<SizeLabel> {
                override fun createFromParcel(parcel: Parcel): SizeLabel {
                    return SizeLabel(parcel)
                }

                override fun newArray(size: Int): Array<SizeLabel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * selected is the only mutable field, and as a constructor property it takes part in equals
     * and hashCode. A Size changed after being stored in a HashSet may not be found again.
     */
    data class Size(
        @SerializedName("size")
        val sizeId: String,
        val labels: List<SizeLabel>,
        var selected: Boolean = false
    ): Parcelable {
        // Label of the "regular" conversion, if present
        val printableLabel: String?
            get() {
                // For labels [("eu","38"), ("regular","M")] this returns "M". With no "regular"
                // entry or an empty list it returns null, and only the first match counts if there
                // are duplicates.
                return labels.firstOrNull { it.conversionId == "regular" }?.label
            }
        /**
         * Reads sizeId, then an Int count and that many SizeLabel records, then an Int flag where
         * any non-zero value means selected.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            mutableListOf<SizeLabel>().apply {
                // A count of 0 gives an empty list. The loop trusts the count, so a count that
                // does not match the writer shifts every field after it.
                val sLen = parcel.readInt()
                for (i in 0 until sLen) {
                    add(SizeLabel.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sizeId)
            parcel.writeInt(labels.size)
            labels.forEach { it.writeToParcel(parcel, flags) }
            // The Boolean is stored as an Int 1 or 0 to mirror the readInt() != 0 check in the
            // constructor.
            parcel.writeInt(if (selected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Size> = object : Parcelable.Creator<Size> {
                override fun createFromParcel(parcel: Parcel): Size {
                    return Size(parcel)
                }

                override fun newArray(size: Int): Array<Size?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Layout is male count, male sizes, female count, female sizes. The two lists are independent
     * and may differ in length.
     */
    data class Sizes(
        val male: List<SizeSet.Size>,
        val female: List<SizeSet.Size>,
    ) : Parcelable {

        /**
         * The male block is read first. Swapping the blocks here or in writeToParcel would put
         * female sizes into the male list without any error.
         */
        constructor(parcel: Parcel) : this(
            mutableListOf<Size>().apply {
                val mLen = parcel.readInt()
                for (i in 0 until mLen) {
                    add(Size.CREATOR.createFromParcel(parcel))
                }
            },
            mutableListOf<Size>().apply {
                val fLen = parcel.readInt()
                for (i in 0 until fLen) {
                    add(Size.CREATOR.createFromParcel(parcel))
                }
            }
        )


        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(male.size)
            male.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(female.size)
            female.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Sizes> = object : Parcelable.Creator<Sizes> {
                override fun createFromParcel(parcel: Parcel): Sizes {
                    return Sizes(parcel)
                }

                override fun newArray(size: Int): Array<Sizes?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    /**
     * Because conversionImages may be null, it is preceded in the parcel by an Int presence
     * marker.
     */
    data class Conversion(
        val conversionId: String,
        val label: String,
        val conversionImages: ConversionImages?,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                // Reached only when the marker just read is non-zero. Otherwise no image data was
                // written and the field stays null.
                ConversionImages.CREATOR.createFromParcel(parcel)
            } else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(conversionId)
            parcel.writeString(label)
            // Writes 1 and then the images when they are present, and only 0 otherwise, matching
            // the marker check in the constructor.
            conversionImages?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Conversion> =
                object : Parcelable.Creator<Conversion> {
                    override fun createFromParcel(parcel: Parcel): Conversion {
                        return Conversion(parcel)
                    }

                    override fun newArray(size: Int): Array<Conversion?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }


    /**
     * Has no presence markers of its own: both ImageUrl values are required, written male first
     * and female second.
     */
    data class ConversionImages(
        val male: ImageUrl,
        val female: ImageUrl,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            ImageUrl.CREATOR.createFromParcel(parcel),
            ImageUrl.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            male.writeToParcel(parcel, flags)
            female.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConversionImages> =
                object : Parcelable.Creator<ConversionImages> {
                    override fun createFromParcel(parcel: Parcel): ConversionImages {
                        return ConversionImages(parcel)
                    }

                    override fun newArray(size: Int): Array<ConversionImages?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }


    /**
     * Holds two URL strings, dark then default. Both must be non-null to survive the !! reads.
     */
    data class ImageUrl(
        val dark: String,
        val default: String,
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(dark)
            parcel.writeString(default)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageUrl> = object : Parcelable.Creator<ImageUrl> {
                override fun createFromParcel(parcel: Parcel): ImageUrl {
                    return ImageUrl(parcel)
                }

                override fun newArray(size: Int): Array<ImageUrl?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Reads id, then an Int count and that many Conversion records, and passes the rest of the
     * parcel to Sizes.CREATOR. That makes Sizes the last block writeToParcel must write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<Conversion>().apply {
            val cLen = parcel.readInt()
            for (i in 0 until cLen) {
                add(Conversion.CREATOR.createFromParcel(parcel))
            }
        },
        Sizes.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(conversions.size)
        conversions.forEach { it.writeToParcel(parcel, flags) }
        // Nested objects are written inline with writeToParcel rather than writeParcelable, so no
        // class name is stored. The reader identifies each type only by its position.
        sizes.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeSet> = object : Parcelable.Creator<SizeSet> {
            // The platform calls this when unparceling, for example from an Intent extra or a
            // Bundle.
            override fun createFromParcel(parcel: Parcel): SizeSet {
                return SizeSet(parcel)
            }

            override fun newArray(size: Int): Array<SizeSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
