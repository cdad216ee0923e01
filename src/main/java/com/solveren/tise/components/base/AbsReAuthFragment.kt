/*
 * Fragment counterpart of the re-auth relay: requests seen on the view lifecycle launch
 * ContractReAuthFlow, and the result goes back to onReAuthResulted.
 */
package com.solveren.tise.components.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.contracts.ContractReAuthFlow

abstract class AbsReAuthFragment<T : BaseViewModel>(@LayoutRes contentLayoutId: Int) :
    BaseFragment(contentLayoutId) {
    abstract fun provideViewModel(): T

    /**
     * Registered during construction, because launchers registered after the fragment is created
     * throw.
     */
    private val resultReAuthFlow = registerForActivityResult(ContractReAuthFlow()) {
        provideViewModel().onReAuthResulted(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        provideViewModel().reAuthRequestLiveData.observe(viewLifecycleOwner) {
            // Launches only while the fragment is attached to an activity.
            if (activity != null) {
                resultReAuthFlow.launch(it)
            }
        }
    }

    override fun getToolbar(): MaterialToolbar? = null
}
