/*
 * Builds the URLs for web chat and for the similar-advert search, both rooted at hostOrigin so
 * that a configured backend replaces the built-in host. The chat address gains app platform and
 * version parameters when the package can be looked up. The similar-ads query carries the advert's
 * fields and adds the optional ones only when they are present.
 */
package com.solveren.tise.utils

import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.net.toUri

import com.solveren.tise.di.modules.AppModule
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.utils.Commons.getVersionName

object UrlUtils {
    /**
     * The origin of one of the marketplace's own hosts (chat, web chat, API): the backend that the
     * base URL setting names (AppModule's BASE_URL_PROPERTY, else BASE_URL_ENV), else [origin].
     */
    @JvmStatic
    fun hostOrigin(origin: String): String =
        (System.getProperty(AppModule.BASE_URL_PROPERTY) ?: System.getenv(AppModule.BASE_URL_ENV))?.trimEnd('/') ?: origin

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getWebChatBaseUri(packageManager: PackageManager, packageName: String): String {
        var chatUri = hostOrigin("https://web-chat.marketplace.example") + "/chat/threads"

        // If packageName cannot be found, the error is printed and the chat URL is returned
        // without the platform and version parameters.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)

            chatUri = chatUri.toUri()
                .buildUpon()
                .appendQueryParameter("tiseAppPlatform", "android")
                .appendQueryParameter("tiseAppVersion", getVersionName(packageInfo))
                .build().toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return chatUri
    }

    fun getSimilarAdsUri(ad: Advert): Uri {
        return (hostOrigin("https://marketplace.example") + "/api/adverts").toUri()
            .buildUpon()
            .appendQueryParameter("ad_id", ad.id)
            .appendQueryParameter("sort", "similarity.desc")
            .appendQueryParameter("category", ad.category)
            .appendQueryParameter("country_code", ad.countryCode)
            .apply {
                ad.brand?.let { appendQueryParameter("brand", it.id) }
                // Each color adds its own repeated color parameter, so two colors give two color
                // entries.
                ad.colors?.forEach {
                    appendQueryParameter("color", it.id)
                }
                ad.productSize?.let { appendQueryParameter("product_size", it) }
                ad.gender?.let { appendQueryParameter("gender", it) }
            }
            .build()
    }
}
