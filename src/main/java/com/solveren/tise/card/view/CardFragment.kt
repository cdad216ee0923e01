/*
 * Shows a card's sections under a collapsing app bar by hosting a child SectionsListFragment that
 * renders them. newInstance packs the card, its id, preloaded sections and display options into
 * arguments. onCreate hands these to CardViewModel once and then drops the card and sections from
 * the bundle. Each sections emission either reloads the existing child list or adds a new one
 * under a fixed tag, then re-applies the title layout. The child reports load results, back
 * presses and scroll requests through the callback interfaces, and these drive the empty-state
 * view and the toolbar's scroll flags.
 */
package com.solveren.tise.card.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.card.viewmodel.CardViewModel
import com.solveren.tise.commons.CashStoreExtras
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.components.decorator.identifiers.OffsetDrawerIds
import com.solveren.tise.components.decorator.identifiers.ViewTypeIds
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.databinding.FragmentCardBinding
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class CardFragment :
    Hilt_CardFragment(R.layout.fragment_card), SectionsListFragment.Callbacks, SectionsListFragment.LoadCallbacks {

    /**
     * Implemented by the hosting activity; onSectionsEmptied forwards its result Intent here, and
     * does nothing if the activity does not implement it.
     */
    interface Callbacks {
        fun exitWith(resultData: Intent)
    }

    private val viewModel by viewModels<CardViewModel>()
    private val binding by FragmentViewBindingDelegate(FragmentCardBinding::class.java, this)

    /**
     * Read once on first use; with no arguments, or no stored flag, this is false.
     */
    private val shouldCollapseTitle by lazy {
        arguments?.getBoolean(ARG_COLLAPSE_TITLE) ?: false
    }

    override fun hasBackNavigation(): Boolean = true

    override fun getTAG(): String = Companion.TAG

    override fun getToolbar(): MaterialToolbar = binding.cardToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 (TIRAMISU) and above the typed getParcelable overloads are used; older
        // versions use the deprecated untyped calls, where the safe cast turns a non-Card value
        // into null instead of throwing.
        viewModel.initWith(
            card = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arguments?.getParcelable(ARG_CARD, Card::class.java)
                }

                else -> {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>(ARG_CARD) as? Card
                }
            },
            cardId = arguments?.getString(ARG_CARD_ID),
            sections = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arguments?.getParcelableArrayList(ARG_SECTIONS, Section::class.java)
                }

                else -> {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelableArrayList(ARG_SECTIONS)
                }
            },
            baseTitle = arguments?.getString(ARG_CARD_TITLE)
        )
        // Consume the card and pre loaded sections only once.
        arguments?.apply {
            // After these removals, a later onCreate on the same arguments, such as after
            // recreation, passes null card and sections to initWith, leaving only the id and
            // title.
            remove(ARG_CARD)
            remove(ARG_SECTIONS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar itself shows no text; decideUIOptions puts the title either on the
        // collapsing toolbar or on cardTitle.
        binding.cardToolbar.title = ""
        // The layout is re-applied after every emission, because decideUIOptions reads
        // viewModel.title and the toolbar height again each time.
        viewModel.sections.observe(viewLifecycleOwner) { sections ->
            addOrUpdateSections(sections as ArrayList<Section>)
            decideUIOptions()
        }
        // The error is shown over the activity's content view; if the fragment has no activity at
        // that moment, the message is dropped.
        viewModel.error.observe(viewLifecycleOwner) { errorMsg ->
            (activity ?: return@observe).let { act ->
                MessageBar(act).show(
                    IconMessage(errorMsg, IconMessage.Type.ERROR),
                    act.findViewById<ViewGroup>(android.R.id.content)
                )
            }
        }
        // Applied once here so the title appears before any sections arrive. At this point the
        // toolbar usually has height 0, so the non-collapsing branch falls back to WRAP_CONTENT.
        decideUIOptions()
    }

    private fun addOrUpdateSections(sections: ArrayList<Section>) {
        if (!isAdded) return
        // A child found by tag is reused only when it is added and has a view; otherwise a new
        // child is added under TAG_LATEST, so later lookups for back, scroll and reload find it.
        childFragmentManager.let { cfm ->
            (cfm.findFragmentByTag(TAG_LATEST) as? SectionsListFragment)
                ?.takeIf { it.isAdded && it.view != null }
                ?.let { sectionsListFrag ->
                    sectionsListFrag.loadSections(sections)
                } ?: run {
                // commitAllowingStateLoss lets the add go through even when the observer fires
                // after state is saved. A stored referrer name must match some Referrer's r, or
                // first throws NoSuchElementException.
                cfm.beginTransaction().add(
                    R.id.sectionsListFragment,
                    SectionsListFragmentBuilder(sections)
                        .setFromPage(arguments?.getString(ARG_FROM_PAGE, ""))
                        .setCSReferrer(arguments?.getString(ARG_CS_REFERRER, null)?.let { csReferrerName ->
                            CashStoreExtras.Referrer.values().first { it.r == csReferrerName }
                        }).addOffsetDrawer(OffsetDrawerIds.SectionHeader.CARD, ViewTypeIds.SECTION_HEADER)
                        .build(),
                    TAG_LATEST
                ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Collapsing mode fixes the app bar height to the _85sdp dimension and shows the title on the
     * collapsing toolbar. Otherwise the bar takes the toolbar's measured height (for example 56px
     * gives 56px, while 0 before layout gives WRAP_CONTENT) and cardTitle carries the text.
     */
    private fun decideUIOptions() {
        if (!isAdded) return
        if (shouldCollapseTitle) {
            binding.cardAppBar.layoutParams.height = resources.getDimensionPixelSize(
                R.dimen._85sdp
            )
            binding.collapsingToolbar.title = viewModel.title
            binding.cardTitle.visibility = View.GONE
        } else {
            binding.cardAppBar.layoutParams.height = if (binding.cardToolbar.height
                > 0
            ) binding.cardToolbar.height else ViewGroup.LayoutParams.WRAP_CONTENT
            binding.cardTitle.text = viewModel.title
            binding.cardTitle.visibility = View.VISIBLE
            binding.collapsingToolbar.title = ""
        }
    }

    companion object {
        const val TAG = "CardFragment"
        private const val TAG_LATEST = "SectionsListFragment"

        private const val ARG_CARD = "_card"
        private const val ARG_CARD_ID = "_card_id"
        private const val ARG_SECTIONS = "_sections"
        private const val ARG_CARD_TITLE = "_card_title"
        private const val ARG_COLLAPSE_TITLE = "_collapse_title"
        private const val ARG_FROM_PAGE = "_page_name"
        private const val ARG_CS_REFERRER = "_cs_referrer_name"
        private const val ARG_REFRESH_CONTENT = "_refresh_content"

        /**
         * Sections are stored only when non-empty, so an empty list reaches the view model as
         * null. The two boolean flags are written every time.
         */
        fun newInstance(
            card: Card?,
            cardId: String?,
            sections: ArrayList<Section>?,
            cardTitle: String? = null,
            collapseTitle: Boolean = false,
            fromPage: String? = null,
            csReferrer: String? = null, // Name of a Cash Store referrer.
            refreshContent: Boolean = false
        ): CardFragment =
            CardFragment().apply {
                arguments = Bundle().apply {
                    if (card != null) putParcelable(ARG_CARD, card)
                    cardId.notNullOrEmpty { putString(ARG_CARD_ID, it) }
                    if (!sections.isNullOrEmpty()) {
                        putParcelableArrayList(ARG_SECTIONS, sections)
                    }
                    cardTitle.notNullOrEmpty { putString(ARG_CARD_TITLE, it) }
                    putBoolean(ARG_COLLAPSE_TITLE, collapseTitle)
                    fromPage.notNullOrEmpty { putString(ARG_FROM_PAGE, it) }
                    csReferrer?.notNullOrEmpty { putString(ARG_CS_REFERRER, it) }
                    putBoolean(ARG_REFRESH_CONTENT, refreshContent)
                }
            }
    }

    /**
     * Only system back goes to the child first. If its onBackPressed returns true the press is
     * consumed; a false or missing child falls through to the base handling.
     */
    override fun onBackNavigationHandled(isSystemBackNavigation: Boolean): Boolean {
        if (isSystemBackNavigation) {
            val handled = childFragmentManager.let { cfm ->
                (cfm.findFragmentByTag(TAG_LATEST) as? SectionsListFragment)
                    ?.takeIf { it.isAdded && it.view != null }
                    ?.onBackPressed()
            }
            if (handled == true) return true
        }
        return super.onBackNavigationHandled(isSystemBackNavigation)
    }

    private fun setLayoutConstraints(hasPlaceholder: Boolean) {
        // Flags 0 pin the collapsing toolbar in place; SCROLL with EXIT_UNTIL_COLLAPSED lets it
        // scroll away until only its minimum height remains.
        val params = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams

        if (hasPlaceholder) {
            // Toolbar does not scroll
            params.scrollFlags = 0
        } else {
            // Toolbar scrolls and collapses
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }

        binding.collapsingToolbar.layoutParams = params
    }

    private fun setPlaceholderVisuals(
        adapterItemsCount: Int,
        itemsAdded: Int,
        error: Boolean = false
    ) {
        // The empty state shows only when the adapter holds exactly one item and the load added
        // none. For example, count 1 with 0 added shows the placeholder, while count 5 with 4
        // added shows the list.
        if (adapterItemsCount == 1 && itemsAdded == 0) {
            setLayoutConstraints(hasPlaceholder = true)
            binding.layoutEmptyState.visibility = View.VISIBLE
        } else {
            setLayoutConstraints(hasPlaceholder = false)
            binding.layoutEmptyState.visibility = View.GONE
        }
    }

    override fun onRefreshContent() {
        // Sections that the view model produces after the refresh arrive through the observer set
        // in onViewCreated.
        viewModel.onRefresh()
    }

    override fun onLoadComplete(
        section: Section,
        adapterItemsCount: Int,
        itemsAdded: Int,
        extras: Map<String, Any>?
    ) {
        if (!isAdded) return
        // Count 1 with 1 added leaves the current placeholder and scroll flags untouched.
        if (adapterItemsCount == 1 && itemsAdded == 1) {
            return
        }
        setPlaceholderVisuals(adapterItemsCount, itemsAdded)
    }

    override fun onLoadFailed(
        section: Section,
        adapterItemsCount: Int,
        statusCode: Int,
        errorMessage: String?,
        extras: Map<String, Any>?
    ) {
        // A failure always counts as 0 items added, so with a single adapter item the empty state
        // is shown. The message falls back to the generic string when none is given.
        setPlaceholderVisuals(adapterItemsCount, 0, error = true)
        (activity as? BaseAppCompatActivity)?.showErrorMessageBar(
            errorMessage ?: getString(R.string.something_went_wrong)
        )
    }

    override fun scrollContentTop(): Boolean {
        // Returns false when no attached child with a view exists; otherwise it returns whatever
        // the child reports.
        val cfm = childFragmentManager
        val slf = (cfm.findFragmentByTag(TAG_LATEST) as? SectionsListFragment)
            ?.takeIf { it.isAdded && it.view != null }
            ?: return false
        return slf.scrollToTop()
    }

    /**
     * Handled only through the activity's Callbacks; the fragment itself does not close.
     */
    override fun onSectionsEmptied(resultData: Intent) {
        (activity as? Callbacks)?.exitWith(resultData)
    }

    /**
     * Hexagon clicks from the child have no effect here.
     */
    override fun onClickBrowseHexagon(card: Card) {
    }
}
