@file:JvmName("FragmentViewBindingDelegateKt")

package com.solveren.tise.utils.binding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Creates a [FragmentViewBindingDelegate] that binds the view of this
 * [Fragment] to the [ViewBinding] type [T].
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(T::class.java, this)
