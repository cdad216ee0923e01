/*
 * Lists actions that are switched off when editing an ad, each with an optional reason.
 */
package com.solveren.tise.domain.model.ad

data class AdEditOverride(
    val disabled: List<Disabled>?
) {
    data class Disabled(
        val id: String,
        val reason: String?
    ) {
        object Ids {
            const val DELETE = "delete"
            const val REVIEW_BUYER = "review_buyer"
            const val MARK_AVAILABLE = "mark_available"
        }
    }

    /**
     * Returns an empty list when disabled is null, so callers never handle null.
     */
    fun getDisabledIds(): List<String> {
        val result: MutableList<String> = ArrayList()

        disabled?.forEach { disabled ->
            result.add(disabled.id)
        }

        return result
    }
}
