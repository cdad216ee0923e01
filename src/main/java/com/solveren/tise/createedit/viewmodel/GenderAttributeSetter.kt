/*
 * Puts the given string under the gender key in the shared attributes map, overwriting any earlier
 * entry.
 */
package com.solveren.tise.createedit.viewmodel

private class GenderAttributeSetter(private val attributes : HashMap<String, String>) : (String) -> Unit {
    override fun invoke(it: String) {
        attributes["gender"] = it
    }
}
