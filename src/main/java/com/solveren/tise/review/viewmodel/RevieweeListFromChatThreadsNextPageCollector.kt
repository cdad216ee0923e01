/*
 * Hands each state of the next-page chat-thread call to the same handler as
 * RevieweeListFromChatThreadsCollector, with the same by-reference flag. Both classes pass
 * identical arguments, so the handling does not depend on which one collects.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class RevieweeListFromChatThreadsNextPageCollector<T>(
    private val viewModel: ReviewUserFlowViewModel,
    private val isFirstPage: Ref.BooleanRef
) : FlowCollector<CallState<ResultsResponse<ChatThread>, ApiError>> {
    override suspend fun emit(value: CallState<ResultsResponse<ChatThread>, ApiError>) {
        viewModel.getRevieweeListFromChatThreadsOnResult(isFirstPage, value)
    }
}
