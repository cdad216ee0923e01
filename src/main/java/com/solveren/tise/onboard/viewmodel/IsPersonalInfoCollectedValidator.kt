/*
 * Wraps the view model's personal-info check as a no-argument Boolean function.
 */
package com.solveren.tise.onboard.viewmodel

internal class IsPersonalInfoCollectedValidator(
    private val viewModel: OnboardViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isPersonalInfoCollected()
    }
}
