/*
 * Declares Sprig user setup, event tracking limited to SprigEvent names, and survey presentation
 * in an activity.
 */
package com.solveren.tise.domain.analytics.sprig

import androidx.fragment.app.FragmentActivity
import com.solveren.tise.domain.model.user.profile.MeUser

interface SprigTracker {
    fun initUser(user: MeUser)
    fun track(@SprigEvent eventName: String)
    fun presentSurvey(activity: FragmentActivity)
}
