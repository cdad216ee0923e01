/*
 * Represents UI text either as a ready string or as a string resource with format arguments,
 * resolved only when a Context is supplied.
 */
package com.solveren.tise.domain.model

import android.content.Context
import androidx.annotation.StringRes

sealed class UiText {
    data class DynamicString(val value: String?) : UiText()
    data class StringResource(
        @StringRes val id: Int,
        val args: List<Any> = emptyList()
    ) : UiText()

    /**
     * For resources, spreads args into getString as format arguments; DynamicString may return
     * null.
     */
    fun asString(context: Context): String? {
        return when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(id, *(args).toTypedArray())
        }
    }
}
