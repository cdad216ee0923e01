package com.solveren.tise.components

import android.app.Activity
import android.content.Intent
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solveren.tise.data.utils.CookiesCache
import com.solveren.tise.data.utils.interceptors.privileged.ReAuthInterceptor
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.intercom.IntercomHelper
import com.solveren.tise.domain.managers.savefile.SaveFileManager
import com.solveren.tise.domain.managers.session.SessionDataManager
import com.solveren.tise.homefeed.view.HomeActivity
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Forgets the signed-in user: used at log-out, when the server no longer accepts the session, and
 * before every sign-in.
 */
class AppDataResetHandler @Inject constructor(
    private val userPrefHelper: UserPrefHelper,
    private val sessionDataManager: SessionDataManager,
    private val okHttpClient: OkHttpClient,
    private val reAuthInterceptor: ReAuthInterceptor,
    private val saveFileManager: SaveFileManager,
    private val intercomHelper: IntercomHelper,
    private val mixpanelAPI: MixpanelAPI,
) {

    /**
     * Clears the user's preferences, the session flags, the session cookies (kept and in memory),
     * a pending re-auth challenge and running file saves, and signs out of Intercom and Mixpanel.
     */
    fun reset() {
        saveFileManager.clear()
        userPrefHelper.clear()
        sessionDataManager.clear()
        (okHttpClient.cookieJar as? PersistentCookieJar)?.clear()
        CookiesCache.clear()
        reAuthInterceptor.reset()
        intercomHelper.logout()
        mixpanelAPI.reset()
    }

    /**
     * Resets, then starts the app over from the launcher in a new task, so no screen of the
     * previous user stays behind and the launch flow asks for sign-in again.
     */
    fun resetWithUiState(activity: Activity) {
        reset()
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}
