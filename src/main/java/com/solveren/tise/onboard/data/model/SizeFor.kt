/*
 * Enumerates the three size categories: tops, bottoms and shoes.
 */
package com.solveren.tise.onboard.data.model

enum class SizeFor {
    TOPS, BOTTOMS, SHOES
}
