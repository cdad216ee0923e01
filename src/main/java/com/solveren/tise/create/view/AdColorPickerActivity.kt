/*
 * Shows ad colors in a bottom sheet as two grids, suggested and other, and returns the user's
 * selection to the caller. onCreate reads the color list and any preselected ids from the intent,
 * hands them to the view model, and the view model's LiveData fills both adapters. Taps in either
 * grid go through that grid's delegate listener to viewModel.onToggleSelection, and the view model
 * answers with events that replace single items, show errors or close the sheet. Cancel, Done,
 * back and the close event all call bottomSheetWrapper.hideBottomSheet, and the wrapper callback
 * puts the current selection into the result.
 */
package com.solveren.tise.create.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.create.view.delegate.AdColorListAdapterDelegate
import com.solveren.tise.create.viewmodel.AdColorPickerViewModel
import com.solveren.tise.create.viewmodel.AdColorPickerViewModel.Event
import com.solveren.tise.databinding.ActivityAdColorPickerBinding
import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.fetchScreenWidth
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.GridSpacingItemDecoration
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import androidx.recyclerview.widget.GridLayoutManager

@AndroidEntryPoint(BaseAppCompatActivity::class)
class AdColorPickerActivity : Hilt_AdColorPickerActivity() {

    private lateinit var binding: ActivityAdColorPickerBinding
    /**
     * Set while an error MessageBar is on screen, so at most one bar is shown; either bar callback
     * clears it again.
     */
    var messageBarVisible = false

