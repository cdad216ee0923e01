/*
 * Holds one selectable filter option, where only the selected flag can change.
 */
package com.solveren.tise.search.list.viewmodel.data

open class ListFilterData(
    var selected: Boolean,
    val id: String,
    val label: String,
    val subheading: String?
)
