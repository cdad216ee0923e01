/*
 * Carries an id, title, description and an icon given either as a drawable or as a URL for one
 * chip. The constructor is private, so instances come only from the nested Builder, whose setters
 * return the same builder for chaining.
 */
package com.solveren.tise.widgets.chip

import android.graphics.drawable.Drawable

class ChipButtonData private constructor(
    val id: String?,
    val title: String?,
    val description: String?,
    val iconDrawable: Drawable?,
    val iconUrl: String?
) {
    data class Builder(
        var id: String? = null,
        var title: String? = null,
        var description: String? = null,
        var iconDrawable: Drawable? = null,
        var iconUrl: String? = null
    ) {
        fun id(id: String) = apply { this.id = id }

        fun title(title: String) = apply { this.title = title }

        fun description(description: String) = apply { this.description = description }

        fun iconDrawable(iconDrawable: Drawable) = apply { this.iconDrawable = iconDrawable }

        fun iconUrl(iconUrl: String) = apply { this.iconUrl = iconUrl }

        /**
         * Unset fields reach the data object as null, so build succeeds even with nothing set.
         */
        fun build() = ChipButtonData(id, title, description, iconDrawable, iconUrl)
    }
}
