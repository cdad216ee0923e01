/*
 * Holds one brand as a Parcelable value: its id, name, optional logo and category ids, plus the
 * mutable flags selected, isToAdd and preference. Equality and hashing look only at the id.
 * writeToParcel and Creator.createFromParcel must handle the seven fields in the same order, or
 * restored brands get shifted values.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

data class Brand(val id: String,
                 val name: String,
                 val logo: String?,
                 val categories: List<String?>?,
                 var selected: Boolean = false,
                 var isToAdd: Boolean = false,
                 var preference: @Preference String? = Preference.NONE) : Parcelable,
                 com.solveren.tise.commons.Cloneable<Brand> {

    companion object {
        /**
         * This sentinel id marks a custom brand; isCustom compares against it.
         */
        const val CUSTOM_BRAND_ID: String = "__CustomBrandId__"
        @JvmField val CREATOR: Parcelable.Creator<Brand> = Creator()
    }

    class Creator : Parcelable.Creator<Brand> {
        /**
         * Reads fields in the exact order writeToParcel writes them; a null id or name makes the
         * !! throw.
         */
        override fun createFromParcel(parcel: Parcel): Brand = Brand(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString())
        override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
    }

    /**
     * The allowed preference strings are none, hidden and highlighted; the annotation is kept only
     * in source.
     */
    @Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    @StringDef(Preference.NONE, Preference.HIDDEN, Preference.HIGHLIGHTED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Preference {
        companion object {
            const val NONE: String = "none"
            const val HIDDEN: String = "hidden"
            const val HIGHLIGHTED: String = "highlighted"
        }
    }

    fun isCustom() = id == CUSTOM_BRAND_ID

    /**
     * Only id, name, logo and categories carry over, so the copy has selected false, isToAdd false
     * and preference none.
     */
    override fun clone() = Brand(id, name, logo, categories)

    /**
     * Returns true once any category in the tree has its id in categories; null categories or an
     * empty tree give false.
     */
    fun isAvailableInCategoryAncestry(categoryTree: ArrayList<Category>): Boolean {
        for (category in categoryTree) {
            if (categories?.contains(category.id) == true)
                return true
        }
        return false
    }

    /**
     * Two brands with the same id are equal even when their flags or names differ.
     */
    override fun equals(other: Any?) = when (other) {
        is Brand -> other.id == id
        else -> false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeStringList(categories)
        // Booleans go in as 1 or 0 and are read back as != 0.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (isToAdd) 1 else 0)
        parcel.writeString(preference)
    }

    override fun describeContents(): Int {
        return 0
    }
}
