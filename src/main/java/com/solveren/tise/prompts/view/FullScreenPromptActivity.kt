package com.solveren.tise.prompts.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.ActivityFullScreenPromptsBinding
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.kotlinext.hideSystemUI
import com.solveren.tise.prompts.viewmodel.PromptsViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_FullScreenPromptActivity, which extends BaseAppCompatActivity, so this class
 * gets that base behaviour plus injection of the view model's dependencies.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class FullScreenPromptActivity : Hilt_FullScreenPromptActivity() {
    companion object {
        /**
         * Intent extras read in onCreate and passed, together with the fixed placement string, to
         * getPrompts.
         */
        const val EXTRA_ACTION = "_action"
        const val EXTRA_PROMPTS_JSON = "_prompts_json"

        /**
         * Both exit paths return RESULT_OK, so the caller tells them apart by which of these two
         * extras is present.
         */
        const val RESULT_ACTION = "_result_action"
        const val RESULT_DISMISS_PROMPT_ID = "_dismiss_prompt_id"
    }

    /**
     * Returning false here and in shouldShowPayoutStatus suppresses those base-activity overlays
     * on this full-screen screen.
     */
    override fun shouldShowInAppPushBanner(): Boolean {
        return false
    }

    override fun shouldShowPayoutStatus(): Boolean {
        return false
    }

    /**
     * Adds the inset to the button's current top margin, for example 16 + 24 = 40, so the dismiss
     * button clears the top cutout or status area.
     */
    override fun applySafeInsetTop(safeInsetTop: Int) {
        (binding.btnDismiss.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(
                this.leftMargin,
                this.topMargin.plus(safeInsetTop),
                this.rightMargin,
                this.bottomMargin
            )
        }.also {
            // Reassigning layoutParams makes the view request a new layout, so the changed margin
            // takes effect.
            binding.btnDismiss.layoutParams = it
        }
    }

    lateinit var binding : ActivityFullScreenPromptsBinding
    private val viewModel: PromptsViewModel by viewModels()

    /**
     * The adapter starts with an empty list and is filled once the view model publishes pages.
     */
    private val adapter: PromptPagesAdapter by lazy { PromptPagesAdapter(ArrayList()) }
    private val scrollListener by lazy {
        object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only when the scroll settles, so the position reported is the page the snap
                // helper landed on, not an intermediate one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    var position = (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                    // findFirstVisibleItemPosition returns NO_POSITION when no item is laid out;
                    // page 0 is used instead.
                    if (position == RecyclerView.NO_POSITION) {
                        position = 0
                    }
                    // The view model and the indicator are both updated, so they follow user
                    // swipes as well as programmatic page changes.
                    viewModel.setCurrentPage(position)
                    binding.pagerIndicator.setCurrentPosition(position)

                    val page = adapter.get(position) as? Prompt.Page ?: return
                    // Playback starts only for pages with a non-empty default video, and only if
                    // that page's view holder is currently bound.
                    if (page.video?.default.notNullOrEmpty()) {
                        val viewHolder = binding.pages.findViewHolderForAdapterPosition(position) as? PromptPagesAdapter.PromptPageViewHolder
                        viewHolder?.togglePlayback(true)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFullScreenPromptsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.hideSystemUI(binding.root)

        (LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)).also {
            binding.pages.layoutManager = it
        }
        binding.pages.adapter = adapter
        binding.pagerIndicator.let { indicator ->
            indicator.attachToRecyclerView(binding.pages)
            indicator.setDrawableCallback {
                ContextCompat.getDrawable(this, R.drawable.ic_pager_indicator_circle_selector)
            }
        }
        // The snap helper makes the horizontal list settle on one whole page per swipe, giving
        // pager behaviour.
        PagerSnapHelper().let { helper ->
            helper.attachToRecyclerView(binding.pages)
        }
        binding.pages.addOnScrollListener(scrollListener)
        binding.btnPrimary.setOnClickListener {
            viewModel.onPrimaryAction()
        }
        binding.btnDismiss.setOnClickListener {
            viewModel.onDismiss()
        }
        viewModel.promptPrimaryActionText.observe(this) {
            binding.btnPrimary.text = it
        }
        // The layout stays hidden until pages arrive; the indicator is shown only for two or more
        // pages, and the dismiss button only when the view model allows dismissal.
        viewModel.promptPages.observe(this) { pages ->
            binding.parentLayout.visibility = View.VISIBLE

            adapter.addItems(pages)

            binding.pagerIndicator.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
            binding.btnDismiss.visibility = if (!viewModel.canDismiss()) View.GONE else View.VISIBLE
        }
        // Event.Finish closes without setting a result, so the caller gets the default
        // RESULT_CANCELED.
        viewModel.event.observe(this) {
            when (it) {
                is PromptsViewModel.Event.Finish -> {
                    finish()
                }
                is PromptsViewModel.Event.UseDefaultNextBtnAsPrimaryBtn -> {
                    binding.btnPrimary.setText(R.string.next)
                }
                is PromptsViewModel.Event.ExitByAction -> {
                    val i = Intent()
                    i.putExtra(RESULT_ACTION, it.action)
                    setResult(RESULT_OK, i)
                    finish()
                }
                is PromptsViewModel.Event.ExitByDismiss -> {
                    val i = Intent()
                    i.putExtra(RESULT_DISMISS_PROMPT_ID, it.promptId)
                    setResult(RESULT_OK, i)
                    finish()
                }
            }
        }
        viewModel.uiState.observe(this) {
            when(it) {
                is PromptsViewModel.UIState.CurrentPageAt -> {
                    // A page change requested by the view model scrolls the list; when that scroll
                    // goes idle, the scroll listener reports the same position back.
                    binding.pages.smoothScrollToPosition(it.position)
                    binding.pagerIndicator.setCurrentPosition(it.position)
                }
                is PromptsViewModel.UIState.SecondaryActionVisible -> {
                    binding.btnSecondary.text = it.text
                    // The click listener is attached only while the button is visible and cleared
                    // when it is hidden, so a hidden button holds no action.
                    binding.btnSecondary.visibility = if (it.visible) {
                        binding.btnSecondary.setOnClickListener {
                            viewModel.onSecondaryAction()
                        }
                        View.VISIBLE
                    } else {
                        binding.btnSecondary.setOnClickListener(null)
                        View.GONE
                    }
                }
                else -> {}
            }
        }
        // Loading starts only after every observer is registered, so no published value is missed.
        viewModel.getPrompts("fullscreen", intent?.getStringExtra(EXTRA_ACTION), intent?.getStringExtra(EXTRA_PROMPTS_JSON))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The system bars are hidden again each time the window regains focus, since they can
        // reappear while focus is elsewhere.
        if (hasFocus) {
            window.hideSystemUI(binding.root)
        }
    }

    /**
     * super is not called, so Back does not close the activity directly; the view model decides
     * through its events.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Because every exit path goes through finish, the same exit animation plays whether the
        // prompt is dismissed, acted on or simply finished.
        overridePendingTransition(R.anim.nothing, R.anim.exit_from_top)
    }
}
