/*
 * Puts the given string under the size key in the shared attributes map, overwriting any earlier
 * entry.
 */
package com.solveren.tise.createedit.viewmodel

private class SizeAttributeSetter(private val attributes : HashMap<String, String>) : (String) -> Unit {
    override fun invoke(it: String) {
        attributes["size"] = it
    }
}
