/*
 * Holds one category filter entry with a mutable two-state selection and a selected count shown as
 * a capped badge label.
 */
package com.solveren.tise.search.filters.data

data class CategoryFilterNode(

    val id: String,
    val title: String,
    var selection: Selection = Selection.UNSELECTED,
    var selectedCount: Int = 0,
    var allXXXSelected: Boolean = false

) {
    fun changeSelection(newSelection: Selection? = null): Selection {
        // A null argument flips the current state; a non-null one is assigned as given.
        selection = newSelection ?: when (selection) {
            Selection.SELECTED -> Selection.UNSELECTED
            Selection.UNSELECTED -> Selection.SELECTED
        }

        return selection
    }

    val isSelected: Boolean
        get() = selection == Selection.SELECTED

    val badgeCountText: String? get() = when {
        selectedCount == 0 -> null
        // For example, 12 shows "9+", while zero shows no badge.
        selectedCount > 9 -> "9+"
        else -> selectedCount.toString()
    }

    enum class Selection {
        UNSELECTED,
        SELECTED
    }
}
