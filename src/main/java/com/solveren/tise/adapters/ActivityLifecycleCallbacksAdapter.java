/*
 * Gives activity lifecycle observers a base to extend in place of the whole interface: all seven
 * callbacks have empty bodies, so a subclass overrides only the ones it reacts to, and the others
 * are received and dropped.
 */
package com.solveren.tise.adapters;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * An {@link Application.ActivityLifecycleCallbacks} whose callbacks do nothing, so subclasses
 * override only those they need.
 */
public abstract class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Leaves outState untouched, so nothing is saved for an activity unless a subclass writes it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
