/*
 * String constants for how accurately an ad's location is given: exact or approximate.
 */
package com.solveren.tise.domain.model.ad

object LocationAccuracy {

    const val EXACT = "exact"
    const val APPROXIMATE = "approximate"

}
