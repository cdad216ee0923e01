/*
 * Shows shipping pickup locations in a bottom sheet, lets the user pick one and returns it to the
 * caller as the activity result. onCreate reads a ShippingLocationPickerLauncherRequest from the
 * intent, passes its ids and context to the view model, and gives the view model the field's
 * options as the starting list. From then on, the view model's shippingLocations LiveData fills
 * the list, and its event LiveData handles errors, the next button, search progress and the final
 * result. Every way of closing the sheet ends in finish().
 */
package com.solveren.tise.shipping.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.contracts.ShippingLocationPickerLauncherRequest
import com.solveren.tise.databinding.ActivityShippingLocationPickerBinding
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.fragments.BasicMapFragment
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.shipping.view.delegate.ShippingLocationSelectionAdapterDelegate
import com.solveren.tise.shipping.viewmodel.ShippingLocationViewModel
import com.solveren.tise.shipping.viewmodel.ShippingLocationViewModel.Event
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.DividerItemDecoration
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class ShippingLocationPickerActivity : Hilt_ShippingLocationPickerActivity() {

    internal val viewModel: ShippingLocationViewModel by viewModels()

    private lateinit var binding: ActivityShippingLocationPickerBinding

    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }

    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    /**
     * Both callbacks finish the activity, so hideBottomSheet() is the single exit path used by the
     * toolbar, outside taps, back presses and a delivered result.
     */
    private val bottomSheetWrapper: BottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }

            override fun onTouchOutside() {
                onHideBottomSheet()
            }
        })
    }

    private val dividerHorizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen._16px)
    }

    private val itemDecoration by lazy {
        DividerItemDecoration(
            RecyclerView.VERTICAL,
            dividerHorizontalMargin,
            dividerHorizontalMargin,
            ContextCompat.getDrawable(this, R.drawable.bg_list_divider),
            true,
        )
    }

    /**
     * The default of true is overwritten from field.searchable before anything reads it. The flag
     * controls the search view, the next button, the close icon and whether a tap uses the
     * location at once.
     */
    private var isSearchActive: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShippingLocationPickerBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this@ShippingLocationPickerActivity, binding.root))

        intent?.apply {
            // From API 33 the typed getParcelableExtra is used; older versions cast the untyped
            // result instead. A missing or wrongly typed request finishes without setting a
            // result, so the caller receives the default cancelled result.
            val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_REQUEST, ShippingLocationPickerLauncherRequest::class.java)
            } else {
                getParcelableExtra<Parcelable>(EXTRA_REQUEST) as? ShippingLocationPickerLauncherRequest
            } ?: return@apply finish()

            val field = request.locationField
            // A field without options also ends onCreate and finishes before any view setup.
            val options = field.options ?: return finish()
            isSearchActive = field.searchable

            viewModel.apply {
                setShippingTypeId(request.shippingTypeId)
                setContext(request.context)
                // The address id is forwarded only when the request carries one.
                request.addressId?.apply { setAddressId(this) }
            }

            binding.apply {
                toolbar.title = field.selectionViewTitle
                    ?: getString(R.string.nearest_pickup_points)

                locationSearchView.isVisible = isSearchActive
                btnNext.isVisible = isSearchActive
                vMatchContent.isVisible = isSearchActive

                toolbar.apply {
                    // A close icon appears only when search is hidden. With search visible, the
                    // navigation icon is null, but the click listener is still set.
                    navigationIcon = if (!isSearchActive) {
                        ContextCompat.getDrawable(this@ShippingLocationPickerActivity, R.drawable.ic_close_24)
                    } else {
                        null
                    }
                    setNavigationOnClickListener {
                        bottomSheetWrapper.hideBottomSheet()
                    }
                }

                delegatesManager.apply {
                    addDelegate(ShippingLocationSelectionAdapterDelegate(object : ShippingLocationSelectionAdapterDelegate.Callback {
                        override fun onLocationPointSelected(adapterPosition: Int) {
                            val item = adapter.getItem(adapterPosition) as? Preflight.Fields.Location
                                ?: return

                            // This keeps at most one location selected. Any other selected item is
                            // cleared first, then the tapped item is toggled. For example, with A
                            // selected and B not, tapping B gives A=false and B=true; tapping B
                            // again gives B=false with nothing selected.
                            adapter.items?.filterIsInstance<Preflight.Fields.Location>()
                                ?.find { it.selected && it.id != item.id }
                                ?.let {
                                    it.selected = false
                                    adapter.updateItem(it)
                                }

                            item.selected = !item.selected
                            adapter.updateItem(item)
                            // The second argument is true when, after the toggle, some item in the
                            // list is selected; a null items list counts as false. Every item is
                            // treated as a Location here.
                            viewModel.onShippingLocationSelected(
                                item,
                                adapter.items?.any { (it as Preflight.Fields.Location).selected } == true
                            )
                            // Without search there is no next button, so the selection is used right away
                            if (!isSearchActive) {
                                // This runs after 500 ms even if the tap just deselected the item,
                                // because only isSearchActive is checked.
                                this@ShippingLocationPickerActivity.delayOnLifecycle(500L) {
                                    viewModel.onUseLocation()
                                }
                            }
                        }

                        // Uses the same position lookup as selection; a non-Location item is
                        // ignored.
                        override fun onSeeMap(adapterPosition: Int) {
                            val location = adapter.getItem(adapterPosition) as? Preflight.Fields.Location
                                ?: return
                            showMap(location)
                        }
                    }))
                }

                shippingLocations.apply {
                    layoutManager = LinearLayoutManager(this@ShippingLocationPickerActivity, RecyclerView.VERTICAL, false)
                    adapter = this@ShippingLocationPickerActivity.adapter
                    // With no item animator, updateItem changes redraw without change animations.
                    itemAnimator = null
                    addItemDecoration(itemDecoration)
                    setUpShadowVisibility(this, shadowBottom, shadowTop)
                }


                viewModel.apply {
                    event.observe(this@ShippingLocationPickerActivity) {
                        when (it) {
                            is Event.Error -> showErrorMessage(it.message)
                            is Event.FinishWithResult -> {
                                // The result intent is set before the sheet is hidden, because
                                // hiding it calls finish() and setResult must happen before
                                // finishing to reach the caller.
                                Intent().apply {
                                    putExtra(RESULT_SHIPPING_LOCATION, it.location)
                                }.also { intent -> setResult(Activity.RESULT_OK, intent) }
                                bottomSheetWrapper.hideBottomSheet()
                            }
                            is Event.ToggleNextBtnEnabled -> binding.btnNext.isEnabled = it.enabled
                            is Event.ShowProgressBar -> binding.locationSearchView.showProgress(it.show)
                        }
                    }

                    // Each emission replaces the adapter's items wholesale, and the empty-state
                    // layout shows only when the list is empty.
                    shippingLocations.observe(this@ShippingLocationPickerActivity) {
                        layoutEmptyState.isVisible = it.isEmpty()
                        adapter.overrideItems(it)
                    }

                    binding.locationSearchView.setCallbacks(object : TiseSearchView.Callbacks {
                        override fun onSearch(charSequence: CharSequence) {
                            viewModel.onSearchInputEdit(charSequence)
                        }

                        override fun onCollapseSearchView() {
                            // Collapsing the search sends an empty query, which the view model
                            // receives like any other edit.
                            viewModel.onSearchInputEdit("")
                        }

                        override fun onExpandSearchView() {
                        }
                    })

                    // The starting list comes from the request field's options; later searches
                    // replace it through shippingLocations.
                    setInitialLocations(options)
                }

                btnNext.setOnClickListener {
                    viewModel.onUseLocation()
                }
            }

            // This clips the sheet content to its view outline.
            binding.root.clipToOutline = true
            // A tap anywhere on the window's content container not taken by a child view closes
            // the sheet.
            findViewById<View>(android.R.id.content).setOnClickListener {
                bottomSheetWrapper.hideBottomSheet()
            }

        } ?: finish()
    }

    private fun showErrorMessage(message: String?) {
        // A null message shows nothing.
        val msg = message ?: return
        MessageBar(this@ShippingLocationPickerActivity).show(
            IconMessage(msg, IconMessage.Type.ERROR,),
            findViewById<ViewGroup>(android.R.id.content))
    }

    override fun onBackPressed() {
        // The search view gets the first chance to handle back. Next, an open map fragment is
        // popped from the back stack. Only when neither applies does back close the sheet and
        // finish.
        if (binding.locationSearchView.onBackPressed()) {
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    private fun showMap(location: Preflight.Fields.Location) {
        Bundle().apply {
            // Missing coordinates fall back to 0.0 each, so a location without latitude or
            // longitude is mapped at 0,0.
            putParcelable("_latlng", LatLng(lat = location.latitude ?: 0.0, lng = location.longitude ?: 0.0))
            putString("_title", location.name)
        }.also {
            // The map is added over layout_parent and put on the back stack, so back removes it
            // and returns to the list.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right
                )
                .add(R.id.layout_parent, BasicMapFragment.newInstance(it), "BasicMapFragment")
                .addToBackStack("BasicMapFragment")
                .commit()
        }
    }

    override fun shouldShowPayoutStatus(): Boolean = false

    companion object {
        /**
         * This is the intent extra key under which callers pass the request;
         * RESULT_SHIPPING_LOCATION is the key of the chosen location in the result intent.
         */
        const val EXTRA_REQUEST = "_request"
        const val RESULT_SHIPPING_LOCATION = "shippingLocation"
    }
}
