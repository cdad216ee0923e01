/*
 * Suspending command that hands prepared form data to the model as it is, with no stats update.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.create.view.model.CreateEditAdData

class InitiateWithUpdateData(
    private val model: CreateEditTiseViewModel,
    private val data: CreateEditAdData
) {

    suspend operator fun invoke() {
        model.updateWithCreateEditData(data)
    }
}
