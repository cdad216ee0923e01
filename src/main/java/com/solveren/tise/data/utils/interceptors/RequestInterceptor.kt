/*
 * Adds a fixed set of client-description headers to every outgoing request before passing it on.
 * These cover platform, OS and app version, build, device model, vendor, accept language and JSON
 * accept. A device identifier and a feature-set id are added when available, and two extra flags
 * are added outside production builds.
 */
package com.solveren.tise.data.utils.interceptors

import android.content.SharedPreferences

import com.solveren.tise.commons.AndroidIdProvider
import com.solveren.tise.commons.Constants
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.data.utils.AppConfigData
import com.solveren.tise.domain.utils.qualifiers.ConstantsPreferences

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor(
    private val appConfigData: AppConfigData,
    private val androidIdProvider: AndroidIdProvider,
    @ConstantsPreferences private val sharedPreferences: SharedPreferences
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val osVersion = String.format(Locale.getDefault(), "%s", appConfigData.versionRelease)

        // OkHttp's addHeader appends rather than replaces, so a header the caller already set,
        // such as Accept, is sent twice.
        val defaultHeaders = chain.request().newBuilder()
            .addHeader("User-Agent", "android-${appConfigData.versionSdkInt}-${appConfigData.versionName}")
            .addHeader("Accept-Language", buildAcceptLanguageString())
            .addHeader("Accept", "application/json")
            .addHeader("tise-system-os", "android")
            .addHeader("tise-os-version", osVersion)
            .addHeader("tise-device", appConfigData.deviceModel)
            .addHeader("tise-app-platform", "android")
            .addHeader("tise-app-platform-vendor", appConfigData.vendorName)
            .addHeader("tise-app-version", appConfigData.appVersion)
            .addHeader("tise-app-build", appConfigData.appBuild).apply {
                if (!Constants.PRODUCTION) {
                    addHeader("tise-device-check-override", "enable")
                }

                androidIdProvider.id.notNullOrEmpty { androidId ->
                    addHeader("tise-device-identifier", "android=$androidId")
                }

                // The feature-set id stored under preference_feature_set_id is sent only when
                // present. Without it, no tise-features header is added.
                sharedPreferences.getString("preference_feature_set_id", null)?.let {
                    addHeader("tise-features", it)
                }

                if (!Constants.PRODUCTION) {
                    addHeader("tise-dev-app", "true")
                }
            }

        return chain.proceed(defaultHeaders.build())
    }

    /**
     * Builds a language-country tag from the default locale, for example Norwegian Bokmål in
     * Norway gives "nb-NO". A locale with no country, such as plain English, gives "en-".
     */
    private fun buildAcceptLanguageString(): String {
        return "${Locale.getDefault().language}-${Locale.getDefault().country}"
    }

}
