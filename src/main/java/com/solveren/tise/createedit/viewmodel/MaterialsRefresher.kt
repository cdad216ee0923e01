/*
 * Asks the view model's material data manager to fetch the materials again.
 */
package com.solveren.tise.createedit.viewmodel

internal class MaterialsRefresher(private val viewModel: CreateEditTiseViewModel) {
  fun run() {
    viewModel.materialDataManager.getMaterials()
  }
}
