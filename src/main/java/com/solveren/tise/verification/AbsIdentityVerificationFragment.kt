/*
 * Base for steps of the identity verification flow: callback is the hosting activity only when it
 * implements Callback, otherwise null, and showError shows an error message bar anchored to the
 * activity's container view. No toolbar is supplied.
 */
package com.solveren.tise.verification

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar

abstract class AbsIdentityVerificationFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    protected val callback: Callback? get() = activity as? Callback

    protected fun showError(message: String) {
        val activity = activity ?: return
        MessageBar(activity).show(
            message = IconMessage(message, IconMessage.Type.ERROR),
            anchor = activity.findViewById(R.id.container)
        )
    }

    override fun getToolbar(): MaterialToolbar? = null

    interface Callback {

        fun navigateTo(fragment: Fragment, tag: String)

        fun onAbort()

        fun onBackNavigation()

        fun onFinishFlow()

        fun onRestartFlow()
    }
}
