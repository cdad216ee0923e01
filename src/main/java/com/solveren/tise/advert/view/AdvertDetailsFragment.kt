/*
 * Shows the details of one advert, given either as a parceled Advert or as its short id, by
 * handing it to AdvertDetailsViewModel in onCreate. Once the view exists, the fragment observes
 * the view model's sections, title, loading flag and error. It puts the sections into a child
 * SectionsListFragment registered under the tag "SectionsListFragment". Scroll-to-top, refresh and
 * the sections-emptied callback look up that same child by tag, and act on it only when it is
 * added and has a view. When the sections run out, the result goes to the hosting
 * AdvertDetailsActivity or, for any other host, to a fragment result under FR_ADVERT_DETAILS.
 */
package com.solveren.tise.advert.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.advert.viewmodel.AdvertDetailsViewModel
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.components.decorator.identifiers.OffsetDrawerIds
import com.solveren.tise.components.decorator.identifiers.ViewTypeIds
import com.solveren.tise.components.sectionslist.SectionsListFragment
import com.solveren.tise.components.sectionslist.SectionsListFragmentBuilder
import com.solveren.tise.databinding.FragmentAdvertDetailsBinding
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class AdvertDetailsFragment : Hilt_AdvertDetailsFragment(R.layout.fragment_advert_details),
    SectionsListFragment.Callbacks {

    companion object {
        const val TAG = "AdvertDetailsFragment"
        /**
         * Request key of the fragment result that onSectionsEmptied sets when the host activity is
         * not AdvertDetailsActivity.
         */
        const val FR_ADVERT_DETAILS = "fr_advert_details"
        private const val ARG_ADVERT = "_advert"
        private const val ARG_ADVERT_SHORT_ID = "_advert_short_id"
        private const val ARG_FROM_PAGE = "_from_page"

        /**
         * Both factories store fromPage under ARG_FROM_PAGE, possibly as null, and onViewCreated
         * passes it on to SectionsListFragmentBuilder.
         */
        fun newInstance(advert: Advert, fromPage: String? = null): AdvertDetailsFragment {
            return AdvertDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ADVERT, advert)
                    putString(ARG_FROM_PAGE, fromPage)
                }
            }
        }

        fun newInstance(advertShortId: String, fromPage: String? = null): AdvertDetailsFragment {
            return AdvertDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ADVERT_SHORT_ID, advertShortId)
                    putString(ARG_FROM_PAGE, fromPage)
                }
            }
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentAdvertDetailsBinding::class.java, this)
    private val viewModel by viewModels<AdvertDetailsViewModel>()

    override fun getTAG(): String = Companion.TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are checked in order: a parceled Advert wins over a short id, and if
        // neither is present the activity is finished.
        arguments?.let { args ->
            val advert = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARG_ADVERT, Advert::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(ARG_ADVERT) as? Advert
            }
            // If user passed an Advert object
            if (advert != null) {
                viewModel.setAd(advert)
                // Replace the advert in the arguments with its short id
                arguments?.remove(ARG_ADVERT)
                arguments?.putString(ARG_ADVERT_SHORT_ID, advert.shortId)
                // Returning here skips the short-id check and the finish call below.
                return
            }
        }
        arguments?.let { args ->
            // If user passed an advert's short id
            args.getString(ARG_ADVERT_SHORT_ID)?.let { adShortId ->
                viewModel.setAdShortId(adShortId)
                return
            }
        }
        // Reached when the arguments are null or hold neither an Advert nor a short id.
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sections.observe(viewLifecycleOwner) {
            // The first emission, or any emission while the child is missing or has no view,
            // builds a new child from the full list with replace; later emissions go to
            // addSections on the existing child.
            val section: SectionsListFragment? =
                childFragmentManager.findFragmentByTag("SectionsListFragment") as? SectionsListFragment
            if (section?.isAdded == true && section.view != null) {
                section.addSections(it)
            } else {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        binding.sectionsListFragment.id,
                        SectionsListFragmentBuilder(ArrayList(it))
                            .setFromPage(arguments?.getString(ARG_FROM_PAGE))
                            .addOffsetDrawer(OffsetDrawerIds.SectionHeader.ADVERT_DETAILS, ViewTypeIds.SECTION_HEADER)
                            .addLazyLoadListScrollThreshold(100)
                            .build(),
                        "SectionsListFragment"
                    )
                    .commit()
            }
        }
        viewModel.title.observe(viewLifecycleOwner) {
            binding.toolbar.title = it
        }
        viewModel.isLoadingData.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The error bar stays for 2000 ms, and both callbacks call onBackPressed, so the screen is
        // left either way.
        viewModel.adError.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                MessageBar(activity).show(
                    IconMessage(it, IconMessage.Type.ERROR),
                    activity.findViewById<ViewGroup>(android.R.id.content),
                    2000L,
                    { activity.onBackPressed() },
                    { activity.onBackPressed() }
                )
            }
        }
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar
    }

    override fun hasBackNavigation(): Boolean {
        return true
    }

    /**
     * Returns the child's own scrollToTop result, or false while the child is not added or has no
     * view.
     */
    override fun scrollContentTop(): Boolean {
        val section: SectionsListFragment? =
            childFragmentManager.findFragmentByTag("SectionsListFragment") as? SectionsListFragment
        if (section?.isAdded == true && section.view != null) {
            return section.scrollToTop()
        }
        return false
    }

    override fun onClickBrowseHexagon(card: Card) {
        // do nothing
    }

    /**
     * Reloads the child with the view model's getSections(true); nothing happens while the child
     * is not ready.
     */
    override fun onRefreshContent() {
        val section: SectionsListFragment? =
            childFragmentManager.findFragmentByTag("SectionsListFragment") as? SectionsListFragment
        if (section?.isAdded == true && section.view != null) {
            section.loadSections(viewModel.getSections(true))
        }
    }

    /**
     * An AdvertDetailsActivity host gets resultData with RESULT_OK, then finishes with the
     * left-to-right slide animation. Any other host gets the extras as a fragment result, skipped
     * when they are null, followed by a back navigation.
     */
    override fun onSectionsEmptied(resultData: Intent) {
        if (activity is com.solveren.tise.advert.view.AdvertDetailsActivity) {
            activity?.let {
                it.setResult(Activity.RESULT_OK, resultData)
                it.finish()
                it.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }
        } else {
            resultData.extras?.let {
                setFragmentResult(FR_ADVERT_DETAILS, it)
            }
            triggerBackPressed()
        }
    }

}
