/*
 * Copies shipping constants from a successful call into the ad's location shipping data, drops a
 * selected size that the new categories no longer contain, then tells the view model the constants
 * are ready. Non-success results and null data change nothing. If location shipping data is null,
 * only its three writes are skipped.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.shipping.ShippingTypeConstants

import kotlinx.coroutines.flow.FlowCollector

internal class ShippingConstantsCollector<T>(private val viewModel: CreateEditTiseViewModel) :
  FlowCollector<CallState<ShippingTypeConstants, ApiError>> {
  override suspend fun emit(value: CallState<ShippingTypeConstants, ApiError>) {
    if (value is CallState.Success) {
      value.data?.let { constants ->
        viewModel.createEditAdData.locationShippingData?.shippingSizesEnable =
          constants.shippingSizesEnable()
        viewModel.createEditAdData.locationShippingData?.allowMeet = constants.allowMeet
        viewModel.createEditAdData.locationShippingData?.shippingSizes =
          constants.shippingSizeCategories

        // Clear the selected size if it is no longer among the available categories
        viewModel.createEditAdData.selectedShippingSizeId?.also { id ->
          constants.shippingSizeCategories.filter { it.id == id }.also {
            if (it.isEmpty()) {
              viewModel.createEditAdData.selectedShippingSizeId = null
            }

            // Runs whether or not the id matched; when nothing is selected, the elvis below makes
            // the same single call.
            viewModel.onShippingConstantsReady()
          }
        } ?: viewModel.onShippingConstantsReady()
      }
    }
  }
}
