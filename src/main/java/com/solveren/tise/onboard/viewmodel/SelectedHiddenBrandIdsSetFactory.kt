/*
 * Creates a new, empty mutable HashSet of Strings per invocation.
 */
package com.solveren.tise.onboard.viewmodel

import java.util.HashSet

internal object SelectedHiddenBrandIdsSetFactory : () -> HashSet<String> {
    override fun invoke(): HashSet<String> {
        return HashSet()
    }
}
