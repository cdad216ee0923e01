/*
 * Appends ", for " and the view model's localized text for the given gender to a shared info
 * builder.
 */
package com.solveren.tise.createedit.viewmodel

internal class GenderInfoAppender(
  private val infoBuilder: StringBuilder,
  private val viewModel: CreateEditTiseViewModel
) : (String) -> Unit {
  override fun invoke(mGender: String) {
    infoBuilder.append(", for ").append(viewModel.getGenderLocalizedString(mGender))
  }
}
