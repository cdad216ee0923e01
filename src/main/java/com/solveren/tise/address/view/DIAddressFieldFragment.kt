/*
 * Shows a bottom-sheet dialog where the user searches for, or picks from a list, one address
 * field: street name, street number, floor or apartment. The choices come from the activity-scoped
 * DIAddressViewModel. newInstance stores the SearchFor mode and an optional floor list in the
 * arguments. onViewCreated reads them, sets viewModel.searchFor, and shows either a text input or
 * a fixed title. It then observes addressFieldItems and passes each result list to updateResults,
 * which fills the adapter. Typing in the street modes is debounced through a Timer before
 * getSearchResults runs, while other modes search on every edit. Tapping a row hands the item to
 * the host's Callbacks and closes the sheet.
 */
package com.solveren.tise.address.view

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.adapters.delegates.DIAddressFieldItemListAdapterDelegate
import com.solveren.tise.address.viewmodel.DIAddressViewModel
import com.solveren.tise.databinding.FragmentDiAddressPropertySearchBinding
import com.solveren.tise.domain.model.address.SearchFor
import com.solveren.tise.domain.model.address.diaddress.DIAddressField
import com.solveren.tise.domain.model.address.diaddress.Floor
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import com.solveren.tise.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

/**
 * Hilt generates the Hilt_DIAddressFieldFragment base, which extends BottomSheetDialogFragment.
 * This class also implements the adapter delegate's click contract, so list rows report taps and
 * read the search key through it.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DIAddressFieldFragment :
    Hilt_DIAddressFieldFragment(),
    DIAddressFieldItemListAdapterDelegate.ClickCallback {
    /**
     * Binds to the layout inflated in onCreateView, so it is used only from onViewCreated onward.
     */
    private val binding by DialogFragmentViewBindingDelegate(FragmentDiAddressPropertySearchBinding::class.java)
    /**
     * Scoped to the host activity, so searchFor and the result LiveData are shared with the
     * activity and with any other sheet it opens.
     */
    private val viewModel by activityViewModels<DIAddressViewModel>()

    /**
     * Empty until onViewCreated registers the field-item delegate; the adapter below renders
     * through it.
     */
    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }
    private val adapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog so the dialog is built with the bottom-sheet theme.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Taps outside the sheet do not dismiss it; it closes through the cancel button, a
            // selection or the back action.
            setCanceledOnTouchOutside(false)
        }
        dialog.setOnShowListener {
            // If the standard bottom-sheet container is not found, the sheet keeps its default
            // behaviour.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, dragging down hides the sheet instead of stopping at peek
                // height.
                skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_di_address_property_search,
        container,
        false
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        delegatesManager.addDelegate(DIAddressFieldItemListAdapterDelegate(this))
        binding.suggestions.apply {
            layoutManager = LinearLayoutManager(this@DIAddressFieldFragment.context)
            // Turning off item animations lets each whole-list replacement redraw without change
            // animations.
            itemAnimator = null
            adapter = this@DIAddressFieldFragment.adapter
        }
        // The mode is stored by name, so valueOf restores it; with no argument the sheet falls
        // back to street-name search.
        val searchFor = arguments?.getString(ARG_SEARCH_FOR)?.let { SearchFor.valueOf(it) } ?: SearchFor.STREET_NAME
        viewModel.searchFor = searchFor
        if (searchFor == SearchFor.FLOOR) {
            // The floorResults extension yields an empty list when nothing was passed, so this
            // never holds null.
            val floors = arguments?.floorResults ?: emptyList()
            // Floors supplied by the caller are shown at once, without waiting for the view model.
            if (floors.isNotEmpty()) updateResults(floors)
        }
        // Modes the view model can search get a text input; the others show a title over a
        // pick-only list.
        if (viewModel.canSearchField()) {
            binding.searchInput.apply {
                hint = getString(if (viewModel.searchFor == SearchFor.STREET_NAME) R.string.search_street else R.string.search_stereet_number)
                if (viewModel.searchFor == SearchFor.STREET_NAME) {
                    setTipSearchText()
                    requestFocus()
                } else {
                    // The street-number mode gets a numeric keypad that also accepts a decimal
                    // point.
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
            }
        } else {
            binding.apply {
                searchInput.visibility = View.GONE
                searchTitle.visibility = View.VISIBLE
                // The apartment branch also reveals the clickable hint before returning its title
                // text.
                searchTitle.text = if (viewModel.searchFor == SearchFor.FLOOR) getString(R.string.hint_select_floor) else {
                    setApartmentHint()
                    getString(R.string.hint_select_apartment)
                }
            }
        }
        viewModel.addressFieldItems.observe(viewLifecycleOwner) {
            // If the fragment is detached, activity is null and the update is dropped.
            activity?.runOnUiThread {
                it.data?.let { data -> updateResults(data) }
                // The spinner shows only while loading and only in searchable modes, so pick-only
                // lists never display it.
                binding.searchProgress.visibility = if (it.loading && viewModel.canSearchField()) View.VISIBLE else View.GONE
            }
        }
        // Runs after searchFor is set above, so the view model starts with the correct mode.
        viewModel.initSearch()
        binding.searchInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Street modes wait for a typing pause; other modes query on every edit.
                if (arrayOf(SearchFor.STREET_NAME, SearchFor.STREET_NUMBER).contains(viewModel.searchFor)) debounceSearch() else viewModel.getSearchResults()
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Hides a stale "no result" message as soon as the text changes, before new
                // results arrive.
                if (binding.noResult.isVisible) binding.noResult.visibility = View.GONE
            }
        })

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // canScrollVertically(-1) is true when content sits above the visible top, so the shadow
        // appears only once the list is scrolled down. Both callbacks update it, covering drags
        // and flings.
        binding.suggestions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(
                    recyclerView,
                    newState
                )
                if (recyclerView.canScrollVertically(-1)) {
                    binding.shadow.visibility = View.VISIBLE
                } else {
                    binding.shadow.visibility = View.GONE
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(
                    recyclerView,
                    dx,
                    dy
                )
                if (recyclerView.canScrollVertically(-1)) {
                    binding.shadow.visibility = View.VISIBLE
                } else {
                    binding.shadow.visibility = View.GONE
                }
            }
        })
    }

    /**
     * With an error of length 10, the text becomes error + "\n\n" + description. The dimmer colour
     * and the 0.83 size span then run from index 12 to the end, styling only the description.
     */
    private fun getErrorMessageSpannable(): Spannable {
        val error = getString(R.string.no_search_result_found)
        val description = viewModel.getEmptyResultSecondaryMessage(binding.searchInput.text.toString())
        return if (description.isEmpty()) {
            SpannableString(error)
        } else {
            val text = error + "\n\n" + description
            SpannableString(text).also {
                val startIndex = error.length + 2
                val endIndex = text.length
                it.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_color_primary_50)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                it.setSpan(
                    RelativeSizeSpan(0.83f),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Renders the tip from an HTML string resource. The handler's getSpans returns one accent
     * background span, whatever the tag.
     */
    private fun setTipSearchText() {
        binding.tipSearch.text = HtmlCompat.fromHtml(
            getString(R.string.street_name_search_tip),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            object : TiseCustomHtmlTagHandler() {
                override fun getSpans(
                    index: Int,
                    tag: String
                ): MutableList<Any> = mutableListOf<Any>().apply {
                    add(BackgroundColorSpan(ContextCompat.getColor(requireContext(), R.color.accent_30)))
                }
            }
        )
    }

    /**
     * Rows that are not DIAddressField are ignored. The host is notified only if searchFor is set
     * and the activity implements Callbacks, but the sheet is dismissed in every case.
     */
    override fun onFieldItemClick(position: Int) {
        (adapter.getItem(position) as? DIAddressField)?.let {
            viewModel.searchFor?.let { searchFor ->
                (activity as? Callbacks)?.onResultSelected(searchFor, it)
            }
        }
        dismiss()
    }

    /**
     * Replaced on each debounce because a cancelled Timer cannot schedule again.
     */
    private var fetchTimer: Timer = Timer()

    override fun onPause() {
        super.onPause()
        // Drops any pending search while paused. debounceSearch makes a new Timer, so typing after
        // resume still works.
        fetchTimer.cancel()
    }

    // Restarts the timer so the search only runs once typing has paused for DEBOUNCE_PERIOD.
    private fun debounceSearch() {
        fetchTimer.cancel()
        fetchTimer = Timer()
        fetchTimer.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the Timer's background thread, so the input is read and the search
                // started on the UI thread.
                activity?.runOnUiThread {
                    viewModel.getSearchResults(binding.searchInput.text.toString())
                }
            }
        }, DEBOUNCE_PERIOD)
    }

    /**
     * API 33 and later use the typed overload; older versions use the deprecated one. A missing
     * list becomes empty.
     */
    private val Bundle.floorResults: List<Floor>
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList(ARG_FLOOR_RESULTS, Floor::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList<Floor>(ARG_FLOOR_RESULTS)
            }.orEmpty()

    /**
     * Replaces the whole list on every call, then toggles the empty-state message.
     */
    private fun updateResults(items: List<DIAddressField>) {
        adapter.overrideItems(items)

        if (items.isEmpty()) {
            binding.noResult.text = getErrorMessageSpannable()
            binding.noResult.visibility = View.VISIBLE
        } else {
            binding.noResult.visibility = View.GONE
        }

        // The tip appears only for street-name results with at least 10 hits, for example 10
        // results, but not 9.
        if (items.size > 9 && viewModel.searchFor == SearchFor.STREET_NAME) {
            binding.tipSearch.visibility = View.VISIBLE
        } else {
            binding.tipSearch.visibility = View.GONE
        }
    }

    /**
     * Builds the apartment hint with only the embedded link text made clickable. Its range comes
     * from where indexOf finds that text inside the formatted description.
     */
    private fun setApartmentHint() {
        val link = getString(R.string.kartverket)
        val description = getString(R.string.hint_find_correct_apartment, link)
        val spannableStringBuilder = SpannableString(description)
        val startIndex = description.indexOf(link)
        val endIndex = startIndex + link.length
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the web page in WebViewActivity, passing the address under the "_url"
                    // extra.
                    startActivity(
                        Intent(context, WebViewActivity::class.java).putExtra(
                            "_url",
                            "https://www.kartverket.no/eiendom/adressering/finn-bruksenhetsnummer-bolignummer"
                        )
                    )
                }

                // Removes the default underline and colours the link with the accent colour.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(requireContext(), R.color.accent)
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.hintApartmentChoose.text = spannableStringBuilder
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        binding.hintApartmentChoose.movementMethod = LinkMovementMethod.getInstance()
        binding.layoutHintApartment.visibility = View.VISIBLE
    }

    /**
     * Gives the click contract the text currently typed in the input.
     */
    override val searchKey: String get() = binding.searchInput.text.toString()

    /**
     * Implemented by the host activity to receive the chosen field together with the mode it was
     * chosen in.
     */
    interface Callbacks {
        fun onResultSelected(
            searchFor: SearchFor,
            result: DIAddressField
        )
    }

    companion object {
        private const val ARG_SEARCH_FOR = "_search_for"
        private const val ARG_FLOOR_RESULTS = "_floor_results"
        /**
         * Typing must pause for 1000 ms before a street search runs.
         */
        private const val DEBOUNCE_PERIOD = 1000L

        const val TAG = "DIAddressFieldFragment"

        /**
         * floorResults is read only in FLOOR mode. Passing null stores nothing usable, which later
         * reads as an empty list.
         */
        fun newInstance(
            searchFor: SearchFor,
            floorResults: ArrayList<Floor>? = null
        ) = DIAddressFieldFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SEARCH_FOR, searchFor.toString())
                putParcelableArrayList(ARG_FLOOR_RESULTS, floorResults)
            }
        }
    }
}
