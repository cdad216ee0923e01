/*
 * Pushes editing UI constants from successful call results into the view model's
 * `_editingUiConstants` holder, storing null if a success carries no data; loading and error
 * states leave the last value in place.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.domain.model.ad.EditingUiConstants
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class EditingUiConstantsCollector<T>(private val viewModel: CreateEditTiseViewModel) :
  FlowCollector<CallState<EditingUiConstants, ApiError>> {
  override suspend fun emit(value: CallState<EditingUiConstants, ApiError>) {
    if (value is CallState.Success) {
      viewModel._editingUiConstants.value = value.data
    }
  }
}
