/*
 * Shows a bottom sheet of timeslots that the launching intent passes as a JSON string. The chosen
 * slot is returned as an OK result. onCreate reads the request and finishes if it is absent. It
 * then parses the JSON with Gson and wraps each slot in TimeSlotData, flagging the slot whose id
 * matches the preselected one. The list delegate reports taps to onTimeslotSelected, which updates
 * the selection flags and calls notifyResult. notifyResult stores the result and hides the sheet
 * after a short delay, and the wrapper's hide callback finishes the activity.
 */
package com.solveren.tise.shipping.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.contracts.TimeslotPickerLauncherRequest
import com.solveren.tise.databinding.ActivityTimeslotPickerBinding
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.disableTouchWindow
import com.solveren.tise.kotlinext.setUpShadowVisibility
import com.solveren.tise.shipping.data.TimeSlotData
import com.solveren.tise.shipping.view.delegate.TimeslotListAdapterDelegate
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import com.solveren.tise.R

@AndroidEntryPoint(BaseAppCompatActivity::class)
class TimeslotPickerActivity : Hilt_TimeslotPickerActivity(), TimeslotListAdapterDelegate.OnTimeslotSelectedListener {

    private lateinit var binding: ActivityTimeslotPickerBinding

    companion object {
        /**
         * Key under which the caller must put a TimeslotPickerLauncherRequest.
         */
        const val EXTRA_TIME_SLOT_REQUEST = "_timeslot_request"
        /**
         * Key of the chosen timeslot in the result intent.
         */
        const val RESULT_TIMESLOT = "_timeslot"
    }

    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    /**
     * Both hiding and touching outside finish the activity, so leaving without a tap keeps the
     * default canceled result.
     */
    private val bottomSheetWrapper by lazy { BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
        override fun onHideBottomSheet() {
            finish()
        }

        override fun onTouchOutside() {
            onHideBottomSheet()
        }
    }) }

    private val dividerHorizontalMargin by lazy { resources.getDimensionPixelSize(R.dimen._16px) }

    /**
     * One-pixel-high divider inset by the same margin on both sides.
     */
    private val itemDecoration by lazy {
        DividerItemDecoration(
            1,
            dividerHorizontalMargin,
            dividerHorizontalMargin,
            ContextCompat.getDrawable(this, R.drawable.bg_list_divider),
            true,
        )
    }

    /**
     * Every item is cast to TimeSlotData. For example, with row 0 selected and a tap on row 2, row
     * 2 is flagged and its result is posted. Row 0 is cleared and redrawn, and row 1 is untouched.
     */
    override fun onTimeslotSelected(position: Int) {
         adapter.items?.forEachIndexed { index, any ->
             val timeslot = any as TimeSlotData
             if (index == position) {
                 timeslot.selected = true
                 notifyResult(timeslot)
             } else if (timeslot.selected) {
                 timeslot.selected = false
                 adapter.notifyItemChanged(index)
             }
         }
    }

    private fun notifyResult(data: TimeSlotData) {
        val resultIntent = Intent()
        // The timeslot must be Parcelable for this cast to succeed.
        resultIntent.putExtra(RESULT_TIMESLOT, data.timeSlot as Parcelable)
        setResult(Activity.RESULT_OK, resultIntent)

        disableTouchWindow(true)

        // After 250 ms, tied to this activity's lifecycle, the sheet is hidden.
        delayOnLifecycle(250L) {
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTimeslotPickerBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root))

        delegatesManager.addDelegate(TimeslotListAdapterDelegate(this))

        binding.timeslotList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.timeslotList.adapter = adapter

        // From API 33 the typed lookup is used. Older versions use the untyped one with a safe
        // cast, so a missing or wrong extra yields null.
        val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(EXTRA_TIME_SLOT_REQUEST, TimeslotPickerLauncherRequest::class.java)
        else
            intent.getParcelableExtra(EXTRA_TIME_SLOT_REQUEST) as? TimeslotPickerLauncherRequest
        if (request == null) {
            finish()
            return
        }

        // An empty JSON string leaves the list empty.
        if (request.timeslotsJson.isNotEmpty()) {
            val listType = object : TypeToken<List<Preflight.Fields.Timeslot?>?>() {}.type
            val timeslots = GsonBuilder()
                .create().fromJson<List<Preflight.Fields.Timeslot>>(request.timeslotsJson, listType)
            adapter.addItems(timeslots.map {
                TimeSlotData(it, it.id == request.selectedTimeSlotId)
            })
        }

        // Falls back to the pickup-day string when no title is given.
        binding.toolbar.title = request.title.ifNullThen(getString(R.string.select_pickup_day))
        binding.textDesc.text = request.description
        // The description view is hidden when the text is null or empty.
        binding.textDesc.isGone = (request.description.isNullOrEmpty())

        // Tapping outside the sheet closes the picker
        findViewById<View>(android.R.id.content).setOnClickListener {
            finish()
        }

        binding.timeslotList.setUpShadowVisibility(binding.shadowBottom, binding.shadowTop)
        // With no item animator, selection changes redraw at once.
        binding.timeslotList.itemAnimator = null
        binding.timeslotList.addItemDecoration(itemDecoration)
        // The toolbar's navigation button closes through the sheet rather than calling finish
        // directly.
        binding.toolbar.setNavigationOnClickListener {
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    /**
     * Opts this screen out of the payout status.
     */
    override fun shouldShowPayoutStatus(): Boolean {
        return false
    }

    /**
     * Opts this screen out of the in-app push banner.
     */
    override fun shouldShowInAppPushBanner(): Boolean {
        return false
    }
}
