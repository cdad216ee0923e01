/*
 * One-shot adapter observer: on the first onChanged it unregisters itself, then has the fragment
 * update its result with newCardAdded.
 */
package com.solveren.tise.fragments.payment

import androidx.recyclerview.widget.RecyclerView

internal class RefreshAfterUpdateObserver(
    private val fragment: StripeSourceFragment,
    private val newCardAdded: Boolean
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        fragment.adapter.unregisterAdapterDataObserver(this)
        fragment.updateResult(newCardAdded)
    }
}
