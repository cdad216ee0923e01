/*
 * Each invocation builds a fresh, empty AnimatorSet.
 */
package com.solveren.tise.cashstore.view

import android.animation.AnimatorSet

internal object PlayFrontAnimatorSetFactory: () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet()
}
