/*
 * Provides a ConstraintLayout radio control with a title and subtitle and a four-value state. A
 * tap or an external click goes through onButtonClicked, which picks the next state or reports
 * that the state was kept. updateState stores the state, redraws the icon and title colour, then
 * notifies listeners unless the update is silent or the new state is DISABLED. The public listener
 * hears every notified change, while the internal one hears only selections and kept states.
 * Styled attributes are read once during construction: the unselectable flag, the text type and
 * the initial labels.
 */
package com.solveren.tise.widgets.radio

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.LayoutRadioWithLabelBinding

class TiseRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * FOCUSED draws the unchecked icon but tints it with the accent colour, which separates it
     * visually from UNSELECTED.
     */
    enum class State {
        UNSELECTED, SELECTED, FOCUSED, DISABLED
    }

    enum class Type(val value: Int) {
        SMALL(0),
        MEDIUM(1);

        companion object {
            fun fromInt(value: Int): Type {
                // first throws for any value other than 0 or 1, so an unexpected radioType
                // attribute makes construction fail.
                return values().first { it.value == value }
            }
        }
    }

    interface StateListener {
        fun onStateChanged(button: TiseRadioButton, state: State)
        /**
         * Called when a click leaves the state unchanged, with the current state passed in.
         */
        fun onStateKept(button: TiseRadioButton, state: State)
    }

    /**
     * Changes only through updateState, since the setter is private.
     */
    var state = State.UNSELECTED
        private set
    private var stateListener: StateListener? = null
    private var stateListenerInternal: StateListener? = null
    private val binding: LayoutRadioWithLabelBinding
    /**
     * When true, tapping a selected button deselects it. It is read from the radioUnselectable
     * attribute.
     */
    private var unSelectable = false

    /**
     * Resolved once on first use and cached. The first use is the updateState call in init.
     */
    private val COLOR_NEUTRAL_20 by lazy {
        ContextCompat.getColor(
            context,
            R.color.neutral_20
        )
    }
    private val COLOR_NEUTRAL_40 by lazy {
        ContextCompat.getColor(
            context,
            R.color.neutral_40
        )
    }

    /**
     * Runs the same transition as a tap, for callers that forward clicks from another view.
     */
    fun onExternalClick() {
        onButtonClicked()
    }

    /**
     * Trace of the transitions: SELECTED with unSelectable becomes UNSELECTED, and UNSELECTED or
     * FOCUSED becomes SELECTED. SELECTED without unSelectable, and DISABLED, fall through to
     * onStateKept, so a click on a disabled button still reports a kept DISABLED state to both
     * listeners.
     */
    private fun onButtonClicked() {
        if (state == State.SELECTED && unSelectable) {
            updateState(State.UNSELECTED)
        } else if (state == State.UNSELECTED || state == State.FOCUSED) {
            updateState(State.SELECTED)
        } else {
            stateListener?.onStateKept(this, state)
            stateListenerInternal?.onStateKept(this, state)
        }
    }

    /**
     * Unlike the String overload, this one always shows the view, whatever the span holds.
     */
    fun updateTitle(titleSpannable: Spannable) {
        binding.tvTitle.isVisible = true
        binding.tvTitle.text = titleSpannable
    }

    fun updateTitle(title: String?) {
        binding.tvTitle.isVisible = title.notNullOrEmpty()
        binding.tvTitle.text = title
    }

    /**
     * LinkMovementMethod lets clickable spans in the subtitle receive taps. The String overload
     * does not reset it, so the movement method stays set after a later plain-text update.
     */
    fun updateSubTitle(subtitleSpannable: Spannable) {
        binding.tvSubtitle.isVisible = true
        binding.tvSubtitle.text = subtitleSpannable
        binding.tvSubtitle.isClickable = true
        binding.tvSubtitle.isFocusable = true
        binding.tvSubtitle.movementMethod = LinkMovementMethod.getInstance()
    }

    fun updateSubTitle(subtitle: String?) {
        binding.tvSubtitle.isVisible = subtitle.notNullOrEmpty()
        binding.tvSubtitle.text = subtitle
    }

    fun updateLabels(title: String?, subtitle: String?) {
        updateTitle(title)
        updateSubTitle(subtitle)
    }

    // Puts the button into the disabled state without notifying listeners
    fun disableButton() {
        updateState(State.DISABLED, true)
    }

    /**
     * Acts only on a disabled button, which returns silently to UNSELECTED. In any other state
     * this call changes nothing, so a selected button stays selected.
     */
    fun enableButton() {
        if (state == State.DISABLED) {
            updateState(State.UNSELECTED, true)
        }
    }

    // Default argument silent is false
    fun updateState(newState: State, silent: Boolean = false) {
        // The state is assigned before the two refresh calls because both read the field rather
        // than taking a parameter. The new state is not compared with the old one, so setting the
        // same state again notifies listeners again.
        this.state = newState
        refreshButtonUiState()
        refreshTextColorState()
        // silent updates and the disabled state don't notify listeners
        if (!silent && newState != State.DISABLED) {
            stateListener?.onStateChanged(this, this.state)

            // the internal listener is only told about selection
            if (newState == State.SELECTED) {
                stateListenerInternal?.onStateChanged(this, this.state)
            }
        }
    }

    // Internal radio card state
    fun setOnStateChangedListenerInternally(stateListenerInternal: StateListener) {
        this.stateListenerInternal = stateListenerInternal
    }

    // External radio card state
    fun setOnStateChangedListener(stateListener: StateListener) {
        this.stateListener = stateListener
    }

    /**
     * setTextAppearance also sets text colour. Init calls this method before updateState, so
     * refreshTextColorState later overrides the title colour, while the subtitle keeps the colour
     * from its style.
     */
    private fun updateType(type: Type) {
        when (type) {
            Type.MEDIUM -> {
                TextViewCompat.setTextAppearance(binding.tvTitle, R.style.text_16L)
                TextViewCompat.setTextAppearance(binding.tvSubtitle, R.style.text_14)
            }
            Type.SMALL -> {
                TextViewCompat.setTextAppearance(binding.tvTitle, R.style.text_14L)
                TextViewCompat.setTextAppearance(binding.tvSubtitle, R.style.text_12)
            }
        }
    }

    private fun refreshTextColorState() {
        // FOCUSED, UNSELECTED and SELECTED all use neutral_20. Only DISABLED switches the title to
        // neutral_40.
        val targetColor = when (state) {
            State.DISABLED -> COLOR_NEUTRAL_40
            State.FOCUSED, State.UNSELECTED -> COLOR_NEUTRAL_20
            State.SELECTED -> COLOR_NEUTRAL_20
        }

        binding.tvTitle.setTextColor(targetColor)
    }

    private fun refreshButtonUiState() {
        val radioButton = binding.imageRadio
        when (state) {
            State.DISABLED -> {
                // Clearing the tint lets the disabled drawable show its own colours, whereas every
                // other state tints with neutral_50 or accent.
                radioButton.imageTintList = null
                radioButton.setImageResource(R.drawable.bg_radio_button_disabled)
            }

            State.UNSELECTED -> {
                radioButton.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(radioButton.context, R.color.neutral_50))
                radioButton.setImageResource(R.drawable.bg_radio_button_unchecked)
            }

            State.FOCUSED -> {
                radioButton.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(radioButton.context, R.color.accent))
                radioButton.setImageResource(R.drawable.bg_radio_button_unchecked)
            }

            State.SELECTED -> {
                radioButton.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        radioButton.context,
                        R.color.accent
                    )
                )
                radioButton.setImageResource(R.drawable.bg_radio_button_checked)
            }
        }
    }

    init {
        // The binding is created first because every later step in init touches it. Passing this
        // as the parent attaches the inflated views as children of this layout.
        binding = LayoutRadioWithLabelBinding.inflate(LayoutInflater.from(context), this)
        // handling custom attrs
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TiseRadioButton,
            0, 0,
        )

        // The try/finally makes sure the TypedArray is recycled even if Type.fromInt throws on an
        // unknown value.
        try {
            unSelectable = a.getBoolean(R.styleable.TiseRadioButton_radioUnselectable, false)
            updateType(Type.fromInt(a.getInt(R.styleable.TiseRadioButton_radioType, Type.SMALL.value)))
            updateLabels(a.getString(R.styleable.TiseRadioButton_radioTitle), a.getString(R.styleable.TiseRadioButton_radioSubtitle))
        } finally {
            a.recycle()
        }

        setOnClickListener {
            onButtonClicked()
        }

        // This update is not silent, but no listeners are set yet, so it only initialises the icon
        // and title colour.
        updateState(State.UNSELECTED)
        val radioVerticalPadding = resources.getDimensionPixelSize(R.dimen._12px)
        // Replaces the top and bottom padding with the _12px dimension while keeping any
        // horizontal padding already set.
        setPadding(paddingLeft, radioVerticalPadding, paddingRight, radioVerticalPadding)
    }
}
