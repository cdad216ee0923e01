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
 * Subclasses store their parameters and callback in fields, then call execute(); execute() reads
 * those fields at once, through getRequest() and onResulted(), so a later call that stores new ones
 * changes neither this call's request nor where its result goes.
 */
abstract class AbsPromptUseCase<C, R>(
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper
) {
    /**
     * Must be assigned before execute(), or execute() throws UninitializedPropertyAccessException.
     */
    protected lateinit var callback: (C) -> Unit

    protected fun execute() {
        val request = getRequest()
        val onResult = onResulted()
        coroutineScope.launch {
            request.collect {
                when (it) {
                    is CallState.Success -> {
                        // Reward points are saved before the callback runs. States other than
                        // Success and Error never reach the callback.
                        if (it.data is RewardResponse) {
                            (it.data as RewardResponse).reward?.points?.let { points ->
                                userPrefHelper.saveRewardPoints(points)
                            }
                        }
                        notifyResult(onResult, it.data)
                    }

                    is CallState.Error -> notifyResult(onResult, null)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The callback always runs on mainDispatcher, whatever thread the flow emits on.
     */
    private suspend fun notifyResult(onResult: (R?) -> Unit, result: R?) = withContext(mainDispatcher) {
        onResult(result)
    }

    abstract fun getRequest(): Flow<CallState<R, ApiError>>

    /**
     * Returns what to do with this call's result, bound to the fields as they are when execute()
     * runs.
     */
    abstract fun onResulted(): (R?) -> Unit
}
