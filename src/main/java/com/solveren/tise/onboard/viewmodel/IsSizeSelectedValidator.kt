/*
 * Wraps the view model's size-selection check as a no-argument Boolean function.
 */
package com.solveren.tise.onboard.viewmodel

internal class IsSizeSelectedValidator(
    private val viewModel: OnboardViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isSizeSelected()
    }
}
