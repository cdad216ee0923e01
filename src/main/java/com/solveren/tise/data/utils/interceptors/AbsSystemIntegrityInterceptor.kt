/*
 * Answers a server demand for device integrity. initiate receives the original request, its
 * response and the chain, and reads the nonce from the tise-device-integrity-nonce response
 * header. It hands that nonce to the subclass's requestIntegrityToken and retries the request once
 * with a tise-device-token header of the form integrityType=token. Subclasses supply the token
 * source, the error message and the type prefix. A missing nonce or an empty token returns the
 * original response untouched.
 */
package com.solveren.tise.data.utils.interceptors

import com.solveren.tise.data.utils.interceptors.privileged.AbsPrivilegedSessionInterceptor
import com.solveren.tise.domain.utils.toSentryHint

import io.sentry.Sentry

import java.io.IOException
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

abstract class AbsSystemIntegrityInterceptor : AbsPrivilegedSessionInterceptor() {
    companion object {
        const val DEVICE_INTEGRITY_NONCE = "tise-device-integrity-nonce"
        const val TISE_DEVICE_TOKEN = "tise-device-token"
    }

    override fun getSupportedTypes(): List<String> = listOf("device")

    override fun initiate(request: Request, response: Response, chain: Interceptor.Chain): Response {
        Timber.d("Needs system integrity for: %s", request.url.encodedPath)

        val nonceValue = getNonceValue(response) ?: kotlin.run {
            Sentry.captureException(Throwable("System integrity check requested but couldn't find nonce value"))
            return response
        }

        Timber.d("Nonce: %s", nonceValue)

        // runBlocking holds the OkHttp thread until the suspend call finishes. Any failure is
        // reported to Sentry and rethrown as IOException, the exception type OkHttp interceptors
        // may throw.
        val tisePlayIntegrityToken = runBlocking {
            try {
                requestIntegrityToken(nonceValue)
            } catch (e: Exception) {
                Sentry.captureException(e, "Error when checking system integrity".toSentryHint())
                throw IOException(integrityErrorMessage)
            }
        }

        if (tisePlayIntegrityToken.isNullOrEmpty()) {
            return response
        }

        Timber.d("Generated token: %s", tisePlayIntegrityToken.take(10))

        // The first response is closed before the retry so its body and connection are released.
        response.close()

        val newRequest = request
            .newBuilder()
            .addHeader(TISE_DEVICE_TOKEN, "$integrityType=$tisePlayIntegrityToken")
            .build()

        return chain.proceed(newRequest)
    }

    private fun getNonceValue(response: Response): String? {
        val nonceValue = response.headers[DEVICE_INTEGRITY_NONCE]

        if (nonceValue != null) {
            return nonceValue
        }

        return null
    }

    abstract val integrityErrorMessage: String

    abstract val integrityType: String

    @Throws(InterruptedException::class, ExecutionException::class)
    abstract suspend fun requestIntegrityToken(nonce: String?): String?
}
