/*
 * Lets each request through unchanged. On the response, it parses every Set-Cookie header and
 * stores the result in the shared CookiesCache, keyed by cookie name. The response itself is
 * returned as received.
 */
package com.solveren.tise.data.utils.interceptors

import com.solveren.tise.data.utils.BasicClientCookieParser
import com.solveren.tise.data.utils.CookiesCache

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class CookieInterceptor constructor(
    private val basicClientCookieParser: BasicClientCookieParser
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        response.headers("Set-Cookie").forEach {
            val cookie = basicClientCookieParser.parseRawCookie(it)
            CookiesCache.addCookie(cookie.name, cookie)
        }

        return response
    }
}
