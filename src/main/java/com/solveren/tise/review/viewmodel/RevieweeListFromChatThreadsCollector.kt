/*
 * Forwards every state of the chat-thread page call unchanged to
 * getRevieweeListFromChatThreadsOnResult, together with a first-page flag. The flag is passed as a
 * BooleanRef, so any change the handler makes to it stays visible to whoever created the ref.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.common.error.ApiError

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class RevieweeListFromChatThreadsCollector<T>(
    private val viewModel: ReviewUserFlowViewModel,
    private val isFirstPage: Ref.BooleanRef
) : FlowCollector<CallState<ResultsResponse<ChatThread>, ApiError>> {
    override suspend fun emit(value: CallState<ResultsResponse<ChatThread>, ApiError>) {
        viewModel.getRevieweeListFromChatThreadsOnResult(isFirstPage, value)
    }
}
