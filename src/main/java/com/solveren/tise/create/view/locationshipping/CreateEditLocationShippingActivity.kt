/*
 * Shows a bottom sheet where the user picks an address and chooses an exact or approximate
 * location, then hands the choice back to the calling screen. The starting selection arrives as an
 * intent extra and is passed to the view model. The view model's LiveData drives every visible
 * field, and clicks report back to it. Done writes the view model's selection data as the result
 * and closes the sheet. Closing the sheet finishes the activity.
 */
package com.solveren.tise.create.view.locationshipping

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.commons.enableWithAlpha
import com.solveren.tise.contracts.ContractPickAddress
import com.solveren.tise.create.view.model.CreateEditLocationShippingData
import com.solveren.tise.create.viewmodel.CreateEditLocationShippingViewModel
import com.solveren.tise.databinding.ActivityCreateEditLocationShippingBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.widgets.BottomSheetWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class CreateEditLocationShippingActivity : Hilt_CreateEditLocationShippingActivity() {

    companion object {
        const val EXTRA_SELECTIONS_DATA = "extra_selections_data"
        const val EXTRA_SHOW_ERROR_INDICATOR = "extra_show_error_indicator"

    }

    private lateinit var binding: ActivityCreateEditLocationShippingBinding
    private val viewModel: CreateEditLocationShippingViewModel by viewModels()
    /**
     * Both callbacks end in finish(), so hiding the sheet or touching outside it is the only way
     * this screen closes.
     */
    private val bottomSheetWrapper: BottomSheetWrapper by lazy {
        BottomSheetWrapper(object: BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                this@CreateEditLocationShippingActivity.finish()
            }

            override fun onTouchOutside() {
                onHideBottomSheet()
            }

        })
    }
    /**
     * Registered in a property initializer so it exists before the activity starts. A null result,
     * such as the picker being dismissed, is ignored and the previous address stays.
     */
    private val resultPickAddressLauncher: ActivityResultLauncher<ContractPickAddress.PickRequest> =
        registerForActivityResult(ContractPickAddress()) {
            it?.let { viewModel.onNewAddressSelected(it) }
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateEditLocationShippingBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this@CreateEditLocationShippingActivity, binding.root))
        initViews()
        observeViewModel()
        // On API 33 and above the typed getter is used; older versions cast with as?. A missing or
        // wrongly typed extra gives null, and then initiate is never called.
        val selectionsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SELECTIONS_DATA, CreateEditLocationShippingData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_SELECTIONS_DATA) as? CreateEditLocationShippingData
        }
        // The error indicator flag defaults to false when the extra is absent.
        selectionsData?.let { data: CreateEditLocationShippingData ->
            viewModel.initiate(
                data,
                intent.getBooleanExtra(EXTRA_SHOW_ERROR_INDICATOR, false)
            )
        }
    }

    private fun initViews() {
        binding.run {
            tiiaLocation.setOnClickListener {
                // The picked address arrives in the launcher callback above, not here.
                resultPickAddressLauncher.launch(ContractPickAddress.PickRequest(null, false))
            }
            vSpecificClickable.setOnClickListener {
                // These literals must match the ones compared in the locationType observer, or
                // neither radio button will show as checked.
                viewModel.onLocationTypeChanged("exact")
            }
            vApproximateClickable.setOnClickListener {
                viewModel.onLocationTypeChanged("approximate")
            }
            btnDone.setOnClickListener {
                applyAndExit()
            }
            // Cancel closes the sheet without setting a result, so the caller receives RESULT_CANCELED
            btnCancel.setOnClickListener {
                bottomSheetWrapper.hideBottomSheet()
            }
        }
    }

    private fun applyAndExit() {
        // setResult must come before hideBottomSheet, which ends in finish(); a result set after
        // finishing would not reach the caller. The output reuses the input extra key.
        setResult(RESULT_OK,
            Intent().apply {
                putExtra(EXTRA_SELECTIONS_DATA, viewModel.getSelectionData())
            }
        )
        bottomSheetWrapper.hideBottomSheet()
    }

    private fun observeViewModel() {
        viewModel.run {
            selectedAddressString.observe(this@CreateEditLocationShippingActivity) {
                binding.tiiaLocation.setInfo(it)
            }
            locationTypeVisibility.observe(this@CreateEditLocationShippingActivity) {
                binding.vLocationType.isVisible = it
            }
            locationType.observe(this@CreateEditLocationShippingActivity) {
                // Both buttons come from one value, so any other string leaves both unchecked.
                binding.rbSpecific.isChecked = it == "exact"
                binding.rbApproximate.isChecked = it == "approximate"
            }
            nextButtonState.observe(this@CreateEditLocationShippingActivity) { state: Boolean ->
                binding.btnDone.enableWithAlpha(state)
            }

            event.observe(this@CreateEditLocationShippingActivity) {
                when (it) {
                    is CreateEditLocationShippingViewModel.Event.ShowError -> {
                        ExtensionUtils.showErrorMessageBar(this@CreateEditLocationShippingActivity,
                            message = it.message ?: getString(R.string.something_went_wrong)
                        )
                    }
                    is CreateEditLocationShippingViewModel.Event.ShowErrorIndicator -> {
                        // Only the address field has an error state here; an indicator event with
                        // onAddressField false changes nothing.
                        if (it.onAddressField) {
                            binding.tiiaLocation.setErrorState(getString(R.string.create_main__location__error))
                        }
                    }
                }
            }
        }
    }
}
