/*
 * Holds a full set of search filters with its sort, search field properties and result sections,
 * and passes it between Android components through a Parcel. writeToParcel writes each field in a
 * fixed order, with each list's length written just before its items. CREATOR.createFromParcel
 * reads the same sequence back, so the two methods must be changed together. clone returns a copy
 * whose filter list holds a clone of each filter.
 */
package com.solveren.tise.domain.model.search.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solveren.tise.commons.Cloneable
import com.solveren.tise.domain.model.cards.Section
import kotlinx.parcelize.parcelableCreator

/**
 * With Gson, searchProperties maps to the JSON key "search". sections defaults to an empty list
 * when the constructor is called without it.
 */
data class SearchFiltersSet(
    val filters: List<SearchFilter>,
    val sort: Sort,
    val canSave: Boolean,
    val selectedAmount: Int,
    @SerializedName("search") val searchProperties: SearchProperties,
    val resultButtonText: String?,
    var sections: List<Section> = ArrayList()
): Parcelable, Cloneable<SearchFiltersSet> {
    /**
     * Only the filters are cloned one by one. sort, searchProperties and the same sections list
     * object are handed to the copy, so changes made through those shared objects show in both
     * sets.
     */
    override fun clone(): SearchFiltersSet {
        val newFilters = filters.map { it.clone() }

        return SearchFiltersSet(newFilters, sort, canSave, selectedAmount, searchProperties, resultButtonText, sections)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many filter records follow. With two
        // filters, the parcel holds 2, then the first filter's fields, then the second's.
        parcel.writeInt(filters.size)
        filters.forEach { filter -> filter.writeToParcel(parcel, flags) }
        sort.writeToParcel(parcel, flags)
        // The boolean is stored as an int, 1 or 0, and the reader treats any non-zero value as
        // true.
        parcel.writeInt(if (canSave) 1 else 0)
        parcel.writeInt(selectedAmount)
        searchProperties.writeToParcel(parcel, flags)
        parcel.writeString(resultButtonText)
        parcel.writeInt(sections.size)
        sections.forEach { section -> section.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SearchFiltersSet> {
        override fun createFromParcel(parcel: Parcel): SearchFiltersSet {
            val filterCount = parcel.readInt()
            val filters = ArrayList<SearchFilter>(filterCount)
            (0 until filterCount).forEach { filters.add(parcelableCreator<SearchFilter>().createFromParcel(parcel)) }

            // Kotlin evaluates these arguments left to right, so their order must match the write
            // order exactly. Swapping two reads would misalign every later field.
            return SearchFiltersSet(
                filters,
                Sort.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                SearchProperties.createFromParcel(parcel),
                parcel.readString(),
                ArrayList<Section>().apply { (0 until parcel.readInt()).forEach { add(parcelableCreator<Section>().createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<SearchFiltersSet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The search field's text, hint and saved-search default, parcelled as three nullable strings
     * in that order.
     */
    data class SearchProperties(
        val text: String?,
        val hint: String?,
        val savedSearchDefault: String?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(hint)
            parcel.writeString(savedSearchDefault)
        }

        companion object CREATOR : Parcelable.Creator<SearchProperties> {
            override fun createFromParcel(parcel: Parcel): SearchProperties {
                return SearchProperties(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SearchProperties?> {
                return arrayOfNulls(size)
            }
        }
    }
}
