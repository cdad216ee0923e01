/*
 * Shows a bottom sheet with a wrapping grid of materials, lets the user toggle which are selected,
 * and returns the chosen materials to the caller. onCreate builds the sheet, sizes it, wires the
 * list and observers, and only then hands the incoming material IDs to the view model. Taps go to
 * the view model, which sends back lists, single-item updates, errors and close requests through
 * LiveData. Cancel, Done, back and CloseModal all call hideBottomSheet, and the callback's
 * onHideBottomSheet sets RESULT_OK with the current selection and finishes.
 */
package com.solveren.tise.create.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.create.view.delegate.AdMaterialListAdapterDelegate
import com.solveren.tise.create.viewmodel.AdMaterialPickerViewModel
import com.solveren.tise.databinding.ActivityAdMaterialPickerBinding
import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class AdMaterialPickerActivity : Hilt_AdMaterialPickerActivity() {

    private lateinit var binding: ActivityAdMaterialPickerBinding
    /**
     * Stops error bars from stacking. It becomes true when a bar is shown and goes back to false
     * in either of the bar's two callbacks.
     */
    private var messageBarVisible = false
    private val viewModel by viewModels<AdMaterialPickerViewModel>()

    /**
     * Both this and delegatesManager are lazy, so the first read of adapter also creates the
     * manager, whatever the declaration order.
     */
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }

    private val bottomSheetWrapper: BottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                val returnIntent = Intent()
                // The selection is sent as a parcelable array list, so selectedMaterials must be
                // an ArrayList of Parcelable items.
                returnIntent.putParcelableArrayListExtra(RESULT_SELECTED_MATERIALS, viewModel.selectedMaterials)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            // Touching outside the sheet skips the hide animation path and returns the result
            // straight away.
            override fun onTouchOutside() {
                onHideBottomSheet()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdMaterialPickerBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root, window.decorView.height))

        val actionBarHeight = ExtensionUtils.getActionBarHeight(this)
        // When the action bar height is unknown, the root keeps the height the wrapper gave it.
        // For example, a 2000 px screen with a 150 px bar gives a sheet height of 1850.
        if (actionBarHeight != null) {
            val intActionBarHeight = actionBarHeight.toInt()

            val params = binding.root.layoutParams
            params.height = ExtensionUtils.fetchScreenHeight(this.windowManager) - intActionBarHeight
        }

        setRecyclerViews()

        binding.btnCancel.setOnClickListener { bottomSheetWrapper.hideBottomSheet() }
        binding.btnDone.setOnClickListener { bottomSheetWrapper.hideBottomSheet() }

        // Observers are registered before init, so state that init emits reaches the views.
        setObservers()

        viewModel.init(intent?.getStringArrayListExtra(EXTRA_SELECTED_MATERIAL_IDS))
    }

    private fun setRecyclerViews() {
        delegatesManager.addDelegate(AdMaterialListAdapterDelegate(object : AdMaterialListAdapterDelegate.OnMaterialSelectedListener {
            // Rows whose item is not a Material are ignored.
            override fun onToggleMaterialSelected(position: Int) {
                (adapter.getItem(position) as? Material)?.let { material ->
                    viewModel.onToggleSelection(material)
                }
            }
        }))


        binding.listMaterials.apply {
            layoutManager = FlexboxLayoutManager(this@AdMaterialPickerActivity)
            // With no item animator, no animation runs when replaceItemAt swaps one row in place.
            itemAnimator = null
            adapter = this@AdMaterialPickerActivity.adapter
            isNestedScrollingEnabled = false
        }
    }

    private fun setObservers() {
        viewModel.progressState.observe(this) { show ->
            binding.preflightProgressBar.visibility = if(show) View.VISIBLE else View.GONE
        }

        viewModel.materials.observe(this) { list ->
            adapter.overrideItems(list)
        }

        viewModel.event.observe(this) { event ->
            when (event) {
                is AdMaterialPickerViewModel.Event.Error -> {
                    if (!messageBarVisible) {
                        messageBarVisible = true
                        MessageBar(this).show(
                            message = IconMessage(event.error, IconMessage.Type.PLAIN),
                            anchor = findViewById(R.id.container),
                            cancelAfterMillis = 3000L,
                            {
                                messageBarVisible = false
                            },
                            {
                                messageBarVisible = false
                            }
                        )
                    }
                }
                is AdMaterialPickerViewModel.Event.CloseModal -> {
                    // The hide runs 100 ms later and is tied to this lifecycle.
                    delayOnLifecycle(100L) {
                        bottomSheetWrapper.hideBottomSheet()
                    }
                }
                is AdMaterialPickerViewModel.Event.UpdateMaterialItem -> {
                    // The position comes from the view model, so it must match the index in the
                    // adapter's current list.
                    adapter.replaceItemAt(event.position, event.material)
                }
            }
        }
    }

    /**
     * super is not called, so back always dismisses through the sheet and returns a result.
     */
    override fun onBackPressed() {
        bottomSheetWrapper.hideBottomSheet()
    }

    companion object {
        /**
         * Carries the IDs of materials already selected, read in onCreate. A missing extra gives
         * null to init.
         */
        const val EXTRA_SELECTED_MATERIAL_IDS = "selected_material_ids"
        const val RESULT_SELECTED_MATERIALS = "selected_materials"
    }
}
