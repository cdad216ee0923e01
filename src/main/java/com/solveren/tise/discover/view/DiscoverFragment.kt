/*
 * Shows the discover content as a list of sections built from a card resource observed on
 * DiscoverViewModel, and toggles the loading and empty-state layouts from that resource. Section
 * data goes to a child SectionsListFragment, which is reused when it is attached and otherwise
 * created. Refresh requests from the child are sent back to the view model. Taps on the search
 * overlay are forwarded to the host activity through Callbacks; nothing happens when the activity
 * does not implement it.
 */
package com.solveren.tise.discover.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.commons.CashStoreExtras
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.databinding.FragmentDiscoverBinding
import com.solveren.tise.discover.viewmodel.DiscoverViewModel
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class DiscoverFragment : Hilt_DiscoverFragment(R.layout.fragment_discover), SectionsListFragment.Callbacks {
    interface Callbacks {
        fun onSearchClick()
    }

    private val binding by FragmentViewBindingDelegate(FragmentDiscoverBinding::class.java, this)
    /**
     * Resolved on first use, which is when observeViewModel registers its observer.
     */
    private val viewModel by lazy { viewModels<DiscoverViewModel>().value }

    override fun getTAG() = TAG

    override fun getToolbar(): MaterialToolbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewSearchViewOverlay.setOnClickListener {
            // Handle the event via the Content Hosting Activity
            (activity as? Callbacks)?.onSearchClick()
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.cardResource.observe(viewLifecycleOwner) { cardResource ->
            binding.layoutLoadingState.isVisible = cardResource.loading

            // A resource that has data but null sections still updates the list, using an empty
            // section list.
            cardResource.data?.apply {
                val sections = sections ?: arrayListOf()
                updateCardSections(sections)
            }

            // A non-empty message shows the empty state.
            binding.layoutEmptyState.isVisible = (!cardResource.message.isNullOrEmpty()).also { hasMessage ->
                if (hasMessage) {
                    // let runs even when the lookup returns null. A live child only stops its
                    // refresh indicator, while a missing or viewless child falls through the elvis
                    // and gets an empty list built.
                    childFragmentManager.findFragmentByTag("SectionsListFragment").let { fragment ->
                        (fragment as? SectionsListFragment)
                            ?.takeIf { it.isAdded && it.view != null }
                            ?.apply { setIsRefreshing(false) }
                            ?: updateCardSections(arrayListOf())
                    }
                }
            }
        }
    }

    override fun onRefreshContent() {
        viewModel.onRefreshContent()
    }

    /**
     * When the child reports that its sections ran out, the content is reloaded from the view
     * model; the result intent is not read.
     */
    override fun onSectionsEmptied(resultData: Intent) {
        onRefreshContent()
    }

    override fun onClickBrowseHexagon(card: Card) {
        // Intentionally left empty
    }

    private fun updateCardSections(sections: ArrayList<Section>) {
        // Skips the update once the fragment is detached, since childFragmentManager cannot be
        // used then.
        if (!isAdded) return

        val fragment = childFragmentManager.findFragmentByTag("SectionsListFragment")
            .let { it as? SectionsListFragment }
            ?.takeIf { it.isAdded && it.view != null }
        // A child with a view gets the new sections directly. Otherwise a new list is built with
        // the discover page and referrer and replaces whatever is in the child container under the
        // same tag.
        if (fragment != null) {
            fragment.loadSections(sections)
        } else {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.child_fragment_container,
                    SectionsListFragmentBuilder(sections)
                        .setFromPage("discover")
                        .setCSReferrer(CashStoreExtras.Referrer.DISCOVER)
                        .build(),
                    "SectionsListFragment"
                )
                .addToBackStack("SectionsListFragment")
                .commit()
        }
    }

    companion object {
        /**
         * Tag the activity uses to find this fragment in its fragment manager.
         */
        const val TAG = "DiscoverFragment"
        fun newInstance() = DiscoverFragment()
    }
}
