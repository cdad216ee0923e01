/*
 * Models grouped search results as nested Parcelable types that Android can pass between
 * components. A ResultSection holds Items, each Item may hold a Data, and a Data may hold a
 * TiseList. Each writeToParcel writes its fields in a fixed order, and the matching private parcel
 * constructor reads them back in that same order, because a Parcel stores no field names. Nullable
 * objects and Booleans are preceded by an int marker: 1 means a value follows, 0 means null.
 */
package com.solveren.tise.domain.model.search

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.Icon
import com.solveren.tise.domain.model.common.MinimalUser
import kotlinx.parcelize.parcelableCreator

data class ResultSection(
    val title: String,
    val type: String?,
    val items: ArrayList<Item>,
    val deletable: Boolean? = null
) : Parcelable {
    /**
     * Reads fields in the same order as writeToParcel below. The title is asserted non-null with
     * !!, so a parcel whose first string is null throws here. The last argument decodes the
     * nullable Boolean: a marker of 0 gives null, otherwise the next int gives true if nonzero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        ArrayList<Item>().apply {
            // The count is written before the items, so the loop reads exactly that many Items in
            // a row. For example, size 3 reads three Items and then the deletable marker.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Item.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    companion object {
        const val TYPE_USERS = "users"
        const val TYPE_BRANDS = "brands"
        const val TYPE_CATEGORIES = "categories"
        const val TYPE_LISTS = "lists"
        const val TYPE_RECENT_SEARCHES = "recent_searches"

        // @JvmField exposes CREATOR as a static field, which the Android Parcelable framework
        // looks up by that name to rebuild instances.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultSection> {
            override fun createFromParcel(parcel: Parcel): ResultSection {
                return ResultSection(parcel)
            }

            override fun newArray(size: Int): Array<ResultSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Item(
        val type: String,
        val title: String,
        val subtitle: String,
        val iconStyle: String?,
        val icon: Icon?,
        val universalLink: Uri?,
        @SerializedName("data")
        val _data: Data?,
        val deletable: Boolean?
    ) : Parcelable {
        // Falls back to an empty Data when the server sent none
        val data: Data
            get() = this._data ?: Data(null, null, null)

        /**
         * The reading order matches Item.writeToParcel: three required strings, the nullable
         * iconStyle, the icon behind a marker, and the link via readParcelable using this class's
         * loader. Then come the Data behind a marker and deletable as a marker plus a value.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<Icon>().createFromParcel(parcel),
            parcel.readParcelable(Item::class.java.classLoader),
            if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            
        )

        companion object {
            const val STYLE_ROUNDED_CORNERS = "rounded-corners"
            const val STYLE_CIRCLE = "circle"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(parcel)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Data(
            val user: MinimalUser?,
            val thread: ChatThread?,
            val list: TiseList?,
            val id: String? = null
        ) : Parcelable {
            /**
             * Reads three marker-prefixed objects and then the id string, which may be null.
             */
            private constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else MinimalUser.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ChatThread.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TiseList.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            /**
             * Because let returns the Unit from writeToParcel, which is non-null, the elvis branch
             * runs only when the field itself is null. So each object gets either 1 followed by
             * its fields, or a single 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                user?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                thread?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                list?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                parcel.writeString(id)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Data> {
                    override fun createFromParcel(parcel: Parcel): Data {
                        return Data(parcel)
                    }

                    override fun newArray(size: Int): Array<Data?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class TiseList(
                val id: String,
                val name: String,
                val isPublic: Boolean,
                val adCount: Int,
                val memberCount: Int,
                val subscriberCount: Int
            ) : Parcelable {
                /**
                 * isPublic is rebuilt as true for any nonzero int. The three counts are read in
                 * the order adCount, memberCount, subscriberCount.
                 */
                private constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(name)
                    // Written as 1 or 0 to match the constructor's nonzero test.
                    parcel.writeInt(if (isPublic) 1 else 0)
                    parcel.writeInt(adCount)
                    parcel.writeInt(memberCount)
                    parcel.writeInt(subscriberCount)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<TiseList> {
                        override fun createFromParcel(parcel: Parcel): TiseList {
                            return TiseList(parcel)
                        }

                        override fun newArray(size: Int): Array<TiseList?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(iconStyle)
            icon?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // writeParcelable also handles a null Uri, which readParcelable in the constructor
            // turns back into null.
            parcel.writeParcelable(universalLink, flags)
            // Writes _data rather than the data getter, so a missing Data is still null after a
            // round trip instead of becoming the empty fallback.
            _data?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
            // Takes two ints when present and one when absent. For example, true is written as
            // 1,1, false as 1,0, and null as just 0.
            deletable?.let {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        // Items are written inline with no per-item null marker, which works because the list's
        // element type is non-null.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // Uses the same two-int encoding as Item.deletable, which the constructor reads last.
        deletable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
