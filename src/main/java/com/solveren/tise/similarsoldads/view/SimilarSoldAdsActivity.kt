/*
 * Shows a bottom sheet that lists similar sold ads in a two-column grid, using search params
 * passed in the launching intent. onCreate wraps the inflated layout in the sheet, then either
 * finishes at once when the params are missing or sets up the view model, adapter and scroll
 * listener and starts loading. Data from the view model's ads LiveData goes into the adapter, and
 * its messages go into an error bar. Closing the sheet by cancel, outside touch or back finishes
 * the activity.
 */
package com.solveren.tise.similarsoldads.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.databinding.ActivitySimilarSoldAdsBinding
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.similarsoldads.model.SimilarSoldAdsSearchParams
import com.solveren.tise.similarsoldads.viewmodel.SimilarSoldAdsViewModel
import com.solveren.tise.widgets.BottomSheetWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseAppCompatActivity::class)
class SimilarSoldAdsActivity : Hilt_SimilarSoldAdsActivity() {

    /**
     * Intent extra keys that callers must use; EXTRA_PARAMS must hold a
     * SimilarSoldAdsSearchParams, or the screen closes at once.
     */
    companion object {
        const val EXTRA_PARAMS = "_params"
        const val EXTRA_TITLE = "_title"
    }

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    private val viewModel: SimilarSoldAdsViewModel by viewModels()

    /**
     * The ad delegate is added in onCreate only after valid params are read.
     */
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }

    private val adapter: AnyListAdapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    // Binding
    private lateinit var binding: ActivitySimilarSoldAdsBinding

    private val bottomSheetWrapper: BottomSheetWrapper by lazy {
        // Outside touches go through onHideBottomSheet, so every way of hiding the sheet ends in
        // finish().
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }

            override fun onTouchOutside() {
                onHideBottomSheet()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySimilarSoldAdsBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root))

        val params = intent?.let {
            // The typed getParcelableExtra exists only from API 33; older devices read the extra
            // untyped and safe-cast it, so a value of the wrong type becomes null and leads to
            // finish().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(
                    EXTRA_PARAMS,
                    SimilarSoldAdsSearchParams::class.java
                )
            } else {
                it.getParcelableExtra<Parcelable>(EXTRA_PARAMS) as? SimilarSoldAdsSearchParams
            }
        }

        params?.let {
            mixpanelTracker.trackEvent("Viewed Similar Sold Items")

            binding.titleText.text = intent?.getStringExtra(EXTRA_TITLE)

            // The view model gets the params here, before loadAds is called at the end of this
            // block.
            viewModel.init(params)

            delegatesManager.addDelegate(
                SimilarSoldAdAdapterDelegate(
                    this,
                    moneyFormatter
                )
            )

            // Two spans, vertical, not reversed.
            val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)

            binding.adsList.layoutManager = layoutManager
            binding.adsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The scroll delta and this same layout manager go to the view model on every
                    // scroll.
                    viewModel.onListScrolled(layoutManager, dy)

                    super.onScrolled(recyclerView, dx, dy)
                }
            })
            binding.adsList.adapter = this@SimilarSoldAdsActivity.adapter

            binding.btnCancel.setOnClickListener { bottomSheetWrapper.hideBottomSheet() }

            viewModel.ads.observe(this, { resource ->
                resource.data?.let { ads ->
                    adapter.addItems(ads)

                    // The empty state is checked after the items are added, so it appears only
                    // when the adapter still holds no items.
                    if (adapter.itemCount == 0) {
                        binding.emptyStateLayout.visibility = View.VISIBLE
                    }
                }

                resource.message.notNullOrEmpty {
                    showErrorMessageBar(
                        it,
                        view = findViewById<ViewGroup>(R.id.container)
                    )
                }
            })

            viewModel.loadAds()
        } ?: finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Also hides the sheet, whose callback calls finish().
        bottomSheetWrapper.hideBottomSheet()
    }
}
