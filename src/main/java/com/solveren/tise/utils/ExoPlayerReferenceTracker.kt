/*
 * Releases every ExoPlayer registered through newPlayerCreated when the observed lifecycle owner
 * is destroyed, holding players only weakly so the tracker never keeps them from being collected.
 */
package com.solveren.tise.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import java.lang.ref.WeakReference

class ExoPlayerReferenceTracker(lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    private val exoPlayerRef: ArrayList<WeakReference<ExoPlayer>>

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        exoPlayerRef = ArrayList()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Players that were already collected yield null and are skipped.
        exoPlayerRef.forEach { it.get()?.release() }
        super.onDestroy(owner)
    }

    fun newPlayerCreated(exoPlayer: ExoPlayer) {
        exoPlayerRef.add(WeakReference(exoPlayer))
    }
}
