/*
 * Command that sets the model's event state to the given event.
 */
package com.solveren.tise.createedit.viewmodel

class UpdateEvent(
    private val model: CreateEditTiseViewModel,
    private val value: CreateEditTiseViewModel.Event
) {

    suspend operator fun invoke() {
        model._event.value = value
    }
}
