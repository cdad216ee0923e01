/*
 * Returns a new, empty HashSet of Strings per call, so callers never share an instance.
 */
package com.solveren.tise.onboard.viewmodel

import java.util.HashSet

// Objects for HashSet initialization
internal object SelectedHighlightedBrandIdsSetFactory : () -> HashSet<String> {
    override fun invoke(): HashSet<String> {
        return HashSet()
    }
}
