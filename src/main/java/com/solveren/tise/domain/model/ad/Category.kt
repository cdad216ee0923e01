package com.solveren.tise.domain.model.ad

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Categories form a tree through subcategories, and parent links live only in the flatMap passed
 * to the ancestry methods. flatMap keys match by data-class equality, which covers the var fields
 * and compares arrays by reference. Changing those fields after a category is used as a key makes
 * its lookup miss.
 */
data class Category(
        val id: String,
        val title: String,
        val longTitle: String,
        val icons: Icons,
        val images: Images,
        var genders: Array<String>?,
        var sizeSet: String?,
        val brandsEnabled: Boolean,
        val materialsEnabled: Boolean,
        var subcategories: Array<Category>?,
        /**
         * Enabled colors for this category
         * null or empty means all colors are enabled
         */
        val colors: ArrayList<AdColor>? = ArrayList(),
        val allItemsTitle: String?,
        var selected: Boolean = false
) : Parcelable {

    /**
     * Both Uris are non-null, so the reader's !! never meets a null written by this class.
     */
    @SuppressLint("ParcelCreator")
    data class Icons(
            val unselected: Uri,
            val selected: Uri
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(unselected, flags)
            parcel.writeParcelable(selected, flags)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Icons> = object : Parcelable.Creator<Icons> {
                override fun createFromParcel(parcel: Parcel) = Icons(
                        parcel.readParcelable(Icons::class.java.classLoader)!!,
                        parcel.readParcelable(Icons::class.java.classLoader)!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Icons>(size)
            }
        }
    }

    /**
     * Any of the three may be null. writeParcelable records a null marker, and readParcelable
     * turns it back into null.
     */
    @SuppressLint("ParcelCreator")
    data class Images(
            val male: Uri? = null,
            val female: Uri? = null,
            val any: Uri? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(male, flags)
            parcel.writeParcelable(female, flags)
            parcel.writeParcelable(any, flags)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Images> = object : Parcelable.Creator<Images> {
                override fun createFromParcel(parcel: Parcel) = Images(
                        parcel.readParcelable(Images::class.java.classLoader),
                        parcel.readParcelable(Images::class.java.classLoader),
                        parcel.readParcelable(Images::class.java.classLoader)
                )

                override fun newArray(size: Int) = arrayOfNulls<Images>(size)
            }
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * on one side only shifts every later read. Each list is a 0/1 presence flag, then a count,
     * then the elements.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Icons.CREATOR.createFromParcel(parcel),
            Images.CREATOR.createFromParcel(parcel),
            parcel.createStringArray(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                // Each child is read recursively with this same layout.
                CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else ArrayList<AdColor>().apply {
                // The count is read once, when the range is built, before any color is read.
                for (i in 0 until parcel.readInt())
                    add(AdColor.CREATOR.createFromParcel(parcel))
            },
            parcel.readString(),
            parcel.readInt() != 0
    )

    /**
     * Merge the category's path's titles into <code>builder</code>
     *
     * @param builder     String builder to hold the concatenated title
     * @param flatMap     A map used to traverse the categories in flattened structure
     */
    fun buildAncestryTitle(builder: StringBuilder, flatMap: Map<Category, Category?>) {
        // Prepending each title puts the root first: leaf "Shoes" under "Women" gives "Women,
        // Shoes". Recursion stops at the first category with no parent entry, so flatMap must not
        // contain a cycle.
        builder.insert(0, title)
        flatMap[this]?.apply {
            builder.insert(0, ", ")
            buildAncestryTitle(builder, flatMap)
        }
    }

    /**
     * Concatenate the category's path's titles into <code>builder</code>
     *
     * @param builder     String builder to hold the concatenated title
     * @param flatMap     A map used to traverse the categories in flattened structure
     * @param delimiter   Delimiter to separate between every title
     */
    fun buildAncestryTitle(builder: StringBuilder, flatMap: Map<Category, Category?>, delimiter: Char) {
        builder.insert(0, title)
        flatMap[this]?.apply {
            // This puts a space before the delimiter but none after it: with '>' the result is
            // "Women >Shoes".
            builder.insert(0, delimiter).insert(0, " ")
            buildAncestryTitle(builder, flatMap, delimiter)
        }
    }

    /**
     * Build the ancestry of the category
     *
     * @param output  List to be filled with this ancestry
     * @param flatMap A map used to traverse the categories in flattened structure
     */
    fun buildAncestry(output: ArrayList<Category>, flatMap: Map<Category, Category?>) {
        // Prepending keeps the list ordered root first, this category last.
        output.add(0, this)
        flatMap[this]?.apply {
            buildAncestry(output, flatMap)
        }
    }

    /**
     * Check if this category, or one of it's ancestors has brands enabled
     *
     * @param flatMap           A map used to traverse the categories in flattened structure
     * @return  true if brands enabled at any level of this ancestry, otherwise false
     */
    fun hasBrandsEnabledInAncestry(flatMap: Map<Category, Category?>): Boolean {
        // The nearest enabled level decides, and parents are only checked while every level below
        // is disabled.
        if (brandsEnabled) return true
        flatMap[this]?.apply {
            return hasBrandsEnabledInAncestry(flatMap)
        }
        return false
    }

    /**
     * Check if this category, or one of it's ancestors has materials enabled
     *
     * @param flatMap           A map used to traverse the categories in flattened structure
     * @return  true if materials enabled at any level of this ancestry, otherwise false
     */
    fun hasMaterialsEnabledInAncestry(flatMap: Map<Category, Category?>): Boolean {
        if (materialsEnabled) return true
        flatMap[this]?.apply {
            return hasMaterialsEnabledInAncestry(flatMap)
        }
        return false
    }

    /**
     * Get enabled colors for the current category
     *
     * @param flatMap           A map used to traverse the categories in flattened structure
     * @return  A list of colors or null, meaning all colors are enabled
     */
    fun getColorsFromAncestry(flatMap: Map<Category, Category?>): java.util.ArrayList<AdColor>? {
        // An empty list counts as unset, so the parent's colors apply. If no level sets any, null
        // means all colors are enabled.
        if (colors?.isNotEmpty() == true) return colors
        flatMap[this]?.apply {
            return getColorsFromAncestry(flatMap)
        }
        return null
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(longTitle)
        icons.writeToParcel(parcel, flags)
        images.writeToParcel(parcel, flags)
        // A null array is written so that createStringArray reads it back as null.
        parcel.writeStringArray(genders)
        parcel.writeString(sizeSet)
        // Booleans are written as 1/0 ints, and the reader treats any non-zero value as true.
        parcel.writeInt(if (brandsEnabled) 1 else 0)
        parcel.writeInt(if (materialsEnabled) 1 else 0)
        // 0 means null. 1 is followed by the size and each child written recursively. An empty
        // array writes 1 then 0, so it reads back as empty, not null.
        if (subcategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subcategories!!.size)
            subcategories!!.forEach { subcat ->
                subcat.writeToParcel(parcel, flags)
            }
        }
        // This uses the same flag, size and elements layout as subcategories, so an empty list
        // stays distinct from null.
        if (colors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colors.size)
            colors.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(allItemsTitle)
        parcel.writeInt(if (selected) 1 else 0)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = Category(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
