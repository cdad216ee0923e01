/*
 * Watches responses for a tise-features header with the value recheck and then asks
 * FeatureToggleManager to sync features. The response is returned unchanged.
 */
package com.solveren.tise.data.utils.interceptors

import com.solveren.tise.data.manager.featuretoggles.FeatureToggleManager

import dagger.Lazy

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class FeatureToggleInterceptor @Inject constructor(
    private val featureToggleManager: Lazy<FeatureToggleManager>
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        val headers = response.headers("tise-features")
        // contains compares whole header values, so "recheck" must be a complete value rather than
        // part of one.
        if (headers.isNotEmpty() && headers.contains("recheck")) {
            featureToggleManager.get().syncFeatures()
        }

        return response
    }
}
