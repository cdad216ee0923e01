/*
 * Calls the given producer on each invocation and casts the result to ViewModelStoreOwner,
 * throwing ClassCastException if it is not one.
 */
package com.solveren.tise.components.sectionslist

import androidx.lifecycle.ViewModelStoreOwner

class SectionsListOwnerProducer(private val ownerProducer: () -> Any): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
