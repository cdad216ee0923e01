/*
 * A Message with an image Uri and a Shape; each Shape carries a lowercase string form.
 */
package com.solveren.tise.utils

import android.net.Uri

class ImageMessage @JvmOverloads constructor(text: CharSequence, val imageShape: Shape, val imageUrl: Uri, soundUri: Uri? = null) : Message(text, soundUri) {
    enum class Shape(val shape: String) {
        ROUND("round"),
        SQUARE("square")
    }
}
