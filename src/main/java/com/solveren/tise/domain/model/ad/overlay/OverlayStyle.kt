/*
 * A named overlay style with its own font and uppercase settings for the title, detail and price
 * text.
 */
package com.solveren.tise.domain.model.ad.overlay

data class OverlayStyle(
    val name: String,
    val defaultPosition: String,
    val title: TextComponent,
    val detail: TextComponent,
    val price: TextComponent
) {
    data class TextComponent(
        var font: String,
        val uppercaseString: Boolean
    )
}
