/*
 * Caches a dialog fragment's view binding, created on first read by reflectively calling the
 * binding class's static bind method on the fragment's view, so later reads return that same
 * instance.
 */
package com.solveren.tise.utils.binding

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogFragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>
) : ReadOnlyProperty<DialogFragment, T> {
    private  val bindMethod = bindingClass.getMethod("bind", View::class.java)

    private var binding: T? = null

    override fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
        binding?.let { return it }
        return (bindMethod.invoke(null, thisRef.requireView()) as T).also {
            this.binding = it
        }
    }
}
