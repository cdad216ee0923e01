/*
 * Base constraint layout that holds a view model and calls readyToObserve with the view tree's
 * lifecycle owner once it has both a view model and a window. Setting the view model and attaching
 * to the window both run the same check, so the order of those two events does not matter. Each
 * non-null assignment made while attached calls readyToObserve again.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

abstract class ConstraintLayoutWithViewModel<VM> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Renaming the setter for the JVM avoids a clash with the explicit setViewModel method below.
     */
    @set:JvmName("assignViewModel")
    var viewModel: VM? = null
        set(value) {
            field = value
            checkStateIfSafeToObserve()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkStateIfSafeToObserve()
    }

    private fun checkStateIfSafeToObserve() {
        if (viewModel != null
            && isAttachedToWindow
        ) {
            // If the view tree has no lifecycle owner, nothing is observed.
            findViewTreeLifecycleOwner()?.apply { readyToObserve(this) }
        }
    }

    fun setViewModel(viewModel: VM?) {
        this.viewModel = viewModel
    }

    abstract fun readyToObserve(lifecycleOwner: LifecycleOwner)
}
