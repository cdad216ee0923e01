/*
 * Extends Message with an Int emojiUnicode value; the sound Uri defaults to null.
 */
package com.solveren.tise.utils

import android.net.Uri

class EmojiMessage @JvmOverloads constructor(text: CharSequence, val emojiUnicode: Int, soundUri: Uri? = null) :
    Message(text, soundUri)
