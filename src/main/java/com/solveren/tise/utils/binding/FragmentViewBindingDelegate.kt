/*
 * Supplies a fragment's view binding as a read-only delegated property, built on first read by
 * reflectively invoking the binding class's static bind on requireView() and then cached.
 * Observers registered at construction clear the cache when a view lifecycle is destroyed, so the
 * next read binds the newly created view.
 */
package com.solveren.tise.utils.binding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Lazily binds the view of a [Fragment] to the [ViewBinding] type [T] through
 * its static `bind` method.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null
    /**
     * getMethod runs at construction, so a binding class without bind(View) fails when the
     * delegate is created, not on first read.
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    init {
        // Drops the cached binding once the fragment's view is destroyed.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observed with the fragment as owner, this runs for every new view lifecycle
                // owner; null emissions, when no view exists, are skipped by the safe calls.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException(
                "Cannot access view bindings in ${fragment.javaClass.simpleName}. View lifecycle is ${lifecycle.currentState}!"
            )
        }

        return (bindMethod.invoke(null, thisRef.requireView()) as T).also {
            this.binding = it
        }
    }
}
