/*
 * Holds a platform name and selected flag, both mutable; selected starts false.
 */
package com.solveren.tise.domain.model.review

data class TradePlatform(
    var name: String,
    var selected: Boolean = false
)
