/*
 * Puts the given string under the category_id key in the shared attributes map, overwriting any
 * earlier entry.
 */
package com.solveren.tise.createedit.viewmodel

private class CategoryAttributeSetter(private val attributes : HashMap<String, String>) : (String) -> Unit {
    override fun invoke(it: String) {
        attributes["category_id"] = it
    }
}
