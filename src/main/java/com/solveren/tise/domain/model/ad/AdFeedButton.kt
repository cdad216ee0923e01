/*
 * Describes a button shown on an ad in the feed, carrying its position, style, optional text and
 * icon, and a link to open; Parcelize generates the Parcel code.
 */
package com.solveren.tise.domain.model.ad

import android.os.Parcelable
import androidx.annotation.StringDef
import com.solveren.tise.domain.model.common.Icon
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdFeedButton(
    @AdFeedButtonPosition val position: String,
    @AdFeedButtonStyle val style: String,
    val text: String?,
    val icon: Icon?,
    val universalLink: String
) : Parcelable {

    companion object {
        const val POSITION_LEFT = "left"
        const val POSITION_RIGHT = "right"

        const val STYLE_PRIMARY = "primary"
        const val STYLE_SECONDARY = "secondary"
        const val STYLE_ICON = "icon"
    }

    /**
     * Source-retention StringDef lets lint restrict position and style to the constants above;
     * nothing checks them at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        POSITION_LEFT,
        POSITION_RIGHT
    )
    annotation class AdFeedButtonPosition

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        STYLE_PRIMARY,
        STYLE_SECONDARY,
        STYLE_ICON
    )
    annotation class AdFeedButtonStyle
}
