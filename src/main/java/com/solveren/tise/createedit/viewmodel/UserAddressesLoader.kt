/*
 * A suspending callable that has the view model load the user's addresses.
 */
package com.solveren.tise.createedit.viewmodel

internal class UserAddressesLoader(private val viewModel: CreateEditTiseViewModel) {
  suspend operator fun invoke() {
    viewModel.loadUserAddresses()
  }
}
