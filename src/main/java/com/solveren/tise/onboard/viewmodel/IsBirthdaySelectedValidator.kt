/*
 * Wraps the view model's birthday check as a no-argument Boolean function.
 */
package com.solveren.tise.onboard.viewmodel

internal class IsBirthdaySelectedValidator(
    private val viewModel: OnboardViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isBirthdaySelected()
    }
}
