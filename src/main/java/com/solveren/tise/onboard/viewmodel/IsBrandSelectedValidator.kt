/*
 * Exposes the view model's brand-selection check as a Boolean function, re-evaluated per call.
 */
package com.solveren.tise.onboard.viewmodel

// Validator implementations
internal class IsBrandSelectedValidator(
    private val viewModel: OnboardViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isBrandSelected()
    }
}
