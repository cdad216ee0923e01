/*
 * Flattens a dismissable prompt, made of ordered pages and actions, into an Android Parcel and
 * rebuilds it. Prompt, Page and Action each pair a hand-written writeToParcel with a Creator.
 * Prompt.writeToParcel writes its own fields, then writes each list as a count followed by every
 * element's fields. Prompt.Creator reads the same sequence back through Page.CREATOR and
 * Action.CREATOR. Each reader must consume values in exactly the order its writer produced them,
 * because a Parcel holds no field names and one mismatch shifts every later read.
 */
package com.solveren.tise.domain.model.prompts

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.parcelableCreator

data class Prompt(
    val canDismiss: Boolean,
    val id: String,
    val placement: String,
    val pages: List<Page>,
    val actions: List<Action>,
) : Parcelable {
    data class Page(val text: String?, val heading: String?, val image: Icon?, val video: Icon?) :
        Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Page> = Creator()
        }

        class Creator : Parcelable.Creator<Page> {
            /**
             * Reads text and heading, then reads an int presence flag for each icon: 0 yields
             * null, and any other value reads an Icon through the creator that parcelableCreator
             * finds for that type.
             */
            override fun createFromParcel(parcel: Parcel) = Page(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Icon>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Icon>().createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<Page?>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            out.writeString(heading)
            // The flag comes before the icon so the reader knows whether icon data follows, and a
            // null icon writes only the 0.
            if (image == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                image.writeToParcel(out, flags)
            }

            if (video == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                video.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0
    }

    data class Action(
        val preferred: Boolean,
        val method: String,
        val text: String,
        val url: String,
        val deeplink: String?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Action> = Creator()
        }

        class Creator : Parcelable.Creator<Action> {
            /**
             * Booleans are sent as ints, so any nonzero value reads as true. The three non-null
             * strings throw on a null read, while deeplink may come back null.
             */
            override fun createFromParcel(parcel: Parcel) = Action(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Action?>(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (preferred) 1 else 0)
            out.writeString(method)
            out.writeString(text)
            out.writeString(url)
            out.writeString(deeplink)
        }

        override fun describeContents(): Int = 0
    }

    class Creator : Parcelable.Creator<Prompt> {
        override fun createFromParcel(parcel: Parcel): Prompt {
            // List(n) calls the page reader n times in sequence, so every page is read before the
            // action count, matching the write order.
            return Prompt(parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) {
                    Page.CREATOR.createFromParcel(parcel)
                },
                List(parcel.readInt()) {
                    Action.CREATOR.createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int) = arrayOfNulls<Prompt?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prompt> = Creator()

        const val METHOD_GET = "GET"
        const val METHOD_POST = "POST"

        const val PLACEMENT_PROFILE = "profile"
        const val PLACEMENT_FULLSCREEN = "fullscreen"

        const val ACTION_FIRST_CASH_STORE_VIEW = "first_cash_store_view"
        const val ACTION_VIEW_CASH_STORE_INFO = "view_cash_store_info"
    }

    /**
     * For example, two pages and one action write the flag, id, placement, 2, both pages, 1, then
     * the action.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (canDismiss) 1 else 0)
        out.writeString(id)
        out.writeString(placement)
        out.writeInt(pages.size)
        pages.forEach { it.writeToParcel(out, flags) }
        out.writeInt(actions.size)
        actions.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0
}
