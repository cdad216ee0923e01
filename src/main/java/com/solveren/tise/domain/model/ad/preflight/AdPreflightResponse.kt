/*
 * Holds a preflight result for an ad: a reference string, optional banners with a severity level
 * and message, and optional category, brand, color and material suggestions. Gson maps the
 * lowercase level strings to the enum. Every class implements Parcelable by hand. Each
 * writeToParcel writes its values in a fixed order, and the private Parcel constructor reads them
 * back in that same order. Nested objects are written inline through the child's writeToParcel and
 * read through the child's CREATOR, so a write and its matching read must always be changed
 * together.
 */
package com.solveren.tise.domain.model.ad.preflight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdPreflightResponse(
    val result: AdPreflightResult?,
) : Parcelable {
    data class AdPreflightResult(
        val reference: String,
        val banners: List<Banner>?,
        val fields: Fields?,
    ) : Parcelable {
        data class Banner(
            val level: Level,
            val message: String,
            val fields: List<String>?,
        ) : Parcelable {
            enum class Level {
                /**
                 * These names apply only to JSON through Gson; parceling stores level.name ("INFO"
                 * and so on) and reads it back with valueOf.
                 */
                @SerializedName("info")
                INFO,
                @SerializedName("warning")
                WARNING,
                @SerializedName("error")
                ERROR,
            }

            /**
             * The constant names differ from the strings they hold, so DESCRIPTION compares equal
             * to "caption" and DETAILS to "spec1".
             */
            object BannerFor {
                const val TITLE = "title"
                const val DESCRIPTION = "caption"
                const val DETAILS = "spec1"
            }

            /**
             * Reads in the order that writeToParcel writes: level name, message, then the nullable
             * list. valueOf throws for a name that is not a Level constant. createStringArrayList
             * gives null back when writeStringList was given null, so a null fields list stays
             * null.
             */
            private constructor(parcel: Parcel) : this(
                level = Level.valueOf(parcel.readString()!!),
                message = parcel.readString()!!,
                fields = parcel.createStringArrayList(),
            )

            /**
             * Zero means none of these classes carries file descriptors; the same holds for every
             * describeContents below.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(level.name)
                parcel.writeString(message)
                parcel.writeStringList(fields)
            }

            /**
             * The companion is named CREATOR so that Kotlin emits the static CREATOR field that
             * Android's Parcelable lookup needs. The same name also lets parents call
             * Banner.createFromParcel directly.
             */
            companion object CREATOR : Parcelable.Creator<Banner> {
                override fun createFromParcel(parcel: Parcel) = Banner(parcel)

                override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
            }
        }

        data class Fields(
            val category: CategoryField,
            val brand: BrandField,
            val colors: ColorField,
            val materials: MaterialField,
        ) : Parcelable {
            data class CategoryField(val suggestions: List<String>) : Parcelable {
                /**
                 * The !! holds for parcels written by writeToParcel, because suggestions is
                 * non-null and writeStringList then writes a real list.
                 */
                private constructor(parcel: Parcel) : this(suggestions = parcel.createStringArrayList()!!)

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(suggestions)
                }

                companion object CREATOR : Parcelable.Creator<CategoryField> {
                    override fun createFromParcel(parcel: Parcel) = CategoryField(parcel)

                    override fun newArray(size: Int): Array<CategoryField?> = arrayOfNulls(size)
                }
            }

            data class BrandField(
                val suggestions: List<String>,
                val selection: String?,
            ) : Parcelable {
                /**
                 * readString returns null where writeString was given null, so a missing selection
                 * survives the round trip.
                 */
                private constructor(parcel: Parcel) : this(
                    suggestions = parcel.createStringArrayList()!!,
                    selection = parcel.readString(),
                )

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(suggestions)
                    parcel.writeString(selection)
                }

                companion object CREATOR : Parcelable.Creator<BrandField> {
                    override fun createFromParcel(parcel: Parcel) = BrandField(parcel)

                    override fun newArray(size: Int): Array<BrandField?> = arrayOfNulls(size)
                }
            }

            data class ColorField(
                val suggestions: List<String>,
                val selection: List<String>,
            ) : Parcelable {
                /**
                 * The two lists are read in write order. Swapping the write order would silently
                 * swap suggestions and selection, since both are string lists.
                 */
                private constructor(parcel: Parcel) : this(
                    suggestions = parcel.createStringArrayList()!!,
                    selection = parcel.createStringArrayList()!!,
                )

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(suggestions)
                    parcel.writeStringList(selection)
                }

                companion object CREATOR : Parcelable.Creator<ColorField> {
                    override fun createFromParcel(parcel: Parcel) = ColorField(parcel)

                    override fun newArray(size: Int): Array<ColorField?> = arrayOfNulls(size)
                }
            }

            data class MaterialField(
                val suggestions: List<String>,
                val selection: List<String>,
            ) : Parcelable {
                private constructor(parcel: Parcel) : this(
                    suggestions = parcel.createStringArrayList()!!,
                    selection = parcel.createStringArrayList()!!,
                )

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeStringList(suggestions)
                    parcel.writeStringList(selection)
                }

                companion object CREATOR : Parcelable.Creator<MaterialField> {
                    override fun createFromParcel(parcel: Parcel) = MaterialField(parcel)

                    override fun newArray(size: Int): Array<MaterialField?> = arrayOfNulls(size)
                }
            }

            /**
             * All four children are non-null, so they are read back to back with no presence
             * flags. They follow the order of category, brand, colors, materials used at 157.
             */
            private constructor(parcel: Parcel) : this(
                category = CategoryField.createFromParcel(parcel),
                brand = BrandField.createFromParcel(parcel),
                colors = ColorField.createFromParcel(parcel),
                materials = MaterialField.createFromParcel(parcel),
            )

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                category.writeToParcel(parcel, flags)
                brand.writeToParcel(parcel, flags)
                colors.writeToParcel(parcel, flags)
                materials.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<Fields> {
                override fun createFromParcel(parcel: Parcel) = Fields(parcel)

                override fun newArray(size: Int): Array<Fields?> = arrayOfNulls(size)
            }
        }

        /**
         * Kotlin evaluates these arguments left to right, which matches the write order:
         * reference, banners block, fields block.
         */
        private constructor(parcel: Parcel) : this(
            reference = parcel.readString()!!,
            banners = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // The capacity is set to the known count so that the list does not grow while it
                // is filled.
                ArrayList<Banner>(size).also { list ->
                    repeat(size) {
                        list += Banner.createFromParcel(parcel)
                    }
                }
            },
            fields = if (parcel.readInt() == 0) null else {
                Fields.createFromParcel(parcel)
            },
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reference)

            // Any nonzero flag is read as present, but only 0 and 1 are written.
            if (banners == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count must come before the items, because the reader cannot otherwise tell
                // where the banners end and the fields flag begins.
                parcel.writeInt(banners.size)
                banners.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            // A 0 flag alone stands for null fields. Otherwise a 1 is followed by the Fields
            // block, which matches the check at the same spot in the constructor.
            if (fields == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                fields.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<AdPreflightResult> {
            override fun createFromParcel(parcel: Parcel) = AdPreflightResult(parcel)

            override fun newArray(size: Int): Array<AdPreflightResult?> = arrayOfNulls(size)
        }
    }

    /**
     * The top level uses the same 0/1 presence flag, so an absent result takes only one int in the
     * parcel.
     */
    private constructor(parcel: Parcel) : this(
        result = if (parcel.readInt() == 0) null else {
            AdPreflightResult.createFromParcel(parcel)
        },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result.writeToParcel(parcel, flags)
        }
    }

    /**
     * Activities and fragments rebuild the whole tree from a parcel through this creator, so the
     * nested creators are never looked up by class name.
     */
    companion object CREATOR : Parcelable.Creator<AdPreflightResponse> {
        override fun createFromParcel(parcel: Parcel) = AdPreflightResponse(parcel)

        override fun newArray(size: Int): Array<AdPreflightResponse?> = arrayOfNulls(size)
    }
}
