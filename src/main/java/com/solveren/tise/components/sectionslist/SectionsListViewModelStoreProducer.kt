/*
 * Supplies the ViewModelStore of the lazily resolved owner, resolving the owner on the first call.
 */
package com.solveren.tise.components.sectionslist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class SectionsListViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