    /**
     * Each grid has its own manager because each delegate's listener looks up the tapped position
     * in its own adapter; a shared manager would resolve positions against the wrong list.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val suggestedColorsDelegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }

    private val otherColorsAdapter: AnyListAdapter by lazy { AnyListAdapter(delegatesManager) }

    private val suggestedColorsAdapter: AnyListAdapter by lazy {
        AnyListAdapter(suggestedColorsDelegatesManager)
    }

    internal val bottomSheetWrapper: BottomSheetWrapper by lazy {
        BottomSheetWrapper(
            object : BottomSheetWrapper.Callback() {
                // Builds the result from viewModel.getSelectedColors(), so it reports whatever is
                // selected at the moment of dismissal, not the selection passed in.
                override fun onHideBottomSheet() {
                    val data = Intent().apply {
                        putParcelableArrayListExtra(
                            RESULT_COLOR_LIST,
                            viewModel.getSelectedColors()
                        )
                    }

                    // This callback always reports RESULT_OK, whatever caused the dismissal.
                    setResult(Activity.RESULT_OK, data)

                    finish()
                }

                override fun onTouchOutside() {
                    // Touching outside calls the result path directly instead of going through
                    // hideBottomSheet.
                    onHideBottomSheet()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdColorPickerBinding.inflate(layoutInflater)

        setContentView(
            bottomSheetWrapper.wrapInBottomSheet(
                this,
                binding.root,
                window.decorView.height,
            )
        )

        // Each early exit returns after finish() so nothing below binds or observes a screen that
        // has no data.
        if (intent == null) {
            finish()
            return
        }

        val list = intent.getParcelableArrayListExtra<AdColor>(EXTRA_COLOR_LIST) ?: run {
            finish()
            return
        }

        // May be null; it is passed on unchanged and the view model decides what no preselection
        // means.
        val selectedColorIds =
            intent.getStringArrayListExtra(EXTRA_SELECTED_COLOR_IDS)

        // Runs before setObservers so both adapters have their delegates and layout managers
        // before any LiveData value arrives.
        setRecyclerViews()

        binding.btnCancel.setOnClickListener {
            bottomSheetWrapper.hideBottomSheet()
        }
        // Done and Cancel are wired to the same call; neither touches the selection itself.
        binding.btnDone.setOnClickListener {
            bottomSheetWrapper.hideBottomSheet()
        }
        setObservers()

        viewModel.getColors(
            rawColors = list,
            selectedColorIds = selectedColorIds
        )

        // Read once here and not observed, so later view model changes will not update these two
        // views.
        binding.otherColorTitle.setText(viewModel.getOtherColorsTitle())
        binding.otherColorSubtitle.isVisible = viewModel.getShowOtherColorsSubtitle()
    }

    private fun setObservers() {
        viewModel.progressState.observe(this) {
            binding.preflightProgressBar.isVisible = it
        }

        viewModel.colors.observe(this) {
            otherColorsAdapter.overrideItems(it)
        }

        viewModel.suggestedColors.observe(this) {
            suggestedColorsAdapter.overrideItems(it)
            // The whole suggested section is hidden when the view model provides no suggested
            // colors.
            binding.layoutSuggestedColor.isVisible = it.isNotEmpty()
        }

        viewModel.event.observe(this) {
            when (it) {
                is Event.Error -> {
                    // Only one message bar at a time
                    if (!messageBarVisible) {
                        // The flag is raised before show() so a second error arriving during the
                        // 3000 ms display is dropped rather than stacked.
                        messageBarVisible = true
                        val messageBar = MessageBar(this)

                        val iconMessage = IconMessage(
                            getString(it.errorRes),
                            IconMessage.Type.PLAIN
                        )

                        messageBar.show(
                            iconMessage,
                            findViewById(R.id.container),
                            3000,
                            {
                                messageBarVisible = false
                            },
                            {
                                messageBarVisible = false
                            }
                        )
                    }

                }
                is Event.UpdateColorItem -> {
                    // A single-item replace keeps scroll position and avoids rebinding the whole
                    // grid after a toggle.
                    otherColorsAdapter.replaceItemAt(it.position, it.color)
                }
                is Event.UpdateSuggestedColorItem -> {
                    suggestedColorsAdapter.replaceItemAt(it.position, it.color)
                }
                is Event.CloseModal -> {
                    // The sheet is hidden after a 100 ms delay rather than at once; the dismissal
                    // then takes the same path as Done.
                    delayOnLifecycle(
                        durationInMillis = 100,
                    ) {
                        bottomSheetWrapper.hideBottomSheet()
                    }
                }

            }
        }

    }

    private fun setRecyclerViews() {
        // The span count comes from the screen width, a fixed 56sdp item size and the margins, so
        // the number of columns changes with the device width instead of being fixed.
        val gridSpacingDecoration = GridSpacingItemDecoration.Builder(
            totalWidth = fetchScreenWidth(windowManager)
        ).withFixedItemSize(
            itemSize = resources.getDimensionPixelSize(R.dimen._56sdp)
        ).withFixedVerticalSpacing(
            spacing = resources.getDimensionPixelSize(R.dimen._9sdp)
        ).withOffsetToEnsureSpacing(
            offsetToEnsureSpacing = resources.getDimensionPixelSize(R.dimen._20sdp)
        ).withHorizontalMargin(
            horizontalMargin = resources.getDimensionPixelSize(R.dimen._16sdp)
        ).build()

        delegatesManager.addDelegate(
            AdColorListAdapterDelegate(
                onColorSelectedListener = object : AdColorListAdapterDelegate.OnColorSelectedListener {
                    override fun onToggleColorSelected(position: Int) {
                        // A position that holds something other than an AdColor is ignored without
                        // notifying the view model.
                        val colorList = otherColorsAdapter.getItem(
                            position = position,
                        ) as? AdColor ?: return

                        this@AdColorPickerActivity.viewModel.onToggleSelection(
                            color = colorList
                        )
                    }
                }
            )
        )
        suggestedColorsDelegatesManager.addDelegate(
            AdColorListAdapterDelegate(
                onColorSelectedListener = object : AdColorListAdapterDelegate.OnColorSelectedListener {
                    override fun onToggleColorSelected(position: Int) {
                        val colorList = suggestedColorsAdapter.getItem(
                            position = position,
                        ) as? AdColor ?: return

                        this@AdColorPickerActivity.viewModel.onToggleSelection(
                            color = colorList
                        )
                    }
                }
            )
        )

        binding.colorList.also { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(this, gridSpacingDecoration.spanCount)
            recyclerView.adapter = otherColorsAdapter
            // With the animator removed, replaceItemAt swaps items without a change animation.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(gridSpacingDecoration)
        }

        binding.suggestedColorList.also { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(this, gridSpacingDecoration.spanCount)
            recyclerView.adapter = suggestedColorsAdapter
            recyclerView.itemAnimator = null
            // The suggested grid gets its own decoration built from the first one, so both grids
            // use the same spacing.
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration.fromItemDecoration(gridSpacingDecoration)
            )
        }
    }

    /**
     * Created lazily by viewModels(); the first access is in onCreate, after the activity is
     * attached.
     */
    internal val viewModel: AdColorPickerViewModel  by viewModels()

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly; it goes through the
        // bottom sheet like the buttons.
        bottomSheetWrapper.hideBottomSheet()
    }

    companion object {
        /**
         * Callers put a Parcelable ArrayList of AdColor under this key and an optional String
         * ArrayList of ids under the next one; the result list comes back under RESULT_COLOR_LIST.
         */
        const val EXTRA_COLOR_LIST = "_color_list"
        const val EXTRA_SELECTED_COLOR_IDS = "_selected_color_ids"
        const val RESULT_COLOR_LIST = "_result_color_list"
    }
}
