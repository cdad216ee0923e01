/*
 * Wraps the view model's category-selection check as a no-argument Boolean function.
 */
package com.solveren.tise.onboard.viewmodel

internal class IsCategorySelectedValidator(
    private val viewModel: OnboardViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.isCategorySelected()
    }
}
