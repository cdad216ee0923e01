/*
 * Supplies the ViewModelProvider.Factory for a view model. It prefers the default factory of the
 * lazily resolved owner and falls back to the fragment's own default factory when the owner offers
 * none. Each call reads the owner.
 */
package com.solveren.tise.components.sectionslist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class SectionsListFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory} ?: fragment.defaultViewModelProviderFactory
}
