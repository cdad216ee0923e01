package com.solveren.tise.kotlinext.resetablelazy

import java.util.LinkedList

/**
 * Optional per-class instance that holds references to all
 * [ResettableLazy] delegates in the same class in order to
 * be able to reset all of them at the same time.
 *
 * This is thread safe and supports multiple threads
 * registering and resetting managed delegates safely.
 */
class ResettableLazyManager {
    /**
     * Every access to this list is synchronized on the list itself.
     */
    val managedDelegates: LinkedList<Resettable> = LinkedList()

    fun register(managed: Resettable) {
        synchronized(managedDelegates) {
            managedDelegates.add(managed)
        }
    }

    fun reset() {
        synchronized(managedDelegates) {
            for (resettable in managedDelegates) {
                resettable.reset()
            }
            // Clearing is required because each reset delegate registers again on its next read.
            // Without it, the list would collect duplicates.
            managedDelegates.clear()
        }
    }
}
