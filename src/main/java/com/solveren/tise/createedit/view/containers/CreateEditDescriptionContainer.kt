/*
 * Edits an advert's description and condition and reports them to a CreateEditTiseViewModel.
 * Typing passes through one text watcher that recolours hashtags on every change and, after a
 * quiet pause, sends the text to the view model, while a length filter reports when the cap is
 * reached. After readyToObserve, data flows the other way: events refill the text or the
 * condition, and warning and tip data lazily inflate view stubs and show or hide them.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.databinding.LayoutCreateEditDescriptionBinding
import com.solveren.tise.domain.model.ad.EditingUiConstants
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.widgets.LengthLimitInputFilter
import com.solveren.tise.widgets.LinearLayoutWithViewModel
import com.solveren.tise.widgets.TiseStatusLayout
import com.solveren.tise.widgets.TiseTipLayout
import com.solveren.tise.widgets.condition.ConditionGroup

class CreateEditDescriptionContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutWithViewModel<CreateEditTiseViewModel>(context, attrs, defStyleAttr) {

    companion object {
        private const val DESC_TEXT_MAX_VALUE = 1000
        private const val DESC_DEBOUNCE = 1000L
    }

    private val binding: LayoutCreateEditDescriptionBinding =
        LayoutCreateEditDescriptionBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Both stay null until their view stub is first inflated; after that the same view is only
     * shown or hidden.
     */
    private var warningLayout: TiseStatusLayout? = null
    private var tipLayout: TiseTipLayout? = null
    /**
     * Kept so that a tip layout inflated after the text arrives still gets the latest text.
     */
    private var tipsText = ""

    private val mHandler = Handler(Looper.getMainLooper())

    private val descriptionTextWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // highlight hashtags ('#') in the description with the accent color.
            val editable = binding.etDesc.text
            // Every ForegroundColorSpan in the text is removed before recolouring, so spans do not
            // pile up across edits and a word that loses its '#' loses its colour.
            val length = editable?.length ?: 0
            editable?.let { e ->
                e.getSpans(0, length, ForegroundColorSpan::class.java).forEach { e.removeSpan(it) }
            }
            // An empty field trims to an empty string and splits into a single empty word, which
            // the isNotEmpty check skips; a null editable ends the pass early.
            val lines = (editable?.trim()?.split("\\s+".toRegex()) ?: return)
            val context = context
            var offset = 0
            val words = lines.iterator()
            while (words.hasNext()) {
                val word = words.next()
                if (word.isNotEmpty() && word[0] == '#') {
                    val start = editable.indexOf(word, offset)
                    val end = start + word.length
                    // indexOf returns -1 when the word is not found after offset, and these checks
                    // keep setSpan inside the text. For "Nice #sale", start is 5 and end is 10.
                    if (start >= 0 && end >= 0 && start <= length && end <= length && start < end) {
                        val foregroundColorSpan =
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent))
                        binding.etDesc.text?.setSpan(
                            foregroundColorSpan,
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The next search starts right after this word, so a repeated word resolves to its
                // own position. For "#a #a", offset goes 0 then 2, and the matches are at 0 and 3.
                val wordStart = editable.indexOf(word, offset)
                if (wordStart >= 0) offset = wordStart + word.length
            }
        }

        override fun afterTextChanged(editable: Editable?) {
            // Clears any pending post before scheduling a new one, so only the last edit within
            // DESC_DEBOUNCE reaches the view model: edits at 0, 400 and 900 ms give one call at
            // about 1900 ms, carrying the text as it is then.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(
                {
                    viewModel?.onDescriptionChanged(binding.etDesc.text.toString())
                },
                DESC_DEBOUNCE
            )
        }
    }

    /**
     * Focus listeners set on the container go to the text field instead, so focus reports follow
     * the description input.
     */
    override fun setOnFocusChangeListener(focusChangeListener: View.OnFocusChangeListener) {
        binding.etDesc.onFocusChangeListener = focusChangeListener
    }

    init {
        orientation = VERTICAL
        // CHANGING animates the container's own resizing when the warning or tip layout appears or
        // is hidden.
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        initViews()
    }

    private fun initViews() {

        //description
        binding.etDesc.addTextChangedListener(descriptionTextWatcher)
        // Assigning the array replaces any filters set by the layout, leaving just this cap of
        // DESC_TEXT_MAX_VALUE characters, which tells the view model when the cap is reached.
        binding.etDesc.filters = arrayOf<InputFilter>(
            LengthLimitInputFilter(
                DESC_TEXT_MAX_VALUE,
                object : LengthLimitInputFilter.OnMaxLengthReachedListener {
                    override fun onMaxLengthReached() {
                        viewModel?.onDescriptionLimitExceeded()
                    }
                }
            )
        )

        //condition
        binding.conditionGroup.setOnConditionSelectedListener(object : ConditionGroup.OnConditionSelectedListener {
            override fun onConditionSelected(condition: String) {
                viewModel?.onConditionSelected(condition)
            }
        })
    }

    /**
     * Registers all observers against the given owner; when no view model is attached, nothing is
     * observed.
     */
    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        //warning
        viewModel?.descriptionWarningLD?.observe(lifecycleOwner) { banner ->
            updateWarningState(
                banner
            )
        }

        viewModel?.descriptionTipLD?.observe(lifecycleOwner) { show ->
            updateTipState(
                show
            )
        }

        viewModel?.editingUiConstants?.observe(lifecycleOwner) { constant: EditingUiConstants? ->
            constant?.sectionDescriptions?.description?.let {
                binding.tvDescInfo.text = it
            }
            constant?.tips?.description?.let {
                tipsText = it
                tipLayout?.setTipText(tipsText)
            }
        }

        viewModel?.event?.observe(lifecycleOwner) { event ->
            when (event) {
                is CreateEditTiseViewModel.Event.UpdateDescription -> {
                    // setText fires the text watcher, so hashtags are recoloured and a debounced
                    // onDescriptionChanged follows with this same text.
                    binding.etDesc.setText(event.description)
                }

                is CreateEditTiseViewModel.Event.UpdateConditionType -> {
                    binding.conditionGroup.selectConditionType(event.conditionType)
                }

                is CreateEditTiseViewModel.Event.ErrorState -> {
                    // Only condition errors are handled here; error events for other fields are
                    // ignored by this container.
                    if (event.field === AdvertField.CONDITION) {
                        binding.conditionGroup.updateErrorState(event.show)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * A null banner hides the warning, and a non-null banner inflates the stub on first use and
     * fills it. If inflation yields null, warningLayout stays null and the next banner tries
     * again.
     */
    private fun updateWarningState(banner: AdPreflightResponse.AdPreflightResult.Banner?) {
        if (banner == null) {
            warningLayout?.visibility = GONE
        } else {
            if (warningLayout == null) {
                warningLayout = ExtensionUtils.inflateSafely(binding.viewstubWarning) as TiseStatusLayout?
            }
            warningLayout?.let {
                it.visibility = VISIBLE
                it.updateWithBanner(banner)
            }
        }
    }

    /**
     * Follows the same lazy pattern as updateWarningState, and each show reapplies tipsText so
     * that text received while the tip was hidden is not lost.
     */
    private fun updateTipState(show: Boolean) {
        if (show) {
            if (tipLayout == null) {
                tipLayout = ExtensionUtils.inflateSafely(binding.viewstubTip) as TiseTipLayout?
            }
            tipLayout?.let {
                it.visibility = VISIBLE
                it.setTipText(tipsText)
            }
        } else {
            tipLayout?.visibility = GONE
        }
    }
}
