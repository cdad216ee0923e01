/*
 * Each Glide.with overload is wrapped so that only IllegalStateException and
 * IllegalArgumentException turn into null; any other exception still propagates, and callers must
 * null-check the RequestManager.
 */
package com.solveren.tise.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Proxy over [Glide] in order to catch crashes; returns null when Glide throws.
 */
class GlideWrapper private constructor() {

    companion object {
        /**
         * Kotlin picks the overload from the static argument type, so an activity held in a
         * Context variable goes through this one rather than the FragmentActivity or Fragment
         * scope.
         */
        fun with(context: Context): RequestManager? {
            return try {
                Glide.with(context)
            } catch (e: IllegalStateException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        fun with(activity: FragmentActivity): RequestManager? {
            return try {
                Glide.with(activity)
            } catch (e: IllegalStateException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        fun with(fragment: Fragment): RequestManager? {
            return try {
                Glide.with(fragment)
            } catch (e: IllegalStateException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * Glide resolves the fragment or activity that owns the view to scope the returned request
         * manager.
         */
        fun with(view: View): RequestManager? {
            return try {
                Glide.with(view)
            } catch (e: IllegalStateException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
