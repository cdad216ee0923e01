package com.solveren.tise.data.utils.interceptors

import android.content.Context
import com.solveren.tise.commons.exceptions.NoInternetConnectionException
import com.solveren.tise.utils.Commons
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stops a request before it is sent when the device has no network, failing it with a
 * NoInternetConnectionException (an IOException) that carries the given message. Repositories
 * report that as an error state whose message is this text.
 */
class ConnectivityInterceptor(
    private val context: Context,
    private val noConnectivityMessage: String,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!Commons.isConnected(context)) {
            throw NoInternetConnectionException(noConnectivityMessage)
        }
        return chain.proceed(chain.request())
    }
}
