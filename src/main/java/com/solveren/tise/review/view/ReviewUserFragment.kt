/*
 * Shows a bottom-sheet step where the user gives another user a one-to-five star rating and
 * written feedback, then submits it. State lives in a view model scoped to the host activity.
 * onCreate asks that view model to publish the reviewee, and onViewCreated fills the header from
 * the published reviewee and shows the posting progress. Star clicks and the submit button feed
 * the rating and the feedback text back to the view model, which also supplies the title resource.
 */
package com.solveren.tise.review.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.components.base.BaseFragmentInBottomSheetFlow
import com.solveren.tise.databinding.FragmentReviewUserBinding
import com.solveren.tise.review.viewmodel.ReviewUserFlowViewModel
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint(BaseFragmentInBottomSheetFlow::class)
class ReviewUserFragment : Hilt_ReviewUserFragment(R.layout.fragment_review_user) {

    private val binding: FragmentReviewUserBinding by FragmentViewBindingDelegate(FragmentReviewUserBinding::class.java, this)
    /**
     * Scoped to the activity, so the rating and reviewee survive this fragment's view being
     * rebuilt and are shared with other fragments of the same activity.
     */
    private val viewModel: ReviewUserFlowViewModel by activityViewModels()

    companion object {

        const val TAG = "ReviewUserFragment"

        fun newInstance(): ReviewUserFragment = ReviewUserFragment()
    }

    override fun getTitle(): CharSequence? {
        return getString(viewModel.getReviewTitleResId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate, so it runs when the fragment is created and not again each time its
        // view is recreated.
        viewModel.publishUserToBeReviewed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is bound to viewLifecycleOwner, so it stops when the view is destroyed;
        // when the keyboard opens, the form scrolls to its bottom.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { isOpen ->
            if (isOpen) {
                // Posting defers the scroll until after the pending layout, so fullScroll sees the
                // resized content.
                binding.scrollView.post {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }

        val ratingViews =
            arrayOf(binding.oneStar, binding.twoStar, binding.threeStar, binding.fourStar, binding.fiveStar)

        ratingViews.forEachIndexed { index, rb ->
            rb.setOnClickListener {
                // Clicking the third star (index 2) checks stars 0 to 2, unchecks 3 and 4, and
                // sends rating 3.
                ratingViews.forEachIndexed { i, v -> v.isChecked = i <= index }
                viewModel.setRatingValue(index + 1)
            }
        }

        viewModel.userToBeReviewed.observe(viewLifecycleOwner, { reviewee ->
            binding.username.text = reviewee.username
            binding.name.text = reviewee.name
            binding.textReviewDesc.text = getString(R.string.review_advert__help_text, reviewee.username)
            displayImage(reviewee.picture, binding.avatar)
        })

        viewModel.postReviewProgressVisibility.observe(viewLifecycleOwner, {
            binding.ratingProgress.visibility = it
        })

        binding.btnSubmit.setOnClickListener {
            viewModel.submitReview(binding.publicFeedback.text)
        }
    }

    private fun displayImage(url: String?, imageView: ImageView) {
        // If any step returns null, the image is silently not loaded.
        GlideWrapper.with(imageView.context)?.load(url)?.apply(imageOptions)?.into(imageView)
    }

    /**
     * Built once on first use, then reused for every avatar load; a null url shows the fallback
     * placeholder.
     */
    private val imageOptions: RequestOptions by lazy {
        RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
    }

}
