/*
 * Starts a profile photo update; its Callback supplies the host activity and receives success plus
 * an optional url.
 */
package com.solveren.tise.settings.view.helper.profilephoto

import androidx.activity.ComponentActivity

interface ProfilePhotoUpdater {

    fun initiate()

    interface Callback {

        fun getActivityInstance(): ComponentActivity

        fun onProfilePhotoUpdateResult(success: Boolean, url: String? = null)
    }
}
