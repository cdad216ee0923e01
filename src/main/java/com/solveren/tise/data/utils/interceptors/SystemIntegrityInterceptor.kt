/*
 * Requests a Play Integrity token bound to the given nonce, and tries again only when the service
 * error code is in a fixed list. Each attempt blocks on the Play task with Tasks.await. Between
 * attempts the coroutine suspends for the next backoff delay. A success or a non-retryable failure
 * ends the loop, and three retryable failures in a row give null.
 */
package com.solveren.tise.data.utils.interceptors

import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.solveren.tise.commons.StringResourceProvider
import kotlinx.coroutines.delay
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SystemIntegrityInterceptor @Inject constructor(
    private val integrityManager: IntegrityManager,
    private val stringResourceProvider: StringResourceProvider
) : AbsSystemIntegrityInterceptor() {

    companion object {
        private const val GOOGLE_CLOUD_PROJECT_ID = 743860924559L
    }

    /**
     * These service error codes lead to another attempt. Any other code, or any exception that is
     * not an IntegrityServiceException, does not.
     */
    private val errorCodesToRetry: ArrayList<Int> by lazy {
        arrayListOf(-12, -100, -8)
    }

    private val exponentialBackoffDelays: ArrayList<Long> by lazy { // the delays are in milliseconds
        arrayListOf(5000, 10000, 20000)
    }

    /**
     * There is one attempt per delay, so at most three. After three retryable failures the total
     * wait is 5000 + 10000 + 20000 = 35000 ms, including the wait after the last attempt, before
     * null is returned.
     */
    override suspend fun requestIntegrityToken(nonce: String?): String? {
        for (delay in exponentialBackoffDelays) {
            val task = integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder()
                    .setNonce(nonce)
                    .setCloudProjectNumber(GOOGLE_CLOUD_PROJECT_ID)
                    .build()
            )
            val result = try {
                Tasks.await(task)
            } catch (e: ExecutionException) {
                // Only a retryable failure is retried; any other still reaches the caller.
                if (!shouldRetry(task.exception)) throw e
                null
            }
            // A success ends the loop at once.
            if (!shouldRetry(task.exception))
                return result?.token()

            // retry after some time
            delay(delay)
        }

        return null
    }

    /**
     * A null exception, as after a success, gives false.
     */
    private fun shouldRetry(exception: Exception?): Boolean {
        return (exception as? IntegrityServiceException)?.run {
            errorCodesToRetry.contains(errorCode)
        } ?: false
    }

    override val integrityErrorMessage: String get() = stringResourceProvider.getUpdatePlayServicesErrorMessage()

    override val integrityType: String = "play-integrity"
}
