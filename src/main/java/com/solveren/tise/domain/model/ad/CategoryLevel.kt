/*
 * Three category levels, each carrying the lowercase string form of its name.
 */
package com.solveren.tise.domain.model.ad

enum class CategoryLevel(val value: String) {
    LEAF("leaf"),
    INTERMEDIATE("intermediate"),
    TOP("top")
}
