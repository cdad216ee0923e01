/*
 * LiveData observer that passes each value to a wrapped function. Through FunctionAdapter, it
 * counts as equal to any observer that wraps the same function, with a matching hash code.
 */
package com.solveren.tise.components.sectionslist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SectionsListObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
