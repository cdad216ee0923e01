/*
 * Collects the result states of a block-user call for one advert and applies them to the sections
 * list fragment. On success, it flags the fragment's result data so the content is refreshed and
 * removes the advert from the list. On error, it shows the error message in a message bar.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal class SectionsListBlockUserCollector(
    private val scope: CoroutineScope,
    private val fragment: SectionsListFragment,
    private val advert: Advert
) : FlowCollector<CallState<Void, ApiError>> {
    override suspend fun emit(state: CallState<Void, ApiError>) {
        // States are dropped once the scope is cancelled or the fragment or its parent is no
        // longer added, so the view is never touched after it goes away.
        if (scope.isActive && fragment.isFragmentAndParentAdded()) {
            when (state) {
                is CallState.Success -> {
                    fragment.resultData.putExtra("_refresh_content", true)
                    fragment.deleteItem(advert)
                }
                is CallState.Error -> {
                    fragment.showMessageBar(state.errorMessage)
                }

                else -> {
                    //ignore other states
                }
            }
        }
    }
}
