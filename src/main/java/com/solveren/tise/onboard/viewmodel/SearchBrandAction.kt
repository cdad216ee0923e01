package com.solveren.tise.onboard.viewmodel

/** Reloads the brand list, filtered by the search key when one is given. */
internal class SearchBrandAction(
    private val searchKey: CharSequence?,
    private val viewModel: OnboardViewModel,
    private val preference: String,
) {
    fun invoke() {
        // A null or empty key loads the unfiltered brands; a whitespace-only key still filters.
        if (searchKey?.isNotEmpty() == true) {
            viewModel.getBrands(preference, true, searchKey.toString())
        } else {
            viewModel.getBrands(preference, false)
        }
    }
}
