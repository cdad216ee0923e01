/*
 * Assigns the held toggle event to the view model's toggleSizeSelectionEvent; LiveData value
 * assignment must happen on the main thread.
 */
package com.solveren.tise.onboard.viewmodel

internal class UpdateSizeSelectionEventAction(
    private val viewModel: OnboardViewModel,
    private val value: OnboardViewModel.ToggleSizeSelectionEvent,
) {
    fun invoke() {
        viewModel.toggleSizeSelectionEvent.value = value
    }
}
