/*
 * Holds a reviewable user's details, with a mutable selected flag that starts false.
 */
package com.solveren.tise.domain.model.review

data class Reviewee(
    val userId: String,
    val username: String,
    val picture: String,
    val name: String?,
    var selected: Boolean = false
)
