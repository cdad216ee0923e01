/*
 * Process-wide cookie store keyed by name, with synchronized writes. Adding under an existing name
 * replaces that cookie, and clear empties the store.
 */
package com.solveren.tise.data.utils

import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie

object CookiesCache {
    var cookies = HashMap<String, BasicClientCookie>()
        private set

    @Synchronized
    fun addCookie(name: String, cookie: BasicClientCookie) {
        cookies[name] = cookie
    }

    @Synchronized
    fun clear() {
        cookies.clear()
    }
}
