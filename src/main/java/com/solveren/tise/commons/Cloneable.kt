package com.solveren.tise.commons

/**
 * Return a [T] clone.
 */
interface Cloneable<T> {
    /**
     * clonedList copies only elements that implement this interface. Other elements are shared,
     * not copied.
     */
    fun clone(): T
}
