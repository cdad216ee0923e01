/*
 * Returns a new, empty HashSet of OnboardViewModel.OnboardStep values on every call.
 */
package com.solveren.tise.onboard.viewmodel

import java.util.HashSet

internal object SkippedStepsFactory : () -> HashSet<OnboardViewModel.OnboardStep> {
    override fun invoke(): HashSet<OnboardViewModel.OnboardStep> {
        return HashSet()
    }
}
