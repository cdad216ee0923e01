/*
 * Lets the user pick brands for a search filter and hands the chosen set back to the hosting
 * activity. The fragment reads a SearchFilter and a unique id from its arguments and passes them
 * to SearchFiltersBrandViewModel.init. The view model's LiveData then drives the flexbox brand
 * list, the error bar, the search progress indicator, the reset button and the preferences toggle.
 * Brand taps, searches, toggle changes and preference-screen results go back into the view model.
 * Pressing Done or Back delivers viewModel.getResultData() to the activity callback, and the
 * observers are attached before init so they see its first emissions.
 */
package com.solveren.tise.search.filters.view.fragments

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.contracts.ContractUpdatePreferences
import com.solveren.tise.databinding.FragmentSearchFiltersBrandBinding
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.onboard.view.delegates.BrandPreferenceListItemDelegate
import com.solveren.tise.search.filters.view.PreferencesToggleLayout
import com.solveren.tise.search.filters.view.delegate.AbsAdvertSearchFiltersFragment
import com.solveren.tise.search.filters.viewmodel.SearchFiltersBrandViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint(AbsAdvertSearchFiltersFragment::class)
class SearchFiltersBrandFragment :
    Hilt_SearchFiltersBrandFragment(R.layout.fragment_search_filters_brand) {
    companion object {

        /**
         * The "extra_search_filter" key must match the one onViewCreated reads back, or the
         * fragment closes itself on open.
         */
        fun newInstance(
            searchFilter: SearchFilter,
            filtersUniqueId: String
        ): SearchFiltersBrandFragment {
            val f = SearchFiltersBrandFragment()
            val args = Bundle().apply {
                putParcelable("extra_search_filter", searchFilter)
                putString("_filter_unique_id", filtersUniqueId)
            }

            f.arguments = args
            return f
        }

        const val TAG = "SearchFiltersBrand"
    }

    private val binding by FragmentViewBindingDelegate(FragmentSearchFiltersBrandBinding::class.java, this)

    private val viewModel: SearchFiltersBrandViewModel by viewModels()

    /**
     * Holds the pending debounced search so each new search can cancel it, which means only the
     * latest query reaches the view model.
     */
    private var searchJob: Job? = null

    /**
     * The launcher is created at construction time because AndroidX requires
     * registerForActivityResult to be called before the fragment is created. A true result asks
     * the view model to reload using the updated preferences.
     */
    private val resultBrandPreferences =
        registerForActivityResult(ContractUpdatePreferences()) { isPrefsUpdated ->
            if (isPrefsUpdated) {
                viewModel.onUpdatePreferences()
            }
        }

    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The prefs and add actions behave the same way: both open the "brand" preferences screen
        // with a slide-in transition.
        binding.layoutPrefToggle.setCallbacks(object : PreferencesToggleLayout.Callbacks {
            override fun onPrefsClick() {
                resultBrandPreferences.launch("brand")
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            override fun onAddClick() {
                resultBrandPreferences.launch("brand")
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                viewModel.toggleUsePrefs(isChecked)
            }
        })

        binding.searchView.setCallbacks(object : TiseSearchView.Callbacks {
            override fun onExpandSearchView() {
                // The preferences toggle is hidden while searching, so it only appears next to the
                // unfiltered list.
                binding.layoutPrefToggle.visibility = View.GONE
            }

            override fun onSearch(query: CharSequence) {
                searchBrands(query)
            }

            override fun onCollapseSearchView() {
                binding.layoutPrefToggle.visibility = View.VISIBLE
                // Forcing an empty query restores the full list at once instead of waiting for the
                // debounce.
                searchBrands("", true)
            }
        })

        delegatesManager.addDelegate(
            BrandPreferenceListItemDelegate(
                object : BrandPreferenceListItemDelegate.OnBrandCheckedChangeListener {
                    // The Brand item is flipped in place, its new state is reported to the view
                    // model, and only that row is rebound. Positions that hold anything other than
                    // a Brand are ignored.
                    override fun onBrandCheckedChange(position: Int) {
                        val item = adapter.getItem(position)
                        if (item is Brand) {
                            item.selected = !item.selected
                            viewModel.onBrandSelected(item.id, item.selected)
                            adapter.notifyItemChanged(position)
                        }
                    }
                },
                "none"
            )
        )

        binding.listBrands.apply {
            layoutManager = FlexboxLayoutManager(this@SearchFiltersBrandFragment.context)
            adapter = this@SearchFiltersBrandFragment.adapter
            // With no item animator, rebinding a toggled brand gives no change animation.
            itemAnimator = null
            setUpShadowVisibility(binding.listBrands, binding.viewUpwardShadow, binding.viewDownwardShadow)
        }

        binding.layoutPrefToggle.setTitle(getString(R.string.filters_brands__my_favourite_brands_title))

        binding.btnDone.setOnClickListener {
            resultWithSelectedBrands()
        }

        binding.btnClearSearch.setOnClickListener {
            binding.searchView.resetSearch()
        }

        // A single emission can do all three things: replace the list and update the empty state,
        // show a non-empty message in an error bar on the activity's container, and set the search
        // progress from loading.
        viewModel.brandsResource.observe(viewLifecycleOwner, { resource ->
            resource.data?.let {
                adapter.overrideItems(it)
                showEmptyState(it.isEmpty())
            }

            resource.message.notNullOrEmpty {
                (activity as? BaseAppCompatActivity)?.run {
                    showErrorMessageBar(
                        this,
                        it,
                        container = findViewById(R.id.container)
                    )
                }
            }

            binding.searchView.showProgress(resource.loading)
        })

        viewModel.resettable.observe(viewLifecycleOwner, { resettable ->
            activityCallback()?.updateResetBtnState(resettable)
        })

        // A null state means the toggle is disabled and the consent subtitle is shown. A non-null
        // value enables the toggle and sets its checked state.
        viewModel.usePrefsToggleState.observe(viewLifecycleOwner, {
            if (it != null) {
                binding.layoutPrefToggle.setSubtitle(getString(R.string.filters_brands__my_favourite_brands_body_alt))
                binding.layoutPrefToggle.setToggleEnabled(true)
                binding.layoutPrefToggle.setChecked(it)
            } else {
                binding.layoutPrefToggle.setSubtitle(getString(R.string.filters_brands__tise_updates_consent_body))
                binding.layoutPrefToggle.setToggleEnabled(false)
            }
        })

        arguments?.run {
            // From API 33 the typed getParcelable is used. Older versions use the deprecated call
            // with a safe cast, so a value of the wrong type becomes null.
            val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable(
                    "extra_search_filter",
                    SearchFilter::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable<Parcelable>("extra_search_filter") as? SearchFilter
            }

            if (filter != null) {
                val filtersUniqueId = this@SearchFiltersBrandFragment.filtersUniqueId
                // Without a unique id the view model cannot be initialised, so the screen is left
                // instead.
                if (filtersUniqueId == null) {
                    activityCallback()?.goBackIfPossible()
                    return
                }

                viewModel.init(filter, filtersUniqueId)
                // This return skips the goBackIfPossible call below, which is only for missing
                // arguments or a missing filter.
                return
            }
        }

        // Reached when there are no arguments or no SearchFilter could be read from them.
        activityCallback()?.goBackIfPossible()
    }

    override fun reset() {
        viewModel.onResetBrands()
    }

    /**
     * The current selection is delivered first. Returning true then marks the back press as
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        resultWithSelectedBrands()
        return true
    }

    override fun getFragmentTag(): String {
        return TAG
    }


    /**
     * The Lottie animation plays only while the empty layout is visible and is paused when the
     * layout is hidden.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            binding.layoutNoBrands.visibility = View.VISIBLE
            binding.lottieAnimView.playAnimation()
        } else {
            binding.layoutNoBrands.visibility = View.GONE
            binding.lottieAnimView.pauseAnimation()
        }
    }

    // Typed queries are debounced; cleared or collapsed searches run at once
    private fun searchBrands(query: CharSequence, force: Boolean = false) {
        // The empty state is hidden before each search so a stale "no brands" message isn't shown
        // while the next results are pending. For example, typing "ni" and then "nik" within 1000
        // ms cancels the first job, so only "nik" is searched, 1000 ms after the last keystroke.
        showEmptyState(false)
        searchJob?.cancel()
        if (force || query.isEmpty()) {
            viewModel.searchBrands(query)
        } else {
            searchJob = delayOnLifecycle(1000L) {
                viewModel.searchBrands(query)
            }
        }
    }

    /**
     * Yields null and does nothing when no activity callback is available.
     */
    private fun resultWithSelectedBrands() =
        activityCallback()?.onSearchFilterSelected(viewModel.getResultData())

}
