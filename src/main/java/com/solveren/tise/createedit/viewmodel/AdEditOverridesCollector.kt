/*
 * Collects edit-override call results into the view model's disabled action ids, then refreshes
 * the bottom action states so they match the new set.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.domain.model.ad.AdEditOverride
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class AdEditOverridesCollector<T>(private val viewModel: CreateEditTiseViewModel) :
  FlowCollector<CallState<AdEditOverride, ApiError>> {
  override suspend fun emit(value: CallState<AdEditOverride, ApiError>) {
    if (value is CallState.Success) {
      value.data?.let { ui ->
        viewModel.disabledActionIds.clear()
        viewModel.disabledActionIds.addAll(ui.getDisabledIds())
        viewModel.refreshBottomActionStates()
      }
    }
  }
}
