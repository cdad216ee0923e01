/*
 * Handles the call that loads an advert. On success, a non-null advert goes to setAd. An error
 * hides the loading indicator and posts an error MessageBar. Loading and any other state fall into
 * the empty else branch.
 */
package com.solveren.tise.review.viewmodel

import android.view.View
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.utils.IconMessage

import kotlinx.coroutines.flow.FlowCollector

internal class SetAdShortIdCollector<T>(private val viewModel: ReviewUserFlowViewModel) : FlowCollector<CallState<Advert, ApiError>> {
    override suspend fun emit(value: CallState<Advert, ApiError>) {
        when (value) {
            is CallState.Success -> {
                // A success with null data is ignored, so no ad is set and the loading indicator
                // keeps its current value.
                value.data?.let { viewModel.setAd(it) }
            }
            is CallState.Error -> {
                viewModel.apply {
                    loadingProgressVisibility.value = View.GONE
                    // The MessageBar text falls back to the generic somethingWentWrong string when
                    // the error carries no message.
                    updateEvent(
                            ReviewUserFlowViewModel.Event.MessageBar(
                                    IconMessage(
                                            message = value.errorMessage
                                                    ?: stringResourceProvider.somethingWentWrong,
                                            type = IconMessage.Type.ERROR
                                    )
                            )
                    )
                }
            }
            else -> {}
        }
    }
}
