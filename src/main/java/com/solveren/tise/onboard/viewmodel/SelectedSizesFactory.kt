/*
 * Builds a new map with its own empty HashSet for each of TOPS, BOTTOMS and SHOES, so lookups by
 * those three keys return a set rather than null from the start.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.onboard.data.model.SizeFor
import com.solveren.tise.onboard.data.model.SizeItem

import java.util.HashMap
import java.util.HashSet

internal object SelectedSizesFactory : () -> HashMap<SizeFor, HashSet<SizeItem>> {
    override fun invoke(): HashMap<SizeFor, HashSet<SizeItem>> {
        return hashMapOf(
            SizeFor.TOPS to HashSet(),
            SizeFor.BOTTOMS to HashSet(),
            SizeFor.SHOES to HashSet()
        )
    }
}
