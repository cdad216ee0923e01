/*
 * Turns one raw Set-Cookie style string into a BasicClientCookie. The part before the first
 * semicolon gives the name and value. Each later part is an attribute, matched by name ignoring
 * case, that sets the secure flag, expiry, domain, path or comment. Expiry comes either from an
 * HTTP date read by a shared US-locale formatter or from a Max-Age count of seconds added to the
 * current time.
 */
package com.solveren.tise.data.utils

import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BasicClientCookieParser {

    companion object {
        private const val TOKEN_SPLITTER = """="""
        private const val COOKIE_SPLITTER = ";"
        private const val ATTR_SECURE = "secure"
        private const val ATTR_EXPIRES = "expires"
        private const val ATTR_MAX_AGE = "max-age"
        private const val ATTR_DOMAIN = "domain"
        private const val ATTR_COMMENT = "comment"
        private const val ATTR_PATH = "path"
        private const val HTTP_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz"
        /**
         * Lives in the companion, so each new parser replaces the single formatter that all
         * instances share.
         */
        private lateinit var SIMPLE_DATE_FORMAT: SimpleDateFormat
    }

    init {
        SIMPLE_DATE_FORMAT = SimpleDateFormat(HTTP_DATE_FORMAT, Locale.US)
    }

    /**
     * For "a=b=c; Path=/; Secure" this yields name "a", value "b=c", path "/" and secure set. An
     * empty string yields an empty name with a null value, and unknown attributes are ignored.
     */
    fun parseRawCookie(rawCookie: String): BasicClientCookie =
        rawCookie.split(COOKIE_SPLITTER).let { cookieTokens ->
            cookieTokens[0].split(TOKEN_SPLITTER, limit = 2).let { nameValueTokens ->
                val key = nameValueTokens[0].trim()
                // A value is taken when the first token holds "=", split at the first one
                if (nameValueTokens.size == 2) {
                    BasicClientCookie(key, nameValueTokens[1].trim())
                } else {
                    BasicClientCookie(key, null)
                }
            }.also { basicCookie ->
                for (i in 1 until cookieTokens.size) {
                    // Split without a limit, so an attribute value that itself holds "=" gives
                    // more than two tokens and is skipped.
                    val cookieAttrTokens = cookieTokens[i].trim().split(TOKEN_SPLITTER)
                    val cookieAttrName = cookieAttrTokens[0].trim()
                    if (cookieAttrName.equals(ATTR_SECURE, true)) {
                        basicCookie.setSecure(true)
                    } else if (cookieAttrTokens.size == 2) {
                        val cookieAttrValue = cookieAttrTokens[1].trim()
                        // Expires and Max-Age both set the expiry, so whichever comes later in the
                        // string wins.
                        when {
                            cookieAttrName.equals(ATTR_EXPIRES, true) -> {
                                try {
                                    // An unparseable date is printed and the expiry is left
                                    // unchanged.
                                    basicCookie.setExpiryDate(SIMPLE_DATE_FORMAT.parse(cookieAttrValue))
                                } catch (ex: ParseException) {
                                    ex.printStackTrace()
                                }
                            }
                            // Max-Age=3600 gives now plus 3,600,000 ms. A non-numeric value throws
                            // NumberFormatException out of parseRawCookie.
                            cookieAttrName.equals(ATTR_MAX_AGE, true) -> {
                                // Max-Age is given in seconds
                                basicCookie.setExpiryDate(
                                    Date(
                                        System.currentTimeMillis() + cookieAttrValue.toLong() * 1000L
                                    )
                                )
                            }
                            cookieAttrName.equals(ATTR_DOMAIN, true) -> {
                                basicCookie.setDomain(cookieAttrValue)
                            }
                            cookieAttrName.equals(ATTR_PATH, true) -> {
                                basicCookie.setPath(cookieAttrValue)
                            }
                            cookieAttrName.equals(ATTR_COMMENT, true) -> {
                                basicCookie.setComment(cookieAttrValue)
                            }
                        }
                    }
                }
            }
        }

}
