/*
 * A Message whose Type selects its styling: each getter looks its resource up in a companion map
 * keyed by type on every access, and falls back to a default or null when the type has no entry.
 */
package com.solveren.tise.utils

import android.net.Uri
import com.solveren.tise.R
import com.solveren.tise.utils.IconMessage.Type.ERROR
import com.solveren.tise.utils.IconMessage.Type.PLAIN
import com.solveren.tise.utils.IconMessage.Type.REWARD
import com.solveren.tise.utils.IconMessage.Type.SUCCESS
import com.solveren.tise.utils.IconMessage.Type.WARNING

class IconMessage @JvmOverloads constructor(message: CharSequence, val type: Type,  soundUri: Uri? = null) : Message(message, soundUri) {

    /**
     * Every Type has an icon entry, so the bell fallback only applies to a Type added without one.
     */
    val iconDrawableRes: Int
        get() = MESSAGE_TYPE_TO_ICON_MAP[type] ?: R.drawable.ic_bell_white_32dp

    /**
     * Non-null only for REWARD.
     */
    val iconBackgroundDrawableRes: Int?
        get() = MESSAGE_TYPE_TO_ICON_BG_COLOR_MAP[type]

    /**
     * Null for PLAIN and SUCCESS, which have no tint entry.
     */
    val iconTintRes: Int?
        get() = MESSAGE_TYPE_TO_ICON_TINT_COLOR_MAP[type]

    /**
     * REWARD has no entry, so it falls back to very_light_accent, the same color PLAIN and SUCCESS
     * map to.
     */
    val backgroundColorRes: Int get() = MESSAGE_TYPE_TO_BG_COLOR_MAP[type] ?: R.color.very_light_accent
    val paddingRes: Int? get() =  if (type == REWARD) R.dimen._3sdp else  null
    /**
     * Only ERROR sets a text color; every other type returns null.
     */
    val textColor: Int? get() =  if (type == ERROR) R.color.neutral_100 else  null

    enum class Type {
        PLAIN, SUCCESS, REWARD, WARNING, ERROR
    }

    companion object {
        private val MESSAGE_TYPE_TO_ICON_MAP = mapOf(
                PLAIN to R.drawable.ic_message_bar_type_info,
                SUCCESS to R.drawable.ic_message_bar_type_success,
                ERROR to R.drawable.ic_message_bar_type_error,
                REWARD to R.drawable.ic_diamond,
                WARNING to R.drawable.ic_message_bar_type_warning
        )

        private val MESSAGE_TYPE_TO_ICON_BG_COLOR_MAP = mapOf(
                REWARD to R.drawable.bg_message_bar_icon
        )

        private val MESSAGE_TYPE_TO_BG_COLOR_MAP = mapOf(
                PLAIN to R.color.very_light_accent,
                SUCCESS to R.color.very_light_accent,
                ERROR to R.color.text_color_primary,
                WARNING to R.color.bg_tise_status_warning
        )

        private val MESSAGE_TYPE_TO_ICON_TINT_COLOR_MAP = mapOf(
                ERROR to R.color.neutral_100,
                WARNING to R.color.black,
                REWARD to R.color.neutral_100
        )
    }
}
