package com.solveren.tise.review.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.components.base.BaseFragmentInBottomSheetFlow
import com.solveren.tise.databinding.FragmentRevieweeListBinding
import com.solveren.tise.domain.model.review.Reviewee
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.review.viewmodel.ReviewUserFlowViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

/**
 * The seller picks, among the people they chatted with about the advert, the one they sold it
 * to; the flow then asks how it was handed over. They can also decide later, or say it was sold
 * outside the app. More people load as the list is scrolled to its end.
 */
@AndroidEntryPoint(BaseFragmentInBottomSheetFlow::class)
class RevieweeListFragment : Hilt_RevieweeListFragment(R.layout.fragment_reviewee_list),
    RevieweeListAdapterDelegate.Callback {

    companion object {
        const val TAG = "RevieweeListFragment"

        fun newInstance() = RevieweeListFragment()
    }

    private val binding by FragmentViewBindingDelegate(FragmentRevieweeListBinding::class.java, this)

    // Shared with the other review steps through the hosting activity's view model store
    internal val viewModel: ReviewUserFlowViewModel by lazy {
        requireActivity().viewModels<ReviewUserFlowViewModel>().value
    }

    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>().addDelegate(RevieweeListAdapterDelegate(this))
    }
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    override fun getTitle(): CharSequence? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.setText(R.string.review_reviewee_list__title)
        binding.btnChooseLater.text = getString(R.string.review_reviewee_list__choose_later)
        binding.btnSoldOutsideTise.text = getString(R.string.review_reviewee_list__sold_outside)
        binding.btnChooseLater.setOnClickListener { viewModel.onChooseLater() }
        binding.btnSoldOutsideTise.setOnClickListener { viewModel.onSoldOutsideOfTise() }

        binding.revieweeList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.revieweeList.adapter = adapter
        binding.revieweeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last row is on screen.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.getRevieweeListFromChatThreads()
                }
            }
        })
        ExtensionUtils.setUpShadowVisibility(binding.revieweeList, binding.shadow, binding.shadow2)

        // Each emission is a further page, after the first one that initReviewList publishes.
        viewModel.reviewees.observe(viewLifecycleOwner) { page ->
            adapter.addItems(page)
        }
        viewModel.initReviewList()
    }

    override fun onToggleReviewee(adapterPosition: Int) {
        val chosen = adapter.getItem(adapterPosition) as? Reviewee ?: return
        // Only one person can be chosen: the others are cleared.
        adapter.items?.forEachIndexed { index, item ->
            if (item is Reviewee && item.selected != (item === chosen)) {
                item.selected = item === chosen
                adapter.notifyItemChanged(index)
            }
        }
        viewModel.onRevieweeChosen(chosen)
        delayOnLifecycle(300L) {
            viewModel.onViewShippingSelection()
        }
    }
}
