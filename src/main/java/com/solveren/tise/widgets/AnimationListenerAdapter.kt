package com.solveren.tise.widgets

import android.view.animation.Animation

/**
 * Animation.AnimationListener with empty callbacks, so a listener overrides only those it needs.
 */
open class AnimationListenerAdapter : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
