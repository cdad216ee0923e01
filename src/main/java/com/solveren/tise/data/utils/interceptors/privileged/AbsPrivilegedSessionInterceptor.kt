/*
 * Base OkHttp interceptor that lets a subclass add headers for each request path, sends the
 * request, and passes a 401 response to the subclass's initiate. It does so only when the
 * response's privileged-session header names a type that the subclass supports. Any other response
 * is returned unchanged.
 */
package com.solveren.tise.data.utils.interceptors.privileged

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class AbsPrivilegedSessionInterceptor: Interceptor {

    companion object {
        private const val HEADER_PRIVILEGED_SESSION_REQUIRED = "tise-privileged-session-required"
        private const val RESPONSE_CODE_UNAUTHORIZED = 401
    }

    open fun getAdditionalHeaders(path: String): List<Pair<String, String>> = emptyList()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Headers are chosen by the encoded path, so percent-escapes stay as they were sent.
        val additionalHeaders = getAdditionalHeaders(request.url.encodedPath)
        if (additionalHeaders.isNotEmpty()) {
            val requestBuilder = request.newBuilder()
            additionalHeaders.forEach { header ->
                requestBuilder.addHeader(header.first, header.second)
            }
            request = requestBuilder.build()
        }
        val response = chain.proceed(request)

        if (!checkIfSupported(response))
            return response

        return initiate(request, response, chain)
    }

    abstract fun getSupportedTypes(): List<String>

    /**
     * A header of "device, sms_code" gives [device, sms_code], and if the subclass supports
     * sms_code the result is true. A missing header, or any status other than 401, gives false.
     */
    private fun checkIfSupported(response: Response): Boolean =
        response.code == RESPONSE_CODE_UNAUTHORIZED &&
                getRequestedTypes(response)?.any { getSupportedTypes().contains(it) } ?: false

    protected fun getRequestedTypes(response: Response): List<String>? {
        return response.headers[HEADER_PRIVILEGED_SESSION_REQUIRED]?.let { strTypes ->
            return strTypes.split(",").map { type ->
                type.trim()
            }
        }
    }

    /**
     * Receives the unread response, which it either returns or replaces.
     */
    abstract fun initiate(
        request: Request,
        response: Response,
        chain: Interceptor.Chain
    ): Response
}
