/*
 * Shows the search's sort choices as radio buttons in a bottom sheet and reports the picked sort
 * id to a parent fragment or activity, then closes. newInstance puts a filters id into the
 * arguments, and onCreate uses that id to get a SearchFiltersApiManager. The fragment is
 * registered with that manager as an observer only between onResume and onPause. Each
 * onFiltersUpdated call rebuilds the radio group and fills a map from generated view ids back to
 * sort ids, which the check listener reads.
 */
package com.solveren.tise.search.filters.view.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentSortingOptionsBinding
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider
import com.solveren.tise.domain.managers.filters.SearchFiltersObserver
import com.solveren.tise.domain.model.search.filters.SearchFiltersData
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SortingOptionsFragment : Hilt_SortingOptionsFragment(), SearchFiltersObserver {

	companion object {
		const val TAG = "SortingOptionsFragment"
		/**
		 * Argument key written by newInstance and read back in onCreate.
		 */
		const val ARG_FILTERS_UNIQUE_ID = "_filters_Unique_Id"
		fun newInstance(uniqueId: String): SortingOptionsFragment {
			val sortingOptionsFragment = SortingOptionsFragment()
			val args = Bundle()
			args.putString(ARG_FILTERS_UNIQUE_ID, uniqueId)
			sortingOptionsFragment.arguments = args
			return sortingOptionsFragment
		}
	}

	@Inject
	lateinit var searchFiltersApiManagerProvider: SearchFiltersApiManagerProvider
	lateinit var searchFiltersApiManager: SearchFiltersApiManager
	private val binding: FragmentSortingOptionsBinding by DialogFragmentViewBindingDelegate(
		FragmentSortingOptionsBinding::class.java
	)
	private var callbacks: Callbacks? = null
	/**
	 * Refilled on every filters update, so only the current buttons' ids resolve to sort ids.
	 */
	private val buttonIdToSortIdMap: HashMap<Int, String> by lazy { HashMap() }

	interface Callbacks {
		fun onSortingOptionSelected(sortId: String)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The parent fragment is checked first, so it wins when both implement Callbacks; with
		// neither, picking an option only dismisses the sheet.
		callbacks = when {
			parentFragment is Callbacks -> parentFragment as Callbacks
			activity is Callbacks -> activity as Callbacks
			else -> null
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
		// Without the id no manager can be obtained, so the sheet dismisses itself.
		val uniqueId = arguments?.getString(ARG_FILTERS_UNIQUE_ID) ?: return dismiss()
		searchFiltersApiManager = searchFiltersApiManagerProvider.provideManager(
			uniqueId
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_sorting_options, container, false)
	}

	override fun onResume() {
		super.onResume()
		searchFiltersApiManager.registerObserver(this)
	}

	override fun onPause() {
		super.onPause()
		searchFiltersApiManager.unregisterObserver(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.imgCloseModal.setOnClickListener {
			dismiss()
		}
	}

	override fun onFiltersUpdated(data: SearchFiltersData) {
		// Updates can arrive when the view is gone, and binding would then have no views to use.
		if (!isAdded || view == null) return
		// Detached before rebuilding so that clearing views and checking the new buttons cannot
		// report a selection or dismiss the sheet.
		binding.groupSortingOptions.setOnCheckedChangeListener(null)
		binding.groupSortingOptions.removeAllViews()
		buttonIdToSortIdMap.clear()
		data.resource.data?.sort?.let {
			for (option in it.options.orEmpty()) {
				val optionButton = getOptionButton()
				optionButton.text = option.label
				// For example, if options A and B get ids 5 and 6, checking id 6 looks up B's sort
				// id in the map.
				val viewId = View.generateViewId()
				optionButton.id = viewId
				buttonIdToSortIdMap[viewId] = option.id
				// Only the option matching the manager's selected sort starts checked.
				optionButton.isChecked =
					option.id == (data.resource.data?.sort?.selected)
				binding.groupSortingOptions.addView(optionButton)
			}
		}
		// Every check change dismisses the sheet, even when the id has no mapped sort and no
		// callback is made.
		binding.groupSortingOptions.setOnCheckedChangeListener { _, checkedId ->
			buttonIdToSortIdMap[checkedId]?.let { callbacks?.onSortingOptionSelected(it) }
			dismiss()
		}
	}

	private fun getOptionButton(): RadioButton {
		val button = RadioButton(context)

		button.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_primary))
		// getDimension already returns pixels, so the pixel unit keeps the size from being scaled
		// a second time.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.resources.getDimension(R.dimen.font_14px))
		// Only the start padding is replaced; the other sides keep the button's defaults.
		button.setPadding(button.resources.getDimensionPixelSize(R.dimen._16px), button.paddingTop, button.paddingRight, button.paddingBottom)
		button.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
			it.topMargin = button.resources.getDimensionPixelSize(R.dimen._28px)
		}

		button.setButtonDrawable(R.drawable.bg_radio_button)
		button.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
		button.background = null

		return button
	}
}
