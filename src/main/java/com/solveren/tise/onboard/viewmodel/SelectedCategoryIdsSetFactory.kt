/*
 * Returns a new, empty HashSet of String ids on each invocation.
 */
package com.solveren.tise.onboard.viewmodel

import java.util.HashSet

internal object SelectedCategoryIdsSetFactory : () -> HashSet<String> {
    override fun invoke(): HashSet<String> {
        return HashSet()
    }
}
