/*
 * Replaces the WebView cookie store with the cached cookies. It removes every existing cookie,
 * allows third-party cookies for the given view, copies each cached cookie in, and then flushes
 * the store.
 */
package com.solveren.tise.network

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView

import com.solveren.tise.data.utils.CookiesCache

object WebChatCookieManager {

    fun setCookies(chatView: WebView) {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptThirdPartyCookies(chatView, true)
        for ((_, cookie) in CookiesCache.cookies.entries) {
            val target = cookie.domain
            val key = cookie.name
            val data = cookie.value
            // The backend's own host is set as a leading-dot domain so subdomains receive the cookie too
            val realTarget = if (Uri.parse("https://marketplace.example").authority == target) ".$target" else target
            // A cookie whose domain is null is skipped. Each remaining cookie is set as a bare
            // name=value pair, without path or expiry attributes.
            if (realTarget != null) cookieManager.setCookie(realTarget, "${key}=${data}")
        }
        cookieManager.flush()
    }
}
