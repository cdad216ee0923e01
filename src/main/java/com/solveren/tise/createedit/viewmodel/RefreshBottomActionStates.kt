/*
 * Publishes a bottom-actions state built from a primary value and a shared secondary holder.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.createedit.view.containers.CreateEditBottomActionsContainer
import kotlin.jvm.internal.Ref

class RefreshBottomActionStates(
    private val model: CreateEditTiseViewModel,
    private val primary: Int,
    private val secondary: Ref.IntRef
) {

    /**
     * Reads secondary.element when invoked, so later writes to the IntRef are picked up.
     */
    suspend operator fun invoke() {
        model._bottomActionsState.value =
            CreateEditBottomActionsContainer.BottomActionsState(primary, secondary.element)
    }
}
