/*
 * Delegates to the wrapped producer, asking it for an owner on every invocation.
 */
package com.solveren.tise.cashstore.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
