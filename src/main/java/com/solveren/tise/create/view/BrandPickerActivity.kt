/*
 * Shows a bottom-sheet screen where the user picks a brand from a list, searches for one or adds a
 * custom brand, then hands the choice back to the caller. Launch extras are passed to
 * BrandPickerViewModel, which is then asked to load brands; after that the activity mostly reacts
 * to its LiveData. Brand results fill the adapter and toggle a shimmer. Events close the sheet,
 * show errors, refresh a row or show the custom-brand empty state. Search text is debounced before
 * it reaches the view model, and the bottom sheet's hide callback sets the result and finishes the
 * activity.
 */
package com.solveren.tise.create.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.create.view.delegate.BrandListAdapterDelegate
import com.solveren.tise.create.viewmodel.BrandPickerViewModel
import com.solveren.tise.databinding.ActivityBrandPickerBinding
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.LengthLimitInputFilter
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

@AndroidEntryPoint(BaseAppCompatActivity::class)
class BrandPickerActivity : Hilt_BrandPickerActivity(), BrandListAdapterDelegate.OnBrandClickListener {

    /**
     * Makes repeated overflowing keystrokes show a single max-length message bar; it is cleared
     * again when that bar is dismissed.
     */
    private var brandNameExceededMessageShowing: Boolean = false
    private lateinit var binding: ActivityBrandPickerBinding
    internal val viewModel: BrandPickerViewModel by viewModels()

