/*
 * Bundles sizes, an optional title and table image, plus mutable arrow and expansion flags.
 */
package com.solveren.tise.search.filters.data

import com.solveren.tise.domain.model.ad.SizeSet

data class SizeSetData(
    val title: String?,
    val sizes: List<SizeSet.Size>,
    val sizeTableImageUrl: String?,
    var hasArrow: Boolean = true,
    var isExpanded: Boolean = false
)
