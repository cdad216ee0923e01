/*
 * Carries a chat message's text and optional attachment across Android Parcel boundaries; the
 * Parcel constructor reads fields in the same order writeToParcel writes them, text first and then
 * the attachment.
 */
package com.solveren.tise.domain.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.solveren.tise.domain.model.common.Attachment

data class ChatMessage(val text: String, val attachment: Attachment?): Parcelable {
    /**
     * The !! throws if the text slot holds null, which writeToParcel never writes because text is
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(ChatMessage::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(attachment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            return ChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }

}
