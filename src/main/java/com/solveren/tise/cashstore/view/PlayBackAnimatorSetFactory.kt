/*
 * Creates a new, empty AnimatorSet on every invocation.
 */
package com.solveren.tise.cashstore.view

import android.animation.AnimatorSet

internal object PlayBackAnimatorSetFactory: () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet()
}
