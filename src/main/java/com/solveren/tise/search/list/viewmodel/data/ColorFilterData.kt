/*
 * Adds an optional color code to a list filter entry and passes the other four fields to the
 * parent.
 */
package com.solveren.tise.search.list.viewmodel.data

class ColorFilterData(
    selected: Boolean,
    id: String,
    label: String,
    subheading: String?,
    val colorCode: String?
) : ListFilterData(selected, id, label, subheading)
