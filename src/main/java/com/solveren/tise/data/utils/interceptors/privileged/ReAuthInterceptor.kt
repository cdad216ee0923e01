/*
 * Turns a supported privileged-session 401 into a ReAuthRequiredException that carries the action
 * description and the requested types. Before throwing, it stores the challenge secret and the
 * refused path. Later requests to the listed auth paths, or to that original path, carry the
 * secret as a header. The first request to the original path clears the stored state. Reads and
 * writes of the secret and path are synchronized on this singleton.
 */
package com.solveren.tise.data.utils.interceptors.privileged

import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.data.utils.exception.ReAuthRequiredException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class ReAuthInterceptor @Inject constructor(
    private val stringResourceProvider: StringResourceProvider
): AbsPrivilegedSessionInterceptor() {

    companion object {
        private const val HEADER_PRIVILEGED_SESSION_ACTION_DESCRIPTION =
            "tise-privileged-session-action-description"
        private const val HEADER_PRIVILEGED_SESSION_CHALLENGE_SECRET =
            "tise-privileged-session-challenge-secret"
    }

    /**
     * These auth endpoints receive the secret without clearing it; only a request to the original
     * path clears it.
     */
    private var supportedPaths = listOf(
        "/api/auth/sms/request", "/api/auth/verify/sms",
        "/api/auth/facebook", "/api/auth/email-code/verify", "/api/auth/email-code/request",
        "/api/auth/password/login", "/api/auth/multi-account/users",
    )
    private var secret: String? = null
    private var originalPath: String? = null

    override fun getSupportedTypes(): List<String> =
        listOf(
            PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_FACEBOOK,
            PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_EMAIL_CODE,
            PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_SMS_CODE
        )

    @Synchronized
    override fun getAdditionalHeaders(path: String): List<Pair<String, String>> {
        val secretValue = secret ?: return emptyList()
        val originalPathValue = originalPath ?: return emptyList()
        // Example: with originalPath /api/orders, a request to /api/auth/sms/request gets the
        // header and the state stays. A request to /api/orders gets the header and the state is
        // cleared, while /api/other gets nothing.
        if (path != originalPathValue && !supportedPaths.contains(path)) {
            return emptyList()
        }
        val additionalHeaders = listOf(Pair(HEADER_PRIVILEGED_SESSION_CHALLENGE_SECRET, secretValue))
        if (path == originalPathValue) {
            // reset the value after adding it
            reset()
        }
        return additionalHeaders
    }

    override fun initiate(
        request: Request,
        response: Response,
        chain: Interceptor.Chain
    ): Response {

        val actionDescr = response.headers[HEADER_PRIVILEGED_SESSION_ACTION_DESCRIPTION]
        val types = getRequestedTypes(response)
        val challengeSecret = response.headers[HEADER_PRIVILEGED_SESSION_CHALLENGE_SECRET]

        // Unless all three headers are present, the 401 is returned to the caller as it is.
        if (actionDescr != null && types != null && challengeSecret != null) {
            synchronized(this) {
                secret = challengeSecret
                originalPath = request.url.encodedPath
            }

            // The response is closed before the throw because the exception replaces it, and
            // nothing else would release its body.
            response.close()
            throw ReAuthRequiredException(
                stringResourceProvider.getSomethingWentWrong(),
                ReAuthRequiredException.ReAuthData(
                    actionDescr,
                    types,
                )
            )
        }

        return response
    }

    @Synchronized
    fun reset() {
        secret = null
        originalPath = null
    }
}
