/*
 * Passes a push token first to the Intercom sync use case, then to the backend through a coroutine
 * on the app-wide scope, so invoke returns before the upload finishes.
 */
package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.push.PushToken
import com.solveren.tise.domain.repo.PushTokenRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdatePushTokenUseCase @Inject constructor(
    private val pushTokenRepository: PushTokenRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val syncIntercomPushTokenUseCase: SyncIntercomPushTokenUseCase,
) {

    operator fun invoke(tokenData: PushToken) {
        // update on intercom
        syncIntercomPushTokenUseCase.invoke(tokenData)

        coroutineScope.launch {
            pushTokenRepository.updateNotificationToken(tokenData)
                .collect { callState ->
                    if (callState is CallState.Success) {
                        // Only a success state is logged; any other state emitted by the flow
                        // passes through with no action or report.
                        Timber.i("Sent updated FCM push token to server")
                    }
                }
        }
    }
}
