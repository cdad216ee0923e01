/*
 * Groups size items for tops, bottoms and shoes; getSizes keeps only each item's label and drops
 * position and selection.
 */
package com.solveren.tise.onboard.data.model

import com.solveren.tise.domain.model.onboard.Sizes

data class SizeBundle(
    val topsSizes: List<SizeItem>,
    val bottomsSizes: List<SizeItem>,
    val shoesSizes: List<SizeItem>
) {
    fun getSizes(): Sizes {
        return Sizes(
            topsSizes.map { it.size },
            bottomsSizes.map { it.size },
            shoesSizes.map { it.size }
        )
    }
}
