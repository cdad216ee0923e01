/*
 * Models a saved search with its notification flags, display name, id and optional filter Query,
 * and lets both classes be passed through Android Parcels. Each class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in the same fixed order, so the two
 * must always change together. The CREATOR companions hand an incoming Parcel to those
 * constructors. getQueryString turns the Query filters into a URL-encoded query string, or an
 * empty string when nothing is appended.
 */
package com.solveren.tise.domain.model.search

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.solveren.tise.commons.notNullOrEmpty

data class Search(
    var pushNotificationEnabled: Boolean,
    val emailNotificationEnabled: Boolean,
    var name: CharSequence,
    val id: String,
    val query: Query?,
    val description: String = "",
    val hasSeenLatest: Boolean = false
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. The !! on id and description throws if the
     * Parcel holds a null string at those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Query(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(if (pushNotificationEnabled) 1 else 0)
        out.writeInt(if (emailNotificationEnabled) 1 else 0)
        // TextUtils is used so any CharSequence, not only a String, is written; the constructor
        // reads it back with CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(name, out, flag)
        out.writeString(id)

        // This presence flag lets a null query come back as null, and Query's fields are written
        // only when it is set.
        if (query == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            query.writeToParcel(out, flag)
        }

        out.writeString(description)
        out.writeInt(if (hasSeenLatest) 1 else 0)
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uri.Builder encodes each appended value. List fields add one repeated parameter per element,
     * so category ["shoes", "bags"] gives category=shoes&category=bags.
     */
    fun getQueryString(): String {
        // The base URL only serves to build the query; just the encoded query part is returned.
        val queryParams = Uri.parse("https://marketplace.example/api/adverts").buildUpon().apply {
            // With no Query, nothing is appended.
            query?.run {
                // The price bounds are appended minimum first. For example, priceMin 100 and
                // priceMax 500 give price_min=100&price_max=500, and a null bound is left out.
                if (priceMin != null)
                    appendQueryParameter("price_min", "$priceMin")

                if (priceMax != null)
                    appendQueryParameter("price_max", "$priceMax")

                category?.let {
                    it.forEach { cat ->
                        appendQueryParameter("category", cat)
                    }
                }
                countryCode?.notNullOrEmpty {
                    appendQueryParameter("country_code", it)
                }
                gender?.notNullOrEmpty {
                    appendQueryParameter("gender", it)
                }
                brand?.let {
                    it.forEach { brand ->
                        appendQueryParameter("brand", brand)
                    }
                }
                search.notNullOrEmpty {
                    appendQueryParameter("search", it)
                }
                shipping.notNullOrEmpty {
                    appendQueryParameter("shipping", it)
                }
                location.notNullOrEmpty {
                    appendQueryParameter("location", it)
                }
                condition?.let {
                    it.forEach { item ->
                        appendQueryParameter("condition", item)
                    }
                }
                color?.let {
                    it.forEach { item ->
                        appendQueryParameter("color", item)
                    }
                }
                productSize?.let {
                    it.forEach { item ->
                        appendQueryParameter("productSize", item)
                    }
                }
                material?.let {
                    it.forEach { item ->
                        appendQueryParameter("material", item)
                    }
                }
            }
        }.build().encodedQuery
        // encodedQuery is null when no parameter was appended, so that case returns "".
        return queryParams ?: ""
    }

    data class Query(
        val priceMax: Int?,
        val priceMin: Int?,
        val category: List<String>?,
        val countryCode: String?,
        val gender: String?,
        val brand: List<String>?,
        val search: String?,
        val shipping: String?,
        val productSize: List<String>?,
        val location: String?,
        val condition: List<String>?,
        val color: List<String>?,
        val material: List<String>?
    ) : Parcelable {
        /**
         * Each nullable Int is stored as a flag and then the value. A priceMax of 500 is written
         * as 1, 500, and null as a lone 0, so each expression reads the flag first and reads a
         * second int only when the flag is non-zero.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The order is priceMax then priceMin, unlike the URL order, and the constructor must
            // keep this order.
            if (priceMax == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(priceMax)
            }

            if (priceMin == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(priceMin)
            }

            // writeStringList marks a null list with -1, which createStringArrayList reads back as
            // null, so null and empty lists stay distinct.
            parcel.writeStringList(category)
            parcel.writeString(countryCode)
            parcel.writeString(gender)
            parcel.writeStringList(brand)
            parcel.writeString(search)
            parcel.writeString(shipping)
            parcel.writeStringList(productSize)
            parcel.writeString(location)
            parcel.writeStringList(condition)
            parcel.writeStringList(color)
            parcel.writeStringList(material)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a Parcelable's creator through a static CREATOR field, which naming the
         * companion CREATOR provides.
         */
        companion object CREATOR : Parcelable.Creator<Query> {
            override fun createFromParcel(parcel: Parcel): Query {
                return Query(parcel)
            }

            override fun newArray(size: Int): Array<Query?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Search> {
        /**
         * The nested Query is read inline by the Search constructor, not through Query.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): Search {
            return Search(parcel)
        }

        override fun newArray(size: Int): Array<Search?> {
            return arrayOfNulls(size)
        }
    }
}