    /**
     * The adapter takes delegatesManager on first access; onCreate adds the brand delegate before
     * the adapter is attached to the RecyclerView.
     */
    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    internal val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                // RESULT_OK is set on every hide, including cancel, back and touch outside, so the
                // caller has to read the "brand" extra rather than rely on the result code.
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        putExtra("brand", viewModel.selectedBrand)
                    },
                )
                finish()
            }

            override fun onTouchOutside() {
                onHideBottomSheet()
            }
        })
    }
    /**
     * Holds the pending debounced search so that a newer query can cancel it.
     */
    private var searchBrandJob: Job? = null

    /**
     * Items are typed as Any, so the row is cast to Brand, and a row that is not a Brand is
     * ignored.
     */
    override fun onBrandClick(position: Int) {
        (adapter.getItem(position) as? Brand)?.let {
            viewModel.onBrandSelection(it)
        }
    }

    private fun showError(error: String) {
        MessageBar(this).show(IconMessage(error, IconMessage.Type.ERROR), findViewById(R.id.container))
    }

    private fun setupObservers() {
        viewModel.preflightState.observe(this) {
            binding.preflightProgressBar.isVisible = it
        }

        // Data is applied first and the loading check comes after it, so a result with loading set
        // clears whatever was just placed in the adapter and leaves only the shimmer visible.
        viewModel.brands.observe(this) { result ->
            result.data?.let {
                adapter.overrideItems(it)
            }

            binding.shimmerLayout.also { view ->
                if (result.loading) {
                    adapter.clear()
                    view.isVisible = true
                } else {
                    view.isVisible = false
                }
            }

            result.message?.let {
                // A null message shows nothing, while an empty one falls back to the generic error
                // text.
                showError(it.ifEmpty { getString(R.string.something_went_wrong) })
            }
        }

        viewModel.event.observe(this) { event ->
            when (event) {
                is BrandPickerViewModel.Event.CloseModal -> {
                    // Waits 100 ms on the lifecycle before hiding, and hides at once otherwise.
                    if (event.delay) {
                        delayOnLifecycle(100) {
                            bottomSheetWrapper.hideBottomSheet()
                        }
                    } else {
                        bottomSheetWrapper.hideBottomSheet()
                    }
                }

                is BrandPickerViewModel.Event.Error -> {
                    val errorMessage = event.error ?: getString(R.string.something_went_wrong)
                    showError(errorMessage)
                }

                is BrandPickerViewModel.Event.UpdateBrand -> {
                    // A position of -1 means the brand is not in the currently shown list, for
                    // example because a search filtered it out, and then nothing is replaced.
                    val position = adapter.getItemPosition(event.brand)

                    if (position != -1) {
                        adapter.replaceItemAt(position, event.brand)
                    }
                }

                is BrandPickerViewModel.Event.CustomBrand -> {
                    binding.emptyStateLayout.isVisible = event.show
                }

                else -> {}
            }
        }
    }

    /**
     * The key is stored immediately, but the search runs only 1000 ms after the last call: typing
     * "ni" and then "nik" within a second starts one search, for "nik". Collapsing the search view
     * passes null here.
     */
    private fun searchBrands(searchKey: CharSequence?) {
        viewModel.setSearchKey(searchKey)
        searchBrandJob?.cancel()
        searchBrandJob = delayOnLifecycle(1000) {
            viewModel.searchBrand()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrandPickerBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root))
        delegatesManager.addDelegate(
            BrandListAdapterDelegate(
                GlideWrapper.with(this),
                this,
            ),
        )

        binding.brandSearchResults.also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = adapter
            it.itemAnimator = null
            it.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The shadow is refreshed both on scroll-state changes and on every scroll
                        // step, so it tracks the list position continuously.
                        updateShadow()
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        updateShadow()
                    }
                },
            )
        }
        // Attributes are set before the observers and getBrands, so the view model already holds
        // them when the first load starts.
        setPreSelectedAttributes()
        setupObservers()
        viewModel.getBrands()
        binding.brandSearchView.setCallbacks(object : TiseSearchView.Callbacks {
            override fun onExpandSearchView() {
            }

            override fun onCollapseSearchView() {
                searchBrands(null)
            }

            override fun onSearch(charSequence: CharSequence) {
                searchBrands(charSequence)
                // Both custom-brand texts are formatted with the current query, so they name the
                // exact brand that would be added.
                binding.btnAddCustomBrand.text = getString(R.string.create_brand__addbrand__text, charSequence)
                binding.customBrandDescription.text = getString(R.string.create_brand__subtitle, charSequence)
            }
        })
        // Input beyond 35 characters triggers the listener, which shows the length error.
        binding.brandSearchView.filters =
            arrayOf<InputFilter>(
                LengthLimitInputFilter(
                    35,
                    object : LengthLimitInputFilter.OnMaxLengthReachedListener {
                        override fun onMaxLengthReached() {
                            if (!brandNameExceededMessageShowing) {
                                brandNameExceededMessageShowing = true
                                MessageBar(this@BrandPickerActivity).show(
                                    IconMessage(getString(R.string.error_brand_name_max_length), IconMessage.Type.ERROR),
                                    findViewById(R.id.container),
                                    onDismiss = {
                                        brandNameExceededMessageShowing = false
                                    },
                                )
                            }
                        }
                    },
                ),
            )
        binding.btnCancel.setOnClickListener {
            bottomSheetWrapper.hideBottomSheet()
        }
        binding.btnAddCustomBrand.setOnClickListener { viewModel.addCustomBrand() }
    }

    private fun setPreSelectedAttributes() {
        // Reads the extras "gender", "category_id" and "brand". From API 33 the typed getter is
        // used; older versions use the deprecated getter plus a safe cast, so a non-Brand
        // parcelable becomes null.
        val gender = intent?.getStringExtra("gender")
        val categoryId = intent?.getStringExtra("category_id")
        val brand =
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("brand", Brand::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>("brand") as? Brand
                }
            }
        viewModel.setSelectedAdAttributes(gender, categoryId, brand)
    }

    private fun updateShadow() {
        // canScrollVertically(-1) is true whenever the list is not at its top, which is when the
        // shadow is shown.
        binding.shadow.isVisible =
            binding.brandSearchResults.canScrollVertically(-1)
    }

    override fun onBackPressed() {
        when {
            // The search view gets the first chance to consume back. Otherwise the sheet is
            // hidden, which sets the result and finishes the activity, and super is not called.
            binding.brandSearchView.onBackPressed() -> {
                return
            }

            else -> bottomSheetWrapper.hideBottomSheet()
        }
    }
}
