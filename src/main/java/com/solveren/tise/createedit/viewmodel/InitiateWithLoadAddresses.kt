/*
 * Wraps the model's loadUserAddresses as an invokable suspending command.
 */
package com.solveren.tise.createedit.viewmodel

class InitiateWithLoadAddresses(private val model: CreateEditTiseViewModel) {

    suspend operator fun invoke() {
        model.loadUserAddresses()
    }
}
