/*
 * Defers readyToObserve until a view model is set and the view is attached, in either order, then
 * passes the view tree's LifecycleOwner. If no owner is found, nothing happens.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.properties.Delegates

abstract class LinearLayoutWithViewModel<VM : Any> : LinearLayoutCompat {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * JvmName keeps the property setter from clashing on the JVM with setViewModel(VM?).
     */
    @set:JvmName("assignViewModel")
    var viewModel by Delegates.observable<VM?>(null) { _, _, _ ->
        checkStateIfSafeToObserve()
    }

    fun setViewModel(viewModel: VM?) {
        this.viewModel = viewModel
    }

    abstract fun readyToObserve(lifecycleOwner: LifecycleOwner)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkStateIfSafeToObserve()
    }

    private fun checkStateIfSafeToObserve() {
        // Runs on every assignment, including null, which this check ignores, and on every attach,
        // so subclasses can be called repeatedly.
        if (viewModel != null && this.isAttachedToWindow) {
            findViewTreeLifecycleOwner()?.also {
                readyToObserve(it)
            }
        }
    }
}
