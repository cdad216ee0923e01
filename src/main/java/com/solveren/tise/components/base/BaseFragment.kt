/*
 * Gives fragments a shared toolbar back arrow, a lazily built app navigator and a handler for
 * results from a launched activity. When hasBackNavigation() is true, onAttach takes the host
 * activity as a NavigationCallbacks, and onViewCreated later wires the toolbar arrow to that
 * activity's onBackArrowPressed. Hence the host must implement NavigationCallbacks and
 * getToolbar() must return the view's toolbar. appNavigator is built on first use from
 * requireActivity() and the injected appLinkParser, so it needs the fragment attached and
 * injection done.
 */
package com.solveren.tise.components.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.navigator.AppNavigator
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.applink.IAppLinkParser
import com.solveren.tise.navigator.router.DefaultRouter
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import javax.inject.Inject

@Suppress("UNCHECKED_CAST")
abstract class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    @Inject
    lateinit var appLinkParser: IAppLinkParser

    abstract fun getTAG(): String

    open fun hasBackNavigation() : Boolean = false

    open fun getCustomBackArrowIcon() : Int? = null

    open fun onBackNavigationHandled(isSystemBackNavigation: Boolean) : Boolean = false

    open fun scrollContentTop(): Boolean = false

    abstract fun getToolbar(): MaterialToolbar?

    private var navigationCallbacks: NavigationCallbacks? = null

    /**
     * Built once on first access; reading it before attach makes requireActivity() throw.
     */
    val appNavigator: IAppNavigator by lazy {
        AppNavigator(requireActivity(), appLinkParser, BaseFragmentRouter())
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    protected val resultMembershipCenterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onMembershipCenterActivityResult(result)
    }

    /**
     * Does nothing when back navigation is off, because navigationCallbacks is then never set.
     */
    protected fun triggerBackPressed() = navigationCallbacks?.onBackArrowPressed()

    /**
     * Shows a message bar only when the result carries a "_result_message" extra and the fragment
     * still has an activity; otherwise nothing happens.
     */
    protected open fun onMembershipCenterActivityResult(result: ActivityResult) {
        activity?.let { _activity ->
            result.data?.let {
                it.getStringExtra("_result_message")?.let { message ->
                    MessageBar(_activity).show(
                        message = IconMessage(
                            message = message, type = when (result.resultCode) {
                                Activity.RESULT_OK -> IconMessage.Type.SUCCESS
                                Activity.RESULT_CANCELED -> IconMessage.Type.ERROR
                                else -> IconMessage.Type.PLAIN
                            }
                        ), anchor = _activity.findViewById<ViewGroup>(android.R.id.content)
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasBackNavigation()) {
            getToolbar()?.apply {
                // A subclass icon takes precedence; null falls back to the default back arrow.
                setNavigationIcon(getCustomBackArrowIcon() ?: R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    navigationCallbacks?.onBackArrowPressed()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (hasBackNavigation()) {
            // This is an unchecked cast: a host activity that does not implement
            // NavigationCallbacks throws ClassCastException here.
            navigationCallbacks = activity as NavigationCallbacks
        }
    }

    interface NavigationCallbacks {
        fun onBackArrowPressed()
    }

    open inner class BaseFragmentRouter : DefaultRouter() {}

}
