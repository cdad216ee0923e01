package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.domain.model.ad.Brand

import kotlin.comparisons.compareValues

/**
 * Puts selected brands first; brands within each group are sorted by name.
 */
internal object BrandSortComparator : Comparator<Brand> {
    /**
     * Selected brands always sort before unselected ones, and names order each group; for example,
     * {B selected, A unselected, C selected} sorts as B, C, A.
     */
    override fun compare(brand1: Brand, brand2: Brand): Int {
        return when {
            brand1.selected && brand2.selected -> {
                // Both selected - sort alphabetically
                compareValues(brand1.name, brand2.name)
            }
            brand1.selected -> {
                // Only brand1 selected - it comes first
                -1
            }
            brand2.selected -> {
                // Only brand2 selected - it comes first
                1
            }
            else -> {
                // Neither selected - sort alphabetically
                compareValues(brand1.name, brand2.name)
            }
        }
    }
}
