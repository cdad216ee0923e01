/*
 * Holds one screen's content: its source URL and query params, card and advert lists, and display
 * fields such as title, icon, action buttons and tips. It implements Parcelable by hand.
 * buildUrlWith rewrites the URL's query. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so a new field must be added at the
 * same position in both. The nested ActionButton and SectionTip follow the same write/read
 * pattern.
 */
package com.solveren.tise.domain.model.cards

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.parcelableCreator

data class Content constructor(
    var url: Uri = Uri.parse(""),
    val cards: ArrayList<Card> = ArrayList(),
    val adverts: ArrayList<Advert> = ArrayList(),
    var params: HashMap<String, Any> = HashMap(),
    var overrideCache: Boolean = false,
    var snapsToAdapterPosition: Int = 0,
    var title: String? = null,
    var subtitle: String? = null,
    var icon: Icon? = null,
    var actionButtons: List<ActionButton>? = null,
    var singleAd: Boolean = false,
    var source: String? = null,
    val selected : String? = null,
    var tips:String? = null,
    val preset: String? = null,
    val screenId: String? = null,
    val mediaQuery: String? = null
) : Parcelable {
    /**
     * Replaces the URL's whole query with newQueryParams. For example, {"color": "red,blue",
     * "size": 3} gives color=red&color=blue&size=3, with the order following map iteration. An
     * empty map leaves a URL with no query.
     */
    fun buildUrlWith(
        newQueryParams: Map<String, Any>
    ) {
        val buildUpon = this.url.buildUpon()

        // params is emptied and not refilled, so after this call the query lives only in url.
        this.params.clear()
        buildUpon.clearQuery()
        for (param in newQueryParams) {
            val paramValue = param.value
            // There might be instances of query params where the value is comma-separated strings
            var paramValues = listOf(paramValue)
            // Only String values are split on commas. Other types are appended once through
            // toString(). A string with no comma stays a one-element list, so "" still appends the
            // key with an empty value.
            if (paramValue is String) {
                paramValues = paramValue.split(",")
            }

            paramValues.forEach {
                buildUpon.appendQueryParameter(param.key, it.toString())
            }
        }

        // Uri is immutable, so the built copy must be assigned back for the change to take effect.
        this.url = buildUpon.build()
    }

    /**
     * Parcel data is positional, so this write order is the contract that createFromParcel reads
     * against.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.url, flags)
        // Each list is prefixed with its size so the reader knows how many elements to read. Cards
        // are written with no type marker and are read back with Card.CREATOR.
        parcel.writeInt(this.cards.size)
        for (i in this.cards) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(this.adverts.size)
        for (i in this.adverts) {
            i.writeToParcel(parcel, flags)
        }
        parcel.writeInt(this.params.size)
        for (i in params) {
            parcel.writeString(i.key)
            // writeValue stores a type tag with each value so readValue can rebuild it. Values
            // must be types Parcel supports.
            parcel.writeValue(i.value)
        }
        // Booleans are stored as 1 or 0 and read back as "non-zero means true".
        parcel.writeInt(if (this.overrideCache) 1 else 0)
        parcel.writeInt(this.snapsToAdapterPosition)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        val icon = icon
        // A 0/1 presence flag precedes the icon, and the reader checks it before creating an Icon.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        val actionButtons = actionButtons
        // Writes a flag, then the size, then the items, so null and an empty list stay distinct
        // after the round trip.
        if (actionButtons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actionButtons.size)
            actionButtons.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (this.singleAd) 1 else 0)
        parcel.writeString(this.source)
        parcel.writeString(this.selected)
        parcel.writeString(this.tips)
        parcel.writeString(this.preset)
        parcel.writeString(this.screenId)
        parcel.writeString(this.mediaQuery)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            // Uses Content's class loader to resolve the Uri parcelable.
            val url = parcel.readParcelable<Uri>(Content::class.java.classLoader)!!
            val cardCount = parcel.readInt()
            val cards = ArrayList<Card>(cardCount)
            for (i in 0 until cardCount) {
                cards.add(Card.CREATOR.createFromParcel(parcel)!!)
            }
            val adsCount = parcel.readInt()
            val ads = ArrayList<Advert>(adsCount)
            for (i in 0 until adsCount) {
                // parcelableCreator resolves Advert's CREATOR from its reified type.
                ads.add(parcelableCreator<Advert>().createFromParcel(parcel)!!)
            }
            val paramCount = parcel.readInt()
            // The map is sized from the written count. Keys and values come in string/value pairs,
            // mirroring writeToParcel.
            val map = HashMap<String, Any>(paramCount)
            for (i in 0 until paramCount) {
                map[parcel.readString()!!] = parcel.readValue(Content::class.java.classLoader)!!
            }
            val overrideCache = parcel.readInt() != 0
            val snapsToAdapterPosition = parcel.readInt()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            // A flag of 0 means no icon was written, so nothing else is read for it.
            val icon = if (parcel.readInt() == 0) null else parcelableCreator<Icon>().createFromParcel(parcel)
            val buttons = if (parcel.readInt() != 0) {
                val buttonSize = parcel.readInt()
                val buttons = ArrayList<ActionButton>(buttonSize)
                for (i in 0 until buttonSize) {
                    buttons.add(ActionButton.CREATOR.createFromParcel(parcel))
                }
                buttons
            } else {
                null
            }
            val singleAd = parcel.readInt() != 0
            val source = parcel.readString()
            val selected = parcel.readString()
            val tips = parcel.readString()
            val preset = parcel.readString()
            val screenId = parcel.readString()
            val mediaQuery = parcel.readString()

            // Arguments are positional and must follow the constructor's declaration order.
            return Content(
                url,
                cards,
                ads,
                map,
                overrideCache,
                snapsToAdapterPosition,
                title,
                subtitle,
                icon,
                buttons,
                singleAd,
                source,
                selected,
                tips,
                preset,
                screenId,
                mediaQuery)
        }

        override fun newArray(size: Int): Array<Content?> {
            // The array starts filled with nulls, as Parcelable.Creator expects.
            return Array(size) { null }
        }
    }

    /**
     * A call-to-action button serialized as three strings in declaration order. Reading asserts
     * that all three are non-null.
     */
    data class ActionButton(
        val text: String,
        val universalLink: String,
        val style: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(universalLink)
            parcel.writeString(style)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ActionButton> {
            override fun createFromParcel(parcel: Parcel): ActionButton {
                return ActionButton(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ActionButton?> {
                return Array(size) { null }
            }
        }
    }

    /**
     * Wraps a single tip string, serialized as one string.
     */
    data class SectionTip(
        val tipText: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tipText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SectionTip> {
            override fun createFromParcel(parcel: Parcel): SectionTip {
                return SectionTip(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SectionTip?> {
                return Array(size) { null }
            }
        }
    }
}
