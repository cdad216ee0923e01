/*
 * Wraps the view model's gender-selection check as a no-argument Boolean function.
 */
package com.solveren.tise.onboard.viewmodel

internal class IsGenderSelectedValidator(
    private val viewModel: OnboardViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isGenderSelected()
    }
}
