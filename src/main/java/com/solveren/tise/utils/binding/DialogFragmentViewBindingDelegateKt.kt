@file:JvmName("DialogFragmentViewBindingDelegateKt")

package com.solveren.tise.utils.binding

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Creates a [DialogFragmentViewBindingDelegate] that binds the view of this
 * [DialogFragment] to the [ViewBinding] type [T].
 */
inline fun <reified T : ViewBinding> DialogFragment.viewBinding() =
    DialogFragmentViewBindingDelegate(T::class.java)
