/*
 * Shows a searchable, wrapping list of brands that the user can toggle for one preference type,
 * "highlighted" or any other value, in either onboarding or settings mode. The type comes from the
 * arguments, and the activity-scoped OnboardViewModel supplies the brand list for that type. Row
 * taps flip a brand's selected flag, report it to the view model and redraw that row. Search input
 * goes to the view model, and its events drive the progress indicators and deselection for this
 * type. Brands are requested only after every observer is attached.
 */
package com.solveren.tise.onboard.view.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.databinding.FragmentBrandPreferenceBinding
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.onboard.view.delegates.BrandPreferenceListItemDelegate
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BrandPreferenceFragment : Hilt_BrandPreferenceFragment(R.layout.fragment_brand_preference) {

    private val binding: FragmentBrandPreferenceBinding by FragmentViewBindingDelegate(FragmentBrandPreferenceBinding::class.java, this)

    // Shared with the hosting activity
    private val viewModel: OnboardViewModel by lazy { requireActivity().viewModels<OnboardViewModel>().value }

    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    /**
     * A missing argument falls back to "highlighted", so a fragment built without newInstance acts
     * as the highlighted list.
     */
    private val preferenceType by lazy { arguments?.getString(ARG_PREFERENCE_TYPE) ?: "highlighted" }

    private fun searchBrands(constraint: CharSequence){
        // The empty state is hidden before each search; the list observer shows it again only if
        // the new list is empty.
        showEmptyState(show = false)
        viewModel.searchBrand(preferenceType, constraint)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings mode hides the onboarding prompt, and any type other than "highlighted" gets
        // the hide description text.
        if (viewModel.isSettingsPreferences) {
            binding.lblPromptBrand.visibility = View.GONE
            binding.textBrandPromptDescription.text = if (preferenceType == "highlighted") {
                getString(R.string.settings_preferences__brands__highlight__body)
            } else {
                getString(R.string.settings_preferences__brands__hide__body)
            }
        } else {
            binding.lblPromptBrand.visibility = View.VISIBLE
            binding.textBrandPromptDescription.text = getString(R.string.onboarding_preferences__body)
        }

        delegatesManager.addDelegate(
            BrandPreferenceListItemDelegate(object : BrandPreferenceListItemDelegate.OnBrandCheckedChangeListener {
                override fun onBrandCheckedChange(position: Int) {
                    // The adapter holds items of type Any, so the item is checked to be a Brand
                    // before it is toggled. The flag is flipped on the list object itself, so the
                    // view model gets the new state and only that row is rebound.
                    val brand = adapter.getItem(position)
                    if (brand is Brand) {
                        brand.selected = !brand.selected
                        viewModel.onBrandSelected(brand, brand.selected, preferenceType)
                        adapter.notifyItemChanged(position)
                    }
                }
            }, preferenceType)
        )

        val manager = FlexboxLayoutManager(context)
        with(binding.brandList) {
            layoutManager = manager
            adapter = this@BrandPreferenceFragment.adapter
            // With no item animator, notifyItemChanged and replaceItem redraw rows in place
            // without a change animation.
            itemAnimator = null
        }
        binding.brandList.setUpShadowVisibility(null, binding.shadow)

        binding.searchView.setCallbacks(object : TiseSearchView.Callbacks {
            override fun onExpandSearchView() {
            }

            override fun onCollapseSearchView() {
                // Collapsing the search view runs a search with an empty constraint, the same path
                // as a typed query.
                searchBrands("")
            }

            override fun onSearch(query: CharSequence) {
                searchBrands(query)
            }

        })
        binding.searchView.setOnEditorSearchActionListener {
            hideSoftKeyboard()
        }

        binding.layoutEmptyState.setOnActionClickListener {
            binding.searchView.resetSearch()
        }

        // Only the list that matches this fragment's type is observed. Each emission replaces all
        // adapter items, and an empty list shows the empty state.
        if (preferenceType == "highlighted") {
            viewModel.highlightedBrands.observe(viewLifecycleOwner, { list ->
                adapter.overrideItems(list)
                showEmptyState(list.isEmpty())
            })

        } else {
            viewModel.hiddenBrands.observe(viewLifecycleOwner, { list ->
                adapter.overrideItems(list)
                showEmptyState(list.isEmpty())
            })
        }
        viewModel.event.observe(viewLifecycleOwner) {
            // Each event names a preference, and events for the other type are ignored.
            // UnselectItem clears the brand, tags it with this type, swaps it into the adapter as
            // both the old and the new item, then reports the deselection.
            if (it is OnboardViewModel.Event.UnselectItem && preferenceType == it.preference) {
                val brand = it.brand
                brand.selected = false
                brand.preference = preferenceType
                adapter.replaceItem(brand, brand)
                viewModel.onBrandSelected(brand, false, preferenceType)
            } else if (it is OnboardViewModel.Event.ShowProgress && preferenceType == it.preference){
                // inSearch picks the indicator: the search view's spinner or the progress bar for
                // the whole list.
                if (it.inSearch) {
                    binding.searchView.showProgress(it.show)
                } else {
                    binding.progressBrandFetch.visibility = if (it.show) View.VISIBLE else View.GONE
                }
            }
        }

        // This runs after the observers are set up, so its results and progress events reach this
        // view.
        viewModel.getBrands(preferenceType, false)
    }

    fun clearSearchField() {
        // The binding is touched only while the fragment and its parent are added; otherwise the
        // call does nothing.
        if (isFragmentAndParentAdded()) {
            binding.searchView.resetSearch()
            binding.searchView.collapse()
        }
    }
    companion object {
        private const val ARG_PREFERENCE_TYPE = "_preference_type"

        const val TAG = "BrandPreferenceFragment"

        /**
         * The preference is stored in the arguments Bundle, which the framework restores when the
         * fragment is recreated.
         */
        fun newInstance(preference: String): BrandPreferenceFragment {
            val fragment = BrandPreferenceFragment()
            val args = Bundle()
            args.putString(ARG_PREFERENCE_TYPE, preference)
            fragment.arguments = args

            return fragment
        }
    }

    private fun showEmptyState(show: Boolean) {
        binding.emptyStateWrapperScrollView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
