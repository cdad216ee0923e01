/*
 * Models a chat thread that can be passed between Android components as a Parcelable and turned
 * into JSON with Gson. The nested User, Advert and Participant types each write their fields in a
 * fixed order and read them back in that same order in a Parcel constructor. Advert and
 * Participant embed a User by calling its writeToParcel and Parcel constructor directly, with no
 * marker in between. ChatThread writes a 1/0 flag before its optional advert and a count before
 * its participants, so the reader knows what follows. It also derives display values: a relative
 * timestamp, a title built from participant usernames, and payment query parameters for purchase
 * threads.
 */
package com.solveren.tise.domain.model.chat

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.solveren.tise.domain.utils.deserializers.UriTypeHierarchyAdapter
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

data class ChatThread(
    var is_archived: Boolean,
    var has_unread_messages: Boolean,
    val id: String,
    val type: String,
    var name: String?,
    var updated_at: String,
    var message_preview: String,
    val advert: Advert?,
    val participants: ArrayList<Participant>,
) : Parcelable {
    data class User(val id: String, val username: String, val picture: Uri?, val name: String?) : Parcelable {
        /**
         * Reads must follow the order in writeToParcel exactly; id and username are asserted
         * non-null, so a parcel holding null there throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<Uri>(User::class.java.classLoader),
            parcel.readString(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(username)
            parcel.writeParcelable(picture, flags)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Advert(val id: String, val short_id: String, val title: String, val image_with_filter: Uri?, val image_without_filter: Uri?, val user: User) : Parcelable {
        /**
         * The embedded user is read last, which lines up only because writeToParcel also writes
         * the user last.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable<Uri>(Advert::class.java.classLoader),
            parcel.readParcelable<Uri>(Advert::class.java.classLoader),
            User(parcel),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(short_id)
            parcel.writeString(title)
            parcel.writeParcelable(image_with_filter, flags)
            parcel.writeParcelable(image_without_filter, flags)
            user.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Advert> {
            override fun createFromParcel(parcel: Parcel): Advert {
                return Advert(parcel)
            }

            override fun newArray(size: Int): Array<Advert?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Participant(val user: User, val is_me: Boolean) : Parcelable {
        /**
         * The flag is stored as an int, and any nonzero value reads back as true.
         */
        constructor(parcel: Parcel) : this(
            User(parcel),
            parcel.readInt() != 0,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            user.writeToParcel(parcel, flags)
            parcel.writeInt(if (is_me) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Participant> {
            override fun createFromParcel(parcel: Parcel): Participant {
                return Participant(parcel)
            }

            override fun newArray(size: Int): Array<Participant?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parses updated_at as an ISO-8601 string and counts whole days until now. A day count of 0
     * gives "HH:mm", such as "14:05". A count from 1 to 7 gives the short weekday name, such as
     * "Tue". Anything else, including a negative count for a future timestamp, gives day and short
     * month, such as "3. Mar".
     */
    fun getLastUpdateTime(): String {
        val dt = DateTime(updated_at)
        val currentDt = DateTime(System.currentTimeMillis())
        val days = Days.daysBetween(dt, currentDt).days
        return DateTimeFormat.forPattern(if (days == 0) "HH:mm" else if (days > 0 && days <= 7) "E" else "d. MMM").print(dt)
    }

    /**
     * Returns null unless this is a purchase thread with an advert owner, a participant marked
     * is_me and a participant not marked is_me. If the current user owns the advert, they are the
     * seller, and the first other participant's id is sent as the buyer, for example
     * "buyer=42&role=seller". Otherwise the result is "role=buyer".
     */
    val paymentParams: String? get() {
        if (ChatThread.TYPE_PURCHASE != type) return null
        val advertUser = advert?.user
        val selfUser = participants.firstOrNull { it.is_me }?.user
        val advertUserId = advertUser?.id ?: return null
        val selfUserId = selfUser?.id ?: return null
        val sellerId = participants.firstOrNull { !it.is_me }?.user?.id ?: return null
        return if (selfUserId == advertUserId) "buyer=$sellerId&role=seller" else "role=buyer"
    }

    val title: String get() {
        // An empty name is treated the same as a missing one.
        var title = if (name.isNullOrEmpty()) null else name
                if (title == null) {
                    val users = participants.filter { !it.is_me }
                    // When no participant is marked as not me, the first participant is taken as
                    // the current user; an empty participants list makes this index throw.
                    if (users.isEmpty()) title = participants[0].user.username + " (you)"
                    else {
                        title = ""
                        // Joins the other usernames with commas, for example "anna, bob".
                        for (i in users.indices) {
                            title += users[i].user.username
                            if (i < users.lastIndex) title += ", "
                        }
                    }
                }
        return title
    }

    /**
     * The Uri adapter is registered so that Uri fields serialize through it; a new Gson instance
     * is built on every call.
     */
    fun toJson(): String {
        val gson = GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriTypeHierarchyAdapter())
            .create()
        return gson.toJson(this)
    }

    /**
     * Reads follow the order in writeToParcel. A flag of 0 means there is no advert. The
     * participant count is read once as the range bound, and then that many Participant records
     * are read one after another.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        when(parcel.readInt()) {
            0 -> null
            else -> Advert(parcel)
        },
        ArrayList<Participant>().also { participants -> ((0 until parcel.readInt()).also { for (i in it) participants.add(Participant(parcel)) }) },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (is_archived) 1 else 0)
        parcel.writeInt(if (has_unread_messages) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(updated_at)
        parcel.writeString(message_preview)
        // This flag tells the Parcel constructor whether an Advert record follows.
        if (null != advert) {
            parcel.writeInt(1)
            advert.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        // The count is written before the participants so the reader knows how many records to
        // read.
        parcel.writeInt(participants.size)
        participants.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_DIRECT = "direct"
        const val TYPE_GROUP = "group"
        const val TYPE_PURCHASE = "purchase"

        @JvmField
        val CREATOR: Parcelable.Creator<ChatThread> = object : Parcelable.Creator<ChatThread> {
            override fun createFromParcel(parcel: Parcel): ChatThread {
                return ChatThread(parcel)
            }

            override fun newArray(size: Int): Array<ChatThread?> {
                return arrayOfNulls(size)
            }
        }
    }
}
