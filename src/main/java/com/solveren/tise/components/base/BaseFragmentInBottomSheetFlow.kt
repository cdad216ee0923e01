/*
 * A fragment base for screens inside a bottom sheet flow that requires each screen to supply a
 * title.
 */
package com.solveren.tise.components.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseFragmentInBottomSheetFlow(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {

    abstract fun getTitle() : CharSequence?

    companion object {
        const val DELAY_TRANSITION = 300L
    }

}
