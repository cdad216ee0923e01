/*
 * Base dialog fragment that builds an AppNavigator on first use from the host activity, the
 * injected appLinkParser and a DefaultRouter.
 */
package com.solveren.tise.components.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.solveren.tise.navigator.AppNavigator
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.applink.IAppLinkParser
import com.solveren.tise.navigator.router.DefaultRouter
import javax.inject.Inject

abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int) :
    DialogFragment(contentLayoutId) {
    @Inject
    lateinit var appLinkParser: IAppLinkParser

    /**
     * Lazy, so it is built only after injection and attachment; requireActivity throws if it is
     * accessed while detached.
     */
    protected val appNavigator: IAppNavigator by lazy {
        AppNavigator(
            activity = requireActivity(),
            appLinkParser = appLinkParser,
            router = DefaultRouter(),
        )
    }
}
