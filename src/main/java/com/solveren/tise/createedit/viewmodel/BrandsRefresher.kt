/*
 * Asks the view model's brands data manager to fetch the brands again.
 */
package com.solveren.tise.createedit.viewmodel

internal class BrandsRefresher(private val viewModel: CreateEditTiseViewModel) {
  fun run() {
    viewModel.brandsDataManager.getBrands()
  }
}
