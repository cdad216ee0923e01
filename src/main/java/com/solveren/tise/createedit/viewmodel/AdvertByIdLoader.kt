/*
 * A suspending callable that loads one advert into the view model by its short id.
 */
package com.solveren.tise.createedit.viewmodel

internal class AdvertByIdLoader(
  private val viewModel: CreateEditTiseViewModel,
  private val advertShortId: String
) {
  suspend operator fun invoke() {
    viewModel.loadAdvertById(advertShortId)
  }
}
