/*
 * Shows the search filters in a bottom sheet and stacks one filter fragment per level on the
 * fragment back stack. onCreate loads the incoming filter state and unique id into the shared view
 * model, then pushes the main fragment. View model events push category, brand, list or size
 * fragments. The reset and back buttons act on whichever fragment is on top. Leaving by drag,
 * outside touch or back at the root discards edits with RESULT_CANCELED, while onViewResults
 * returns the copied state with RESULT_OK.
 */
package com.solveren.tise.search.filters.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityAdvertSearchFiltersBinding
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.kotlinext.actionBarHeight
import com.solveren.tise.kotlinext.fetchScreenHeight
import com.solveren.tise.kotlinext.getFragmentOnTop
import com.solveren.tise.search.filters.data.FilterState
import com.solveren.tise.search.filters.view.delegate.AbsAdvertSearchFiltersFragment
import com.solveren.tise.search.filters.view.delegate.AdvertSearchFiltersCallback
import com.solveren.tise.search.filters.view.fragments.SearchFiltersBrandFragment
import com.solveren.tise.search.filters.view.fragments.SearchFiltersCategoryFilterFragment
import com.solveren.tise.search.filters.view.fragments.SearchFiltersListFilterFragment
import com.solveren.tise.search.filters.view.fragments.SearchFiltersMainFragment
import com.solveren.tise.search.filters.view.fragments.SearchFiltersSizeFragment
import com.solveren.tise.search.filters.viewmodel.AdvertSearchFiltersViewModel
import com.solveren.tise.widgets.BottomSheetWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class AdvertSearchFiltersActivity : Hilt_AdvertSearchFiltersActivity(), AdvertSearchFiltersCallback,
    SearchFiltersMainFragment.Callbacks {

    private lateinit var binding: ActivityAdvertSearchFiltersBinding
    private val viewModel: AdvertSearchFiltersViewModel by viewModels()
    /**
     * Built lazily on first use in onCreate. The sheet's hide callback always finishes the
     * activity, so any result has to be set before the sheet is hidden.
     */
    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideByDragging() {
                discardChanges()
            }

            override fun onHideBottomSheet() {
                finish()
            }

            // Discards the edits, then calls onHideBottomSheet directly, so the activity finishes
            // without going through a hide of the sheet.
            override fun onTouchOutside() {
                discardChanges()
                onHideBottomSheet()
            }

        })
    }

    /**
     * Tells the view model to drop pending edits and hands the launching intent back with
     * RESULT_CANCELED.
     */
    private fun discardChanges() {
        viewModel.onDiscardChanges()
        setResult(RESULT_CANCELED, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdvertSearchFiltersBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root, window.decorView.height))
        val actionBarHeight = this.actionBarHeight
        // When no action bar height is available, the root keeps the height set by its layout.
        if (actionBarHeight != null) {
            binding.root.layoutParams.height = windowManager.fetchScreenHeight() - actionBarHeight
        }
        binding.btnReset.setOnClickListener {
            val fragmentOnTop = supportFragmentManager.getFragmentOnTop()
            if (fragmentOnTop is AbsAdvertSearchFiltersFragment) {
                fragmentOnTop.reset()
            }
        }
        // Runs after each push or pop, so the fragment now on top can refresh itself. The back
        // icon shows only with at least two entries, for example the main fragment plus one filter
        // fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.getFragmentOnTop().apply {
                if (this is AbsAdvertSearchFiltersFragment) {
                    onFragmentComeToTop()
                }
            }
            binding.imgBack.visibility =
                if (supportFragmentManager.backStackEntryCount > 1) View.VISIBLE else View.GONE
        }

        binding.imgBack.setOnClickListener {
            val fragmentOnTop = supportFragmentManager.getFragmentOnTop()
            if (fragmentOnTop is AbsAdvertSearchFiltersFragment) {
                fragmentOnTop.onBackPressed()
            }
        }

        setObservers()

        // API 33 and later use the typed lookup, and older versions cast the result instead. A
        // missing extra, or one of another type, leaves state null and skips setFilterState.
        val state: FilterState? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(EXTRA_FILTER_STATE, FilterState::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<Parcelable>(EXTRA_FILTER_STATE) as? FilterState
            }
        state?.let { viewModel.setFilterState(it) }
        val uniqueId = intent?.getStringExtra(EXTRA_FILTER_UNIQUE_ID)
        // Without a unique id the activity is closed.
        if (uniqueId != null) {
            viewModel.init(uniqueId)
        } else {
            finish()
        }
        navigateToFragment(
            SearchFiltersMainFragment.newInstance(viewModel.searchFiltersUniqueId)
        )
    }

    override fun updateResetBtnState(enabled: Boolean) {
        binding.btnReset.isEnabled = enabled
    }

    private fun setObservers() {
        viewModel.event.observe(this) { event ->
            when (event) {
                is AdvertSearchFiltersViewModel.Event.CategoryFilter -> navigateToFragment(
                    SearchFiltersCategoryFilterFragment.newInstance(
                        viewModel.getSelectedGender(), event.searchFilter, viewModel.searchFiltersUniqueId
                    )
                )
                is AdvertSearchFiltersViewModel.Event.BrandFilter -> navigateToFragment(
                    SearchFiltersBrandFragment.newInstance(event.searchFilter, viewModel.searchFiltersUniqueId)
                )
                is AdvertSearchFiltersViewModel.Event.ListFilter -> navigateToFragment(
                    SearchFiltersListFilterFragment.newInstance(event.searchFilter, viewModel.searchFiltersUniqueId)
                )
                is AdvertSearchFiltersViewModel.Event.SizeFilter -> navigateToFragment(
                    SearchFiltersSizeFragment.newInstance(event.searchFilter, viewModel.searchFiltersUniqueId)
                )
                else -> {}
            }
        }
    }

    /**
     * The fragment is added over the container rather than replacing it, and it is recorded on the
     * back stack under its tag. Earlier levels therefore stay in place, and a pop reveals them
     * with the reverse animations.
     */
    private fun navigateToFragment(fragment: AbsAdvertSearchFiltersFragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(R.id.fragment_container, fragment, fragment.getFragmentTag())
            .addToBackStack(fragment.getFragmentTag()).commit()
    }

    /**
     * Never pops the first entry, which is the main fragment.
     */
    override fun goBackIfPossible() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Above the root, this goes back one level. At the root, it discards the edits and hides the
     * sheet, and the hide callback then finishes the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            discardChanges()
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    /**
     * The pop happens even when searchFilter is null, so a null selection only goes back one
     * level.
     */
    override fun onSearchFilterSelected(searchFilter: SearchFilter?) {
        goBackIfPossible()
        searchFilter ?: return
        viewModel.onSearchFilterSelected(searchFilter)
    }

    /**
     * The result is set before the sheet is hidden, because hiding finishes the activity.
     */
    override fun onViewResults() {
        viewModel.onViewResults()
        val intent = Intent()
        intent.putExtra(EXTRA_FILTER_STATE, viewModel.filterStateCopy)
        setResult(RESULT_OK, intent)
        bottomSheetWrapper.hideBottomSheet()
    }

    override fun updateTitle(title: String) {
        binding.textTitle.text = title
    }

    companion object {
        const val EXTRA_FILTER_STATE = "_filter_state"
        const val EXTRA_FILTER_UNIQUE_ID = "_filter_unique_id"
    }
}
