/*
 * Handles the emissions of a category fetch for the onboard view model. It writes straight into
 * the view model's LiveData fields: the fetch-in-progress flag, the categories list and the error
 * text. Before publishing, it marks each subcategory whose id is in the view model's
 * selectedCategoryIdsSet as selected.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardViewModelCategoriesCollector(
    private val viewModel: OnboardViewModel
) : FlowCollector<CallState<List<Category>, ApiError>> {
    override suspend fun emit(value: CallState<List<Category>, ApiError>) {
        // Cleared on every emitted state, before the state is checked, so a loading emission also
        // sets the flag to false.
        viewModel.isCategoryFetchInProgress.value = false

        when (value) {
            is CallState.Success -> {
                val categories: MutableList<Category> = mutableListOf()

                // Null data leaves the list empty, so observers get an empty list rather than no
                // update.
                value.data?.let {
                    categories.addAll(it)
                }

                // Mark the subcategories the user has already selected
                categories.forEachIndexed { index, category ->
                    val subcategories = category.subcategories ?: arrayOf()
                    // The array is changed in place, and a null subcategories field becomes a new
                    // empty array.
                    subcategories.forEachIndexed { subIndex, subcategory ->
                        if (viewModel.selectedCategoryIdsSet.contains(subcategory.id)) {
                            subcategory.selected = true
                            subcategories[subIndex] = subcategory
                        }
                    }
                    // Writing the array back turns a null subcategories field into an empty array
                    // on the category itself.
                    category.subcategories = subcategories

                    categories[index] = category
                }

                viewModel.categories.value = categories
            }

            is CallState.Error -> {
                // Prefers the server's error message and falls back to the generic localized
                // string when the error or its message is null.
                viewModel.error.value =
                    value.error?.errorMessage ?:
                    viewModel.stringResourceProvider.getString(R.string.something_went_wrong)
            }
            else -> {}
        }
    }
}
