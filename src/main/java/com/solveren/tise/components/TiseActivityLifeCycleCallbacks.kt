/*
 * Tracks whether any app activity is started, to tell the callback when the app comes to the
 * foreground and when it leaves it. Each start adds to a counter, and the first start from zero
 * calls onAppResumed. Each stop takes one off, and reaching zero calls onAppStopped.
 * NotificationTrampolineActivity is ignored in both directions, so passing through it never
 * toggles the state. Create and destroy events are only logged.
 */
package com.solveren.tise.components

import android.app.Activity
import android.os.Bundle
import com.solveren.tise.adapters.ActivityLifecycleCallbacksAdapter
import com.solveren.tise.components.notification.NotificationTrampolineActivity
import timber.log.Timber

class TiseActivityLifeCycleCallbacks(private val callback: Callback)
  : ActivityLifecycleCallbacksAdapter() {

  /**
   * Counts started but not yet stopped activities, excluding the trampoline; isVisible reads it.
   */
  private var startedActivityReferences: Int = 0

  /**
   * Clamps the counter so that it never drops below zero.
   */
  private fun setStartedActivityReferences(value: Int) {
    this.startedActivityReferences = if (value < 0) {
      0
    } else {
      value
    }

  }

  fun isVisible(): Boolean {
    return startedActivityReferences > 0
  }

  override fun onActivityDestroyed(activity: Activity) {
    Timber.tag("ActivityLifecycle").d("${activity.javaClass.simpleName} destroyed")
    super.onActivityDestroyed(activity)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    Timber.tag("ActivityLifecycle").d("${activity.javaClass.simpleName} created")
    super.onActivityCreated(activity, savedInstanceState)
  }

  override fun onActivityStarted(activity: Activity) {
    // NotificationTrampolineActivity is not counted as a started activity
    if (activity !is NotificationTrampolineActivity) {
      // The count is checked before the increment, so only the step from 0 to 1 calls
      // onAppResumed.
      if(startedActivityReferences == 0) {
        callback.onAppResumed()
      }
      setStartedActivityReferences(startedActivityReferences + 1)
    }
  }

  override fun onActivityStopped(activity: Activity) {
    if (activity !is NotificationTrampolineActivity) {
      setStartedActivityReferences(startedActivityReferences - 1)
      // The count is checked after the decrement, so only the step from 1 to 0 calls onAppStopped.
      if(startedActivityReferences == 0) {
        callback.onAppStopped()
      }
    }
  }

  interface Callback {
    fun onAppResumed()
    fun onAppStopped()
  }
}
