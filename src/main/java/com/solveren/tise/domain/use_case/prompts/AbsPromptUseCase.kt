package com.solveren.tise.domain.use_case.prompts

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.response.RewardResponse
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses store their parameters and callback in fields, then call execute(); getRequest() and
 * onResulted() read those fields later, inside the launched coroutine.
 */
abstract class AbsPromptUseCase<C, R>(
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper
) {
    /**
     * Must be assigned before execute(), or the first result throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var callback: (C) -> Unit

    protected fun execute() {
        coroutineScope.launch {
            getRequest().collect {
                when (it) {
                    is CallState.Success -> {
                        // Reward points are saved before the callback runs. States other than
                        // Success and Error never reach the callback.
                        if (it.data is RewardResponse) {
                            (it.data as RewardResponse).reward?.points?.let { points ->
                                userPrefHelper.saveRewardPoints(points)
                            }
                        }
                        notifyResult(it.data)
                    }

                    is CallState.Error -> notifyResult(null)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The callback always runs on mainDispatcher, whatever thread the flow emits on.
     */
    private suspend fun notifyResult(result: R?) = withContext(mainDispatcher) {
        onResulted(result)
    }

    abstract fun getRequest(): Flow<CallState<R, ApiError>>

    abstract fun onResulted(result: R?)
}
