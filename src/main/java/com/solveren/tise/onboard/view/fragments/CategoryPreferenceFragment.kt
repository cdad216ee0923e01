/*
 * Shows a category list for onboarding or settings, backed by the activity-scoped
 * OnboardViewModel, so selections are shared with other screens of the same activity. On each view
 * creation a CategoryListAdapterDelegate is registered before the adapter is attached, and it
 * forwards every category toggle to the view model. The categories LiveData replaces the adapter
 * items, a progress flag shows or hides the spinner, and fetchCategories runs last, after both
 * observers are in place. In settings mode the prompt label is hidden.
 */
package com.solveren.tise.onboard.view.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.HasNestedRecyclerViewListAdapter
import com.solveren.tise.databinding.FragmentCategoryPreferenceBinding
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.onboard.view.delegates.CategoryListAdapterDelegate
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class CategoryPreferenceFragment :
    Hilt_CategoryPreferenceFragment(R.layout.fragment_category_preference) {
    companion object {
        const val TAG = "CategoryPreferenceFragment"

        fun newInstance(): CategoryPreferenceFragment {
            return CategoryPreferenceFragment()
        }
    }

    private val binding by FragmentViewBindingDelegate(FragmentCategoryPreferenceBinding::class.java, this)
    private val viewModel: OnboardViewModel by lazy {
        // Lazy so the activity is only needed once the fragment is attached; requireActivity()
        // throws before that.
        requireActivity().viewModels<OnboardViewModel>().value
    }
    /**
     * Created once per fragment instance, so it survives view re-creation while the delegate is
     * registered again in each onViewCreated.
     */
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }
    private val adapter: HasNestedRecyclerViewListAdapter by lazy {
        HasNestedRecyclerViewListAdapter(delegatesManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.isSettingsPreferences) {
            binding.lblPromptCategory.visibility = View.GONE
        }
        val adapterDelegates = CategoryListAdapterDelegate(
            requireContext(),
            viewModel.getSelectedGender(),
            object : CategoryListAdapterDelegate.OnCategorySelectedListener {
                override fun onCategorySelected(subcategory: Category, selected: Boolean) {
                    viewModel.onCategorySelected(subcategory, selected)
                }
            }
        )
        // View type 0 with allowReplacingDelegate set to true, so a second onViewCreated replaces
        // the old delegate instead of throwing for a duplicate view type.
        delegatesManager.addDelegate(0, true, adapterDelegates)
        binding.categoryList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.categoryList.adapter = adapter
        // No item animator, so replacing the whole list does not animate each changed row.
        binding.categoryList.itemAnimator = null
        binding.categoryList.isNestedScrollingEnabled = false

        // Observing with viewLifecycleOwner ties the observers to the view, so a re-created view
        // does not stack duplicate observers.
        viewModel.categories.observe(viewLifecycleOwner) {
            adapter.overrideItems(it)
        }

        viewModel.isCategoryFetchInProgress.observe(viewLifecycleOwner) {
            binding.dataFetchProgress.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Runs on every view creation, after the observers, so the first result reaches the list
        // and the spinner.
        viewModel.fetchCategories()
    }
}
