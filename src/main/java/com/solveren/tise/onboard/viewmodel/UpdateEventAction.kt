/*
 * Sets the view model's _event to the held event; LiveData value assignment requires the main
 * thread.
 */
package com.solveren.tise.onboard.viewmodel

internal class UpdateEventAction(
    private val viewModel: OnboardViewModel,
    private val event: OnboardViewModel.Event,
) {
    fun invoke() {
        viewModel._event.value = event
    }
}
