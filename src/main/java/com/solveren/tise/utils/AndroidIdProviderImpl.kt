/*
 * Reads the device's Settings.Secure ANDROID_ID once, at construction, and serves that cached
 * value through id.
 */
package com.solveren.tise.utils

import android.content.ContentResolver
import android.provider.Settings
import com.solveren.tise.commons.AndroidIdProvider
import timber.log.Timber

class AndroidIdProviderImpl(contentResolver: ContentResolver) : AndroidIdProvider {
    private var androidId: String? = null

    init {
        try {
            androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override val id: String?
        get() = androidId
}
