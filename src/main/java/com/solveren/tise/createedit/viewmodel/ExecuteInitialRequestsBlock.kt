/*
 * Flags the view model as set up, then fires its initial location, UI-constants, brands, materials
 * and preflight requests.
 */
package com.solveren.tise.createedit.viewmodel

internal class ExecuteInitialRequestsBlock(private val viewModel: CreateEditTiseViewModel) {
  fun run() {
    viewModel.viewModelIsAllSet = true

    viewModel.loadLocationData()

    viewModel.fetchEditingUiConstants()

    viewModel.brandsDataManager.getBrands()
    viewModel.materialDataManager.getMaterials()

    viewModel.syncPreflightData()
  }
}
