/*
 * Gives the ViewModelStore of a lazily resolved owner, resolving the owner on first invocation.
 */
package com.solveren.tise.cashstore.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
