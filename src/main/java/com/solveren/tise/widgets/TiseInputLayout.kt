/*
 * Wraps an inflated input layout (edit text, floating hint driven by a MotionLayout, status icon,
 * progress bar, helper, error and extra action text) in a vertical LinearLayoutCompat. The init
 * block reads styled attributes into fields, then initView pushes each field through its setter so
 * that fields and views agree. Status changes go through setStatusInternal, which sets the icon,
 * the background, error and helper visibility and, for centered gravity, the left paddings. Focus
 * and text changes move the MotionLayout between its start state (large hint) and end state (small
 * hint), and the transition listener recolors the hint when a move completes.
 * setOnValidateListener resets the status on every edit and debounces a validation callback.
 */
package com.solveren.tise.widgets

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat

import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.LayoutTiseInputBinding
import com.solveren.tise.kotlinext.delayOnLifecycle

import kotlinx.coroutines.Job

class TiseInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Lint-only check with SOURCE retention: parameters marked with this annotation accept only
     * the four STATUS constants, but nothing checks the value at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        STATUS_NEUTRAL, STATUS_VALID, STATUS_INVALID, STATUS_IN_PROGRESS
    )
    annotation class InputLayoutStatus

    /**
     * TRUNCATE_AT_NOWHERE is not listed here, although setTruncateAt stores it for out-of-range
     * input.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        TRUNCATE_AT_MIDDLE, TRUNCATE_AT_START, TRUNCATE_AT_END
    )
    annotation class InputLayoutTruncate

    /**
     * Scale pivot for the hint, applied only when the gravity is not centered (see
     * setTextContentGravity).
     */
    private val hintPivotX =
        resources.getDimension(R.dimen._10sdp)
    private val hintPivotY =
        resources.getDimension(R.dimen._7sdp)
    /**
     * Left padding for the input and the hint under centered gravity: the extended value applies
     * while the status is anything but neutral, and the normal value applies while it is neutral.
     */
    private val inputPaddingExtendedForCenterAlign =
        resources.getDimension(R.dimen._36sdp)
    private val inputPaddingNormalForCenterAlign =
        resources.getDimension(R.dimen._10sdp)
    /**
     * -1 is the default when no XML attribute is given, and initView passes it unchanged to
     * setTextContentGravity.
     */
    private var inputGravity = -1

    /**
     * -1 equals TRUNCATE_AT_NOWHERE, for which setTruncateAt leaves the view's ellipsize
     * untouched.
     */
    @InputLayoutTruncate
    private var truncateAt = -1
    private var maxLines = Int.MAX_VALUE
    /**
     * Even at Int.MAX_VALUE, setMaxLength still appends a LengthFilter with that limit.
     */
    private var maxLength = Int.MAX_VALUE
    /**
     * Held here because the overridden setOnFocusChangeListener does not register on this layout.
     * The inner input's focus listener calls it before running the hint animation.
     */
    private var focusChangeListener: OnFocusChangeListener? = null
    private var imeOptions = EditorInfo.IME_ACTION_DONE
    /**
     * Pending debounced validation. Each afterTextChanged cancels it and schedules a new one, so
     * only the last edit inside the debounce period leads to onValidate.
     */
    private var textChangedDebounceJob: Job? = null
    /**
     * Remembers every watcher added by setOnValidateListener so that a later call can detach them
     * from the input.
     */
    private val validatorListeners: ArrayList<TextWatcher> by lazy { arrayListOf() }

    /**
     * Declared before init, so it is created before initView runs, because property initializers
     * and init blocks execute in declaration order. Passing this as the parent attaches the
     * inflated views as children of this layout.
     */
    private val binding = LayoutTiseInputBinding.inflate(LayoutInflater.from(context), this)

    private var hint: CharSequence? = null

    /**
     * Last value given to setText. Typing does not update it, so the text getter reads the view
     * instead.
     */
    private var inputText: CharSequence? = null
    private var typeIcon: Drawable? = null
    private var approvedIcon: Drawable? = null

    @InputLayoutStatus
    private var inputStatus = STATUS_NEUTRAL
    private var helperText: CharSequence? = null
    private var errorText: CharSequence? = null
    private var inputType = InputType.TYPE_NULL

    /**
     * The extra (action) text
     */
    private var extraText: CharSequence? = null

    /**
     * The extra text color
     */
    private var extraTextColor = 0

    /**
     * The hint color when scaled down
     */
    private var hintSmallTextColor = 0

    /**
     * The hint color when scaled up
     */
    private var hintLargeTextColor = 0

    /**
     * Whether the extra (action) text stays visible
     * even when the input is not empty
     */
    private var extraTextStatic = false

    private var isMandatory = false

    /**
     * All attributes must be read before initView, because its setters read other fields
     * (setStatusInternal uses inputGravity, and setErrorText uses helperText).
     */
    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TiseInputLayout,
            0, 0
        )
        try {
            hint = a.getString(R.styleable.TiseInputLayout_hint)
            inputText = a.getString(R.styleable.TiseInputLayout_inputText)
            typeIcon = a.getDrawable(R.styleable.TiseInputLayout_typeIcon)
            approvedIcon = a.getDrawable(R.styleable.TiseInputLayout_approvedIcon)
            // Raw int with 0 (neutral) as the default. Nothing checks it against the four
            // constants.
            inputStatus = a.getInt(R.styleable.TiseInputLayout_status, 0)
            helperText = a.getString(R.styleable.TiseInputLayout_helperText)
            errorText = a.getString(R.styleable.TiseInputLayout_errorText)
            inputType = a.getInt(R.styleable.TiseInputLayout_inputType, 0)
            inputGravity = a.getInt(R.styleable.TiseInputLayout_inputGravity, -1)
            truncateAt = a.getInt(R.styleable.TiseInputLayout_inputTruncate, -1)
            maxLines = a.getInt(R.styleable.TiseInputLayout_inputMaxLines, Int.MAX_VALUE)
            maxLength = a.getInt(R.styleable.TiseInputLayout_inputMaxLength, Int.MAX_VALUE)
            extraText = a.getString(R.styleable.TiseInputLayout_inputExtraText)
            extraTextColor = a.getColor(
                R.styleable.TiseInputLayout_inputExtraTextColor,
                ContextCompat.getColor(context, R.color.neutral_40)
            )
            hintSmallTextColor = a.getColor(
                R.styleable.TiseInputLayout_hintSmallTextColor,
                ContextCompat.getColor(context, R.color.neutral_40)
            )
            hintLargeTextColor = a.getColor(
                R.styleable.TiseInputLayout_hintLargeTextColor,
                ContextCompat.getColor(context, R.color.neutral_40)
            )
            extraTextStatic = a.getBoolean(R.styleable.TiseInputLayout_inputExtraIsStatic, false)
            isMandatory = a.getBoolean(R.styleable.TiseInputLayout_inputMandatory, false)
            // Falls back to the field's initial IME_ACTION_DONE.
            imeOptions = a.getInt(R.styleable.TiseInputLayout_android_imeOptions, imeOptions)
        } finally {
            // Inside finally, so the TypedArray is released even if a read throws.
            a.recycle()
        }
        orientation = VERTICAL
        // Adds CHANGING to the default appearing and disappearing animations, so bounds changes
        // inside this layout are animated too.
        layoutTransition = LayoutTransition().also { transition ->
            transition.enableTransitionType(LayoutTransition.CHANGING)
        }
        initView()
    }

    /**
     * A null icon is set to GONE so that it takes no space.
     */
    private fun setTypeIcon(typeIcon: Drawable?) {
        this.typeIcon = typeIcon
        binding.inputTypeIcon.setImageDrawable(typeIcon)
        binding.inputTypeIcon.visibility = if (typeIcon == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * setStatusInternal sets the status icon's visibility again right after this call.
     */
    private fun showApprovedIcon() {
        binding.inputStatusIcon.setImageDrawable(approvedIcon)
        binding.inputStatusIcon.visibility = if (approvedIcon == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The error is shown only when the text is non-empty and the status is INVALID, and it then
     * hides the helper. In every other case the error is hidden and a non-empty helper reappears.
     * For example, error text stored while the status is neutral stays hidden until
     * setStatus(STATUS_INVALID) calls this method again with the stored value.
     */
    fun setErrorText(errorText: CharSequence?) {
        this.errorText = errorText
        if (errorText.notNullOrEmpty() && inputStatus == STATUS_INVALID) {
            binding.errorText.text = errorText
            binding.errorText.visibility = View.VISIBLE
            binding.helperText.visibility = View.GONE
        } else {
            binding.errorText.text = null
            binding.errorText.visibility = View.GONE
            if (helperText.notNullOrEmpty()) {
                binding.helperText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The current status; assigning it is the same as calling setStatus.
     */
    var status: Int
        get() = inputStatus
        @JvmName("setStatusValue") set(value) = setStatus(value)

    fun setStatus(@InputLayoutStatus status: Int) {
        setStatusInternal(status)
    }

    /**
     * After the helper is updated, an INVALID status with non-empty error text still wins: the
     * error is shown and the helper is hidden.
     */
    fun setHelperText(helperText: CharSequence?) {
        this.helperText = helperText
        if (helperText.notNullOrEmpty()) {
            binding.helperText.text = helperText
            binding.helperText.visibility = View.VISIBLE
        } else {
            binding.helperText.text = null
            binding.helperText.visibility = View.GONE
        }
        if (inputStatus == STATUS_INVALID && errorText.notNullOrEmpty()) {
            binding.helperText.visibility = View.GONE
            binding.errorText.visibility = View.VISIBLE
        } else {
            binding.errorText.visibility = View.GONE
        }
    }

    /**
     * The when picks the icon drawable, and the visibility step below then shows or hides it. For
     * example, IN_PROGRESS shows the progress bar and hides the icon while keeping its last
     * drawable. Any status other than INVALID hides the error and restores the normal background,
     * and any status other than IN_PROGRESS hides the progress bar. The paddings are recomputed
     * last because they depend on the new status.
     */
    private fun setStatusInternal(@InputLayoutStatus internalStatus: Int) {
        inputStatus = internalStatus
        when (internalStatus) {
            STATUS_VALID -> {
                showApprovedIcon()
            }
            STATUS_INVALID -> {
                binding.inputStatusIcon.setImageResource(R.drawable.ic_input_error)
                binding.motionLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_tise_layout_error)
                setErrorText(errorText)
            }
            STATUS_IN_PROGRESS -> {
                showProgress()
            }
            else -> {
                binding.inputStatusIcon.setImageDrawable(null)
            }
        }

        // Neutral and in-progress hide the icon. Valid, invalid and any unlisted value show it.
        binding.inputStatusIcon.visibility = when (internalStatus) {
            STATUS_NEUTRAL, STATUS_IN_PROGRESS -> {
                View.GONE
            }
            else -> {
                View.VISIBLE
            }
        }

        if (internalStatus != STATUS_INVALID) {
            binding.errorText.visibility = View.GONE
            binding.motionLayout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_tise_input_layout_normal)
        }

        if (internalStatus != STATUS_IN_PROGRESS) {
            hideProgress()
        }

        updateInputAndHintPaddings()
    }

    /**
     * Uses exact equality, so combined flags such as CENTER_HORIZONTAL or TOP do not match, and
     * every other gravity keeps its paddings. Only the left padding changes, and the other three
     * sides are read back from the views.
     */
    private fun updateInputAndHintPaddings() {
        if (inputGravity == Gravity.CENTER || inputGravity == Gravity.CENTER_HORIZONTAL) {
            if (inputStatus != STATUS_NEUTRAL) {
                binding.input.setPadding(
                    inputPaddingExtendedForCenterAlign.toInt(),
                    binding.input.paddingTop,
                    binding.input.paddingRight,
                    binding.input.paddingBottom
                )
                binding.hintText.setPadding(
                    inputPaddingExtendedForCenterAlign.toInt(),
                    binding.hintText.paddingTop,
                    binding.hintText.paddingRight,
                    binding.hintText.paddingBottom
                )
            } else {
                binding.input.setPadding(
                    inputPaddingNormalForCenterAlign.toInt(),
                    binding.input.paddingTop,
                    binding.input.paddingRight,
                    binding.input.paddingBottom
                )
                binding.hintText.setPadding(
                    inputPaddingNormalForCenterAlign.toInt(),
                    binding.hintText.paddingTop,
                    binding.hintText.paddingRight,
                    binding.hintText.paddingBottom
                )
            }
        }
    }

    /**
     * Runs once from init. setErrorText comes after setStatusInternal and setHelperText so that
     * the final error and helper visibility reflects all three values. setText runs before
     * observeInput, so the initial text does not reach that watcher.
     */
    private fun initView() {
        setHint(hint)
        setText(inputText)
        setTypeIcon(typeIcon)
        setStatusInternal(inputStatus)
        setHelperText(helperText)
        setErrorText(errorText)
        setInputType(inputType)
        setTextContentGravity(inputGravity)
        setTruncateAt(truncateAt)
        setMaxLines(maxLines)
        setMaxLength(maxLength)
        setExtraText(extraText)
        setExtraColor(extraTextColor)
        setImeOptions(imeOptions)
        observeInput()
        // The large color matches the MotionLayout start state, and the listener below swaps
        // colors whenever a transition completes.
        binding.hintText.setTextColor(hintLargeTextColor)
        // The external listener is called first. Gaining focus raises the hint, and losing focus
        // lowers it only when the field is empty. A mandatory field left empty switches to
        // INVALID, which also shows any stored error text.
        binding.input.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            focusChangeListener?.onFocusChange(v, hasFocus)
            if (hasFocus) {
                binding.motionLayout.transitionToEnd()
            } else {
                if (binding.input.text.toString().isEmpty()) {
                    binding.motionLayout.transitionToStart()
                }
            }
            if (isMandatory) {
                if (!hasFocus && binding.input.text.toString().isEmpty()) {
                    setStatusInternal(STATUS_INVALID)
                }
            }
        }
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

            // Any completed state other than R.id.start is treated as the end state.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (currentId == R.id.start) {
                    transitionCompletedToStart()
                } else {
                    transitionCompletedToEnd()
                }
            }
        })
    }

    private fun transitionCompletedToStart() {
        binding.hintText.setTextColor(hintLargeTextColor)
    }

    private fun transitionCompletedToEnd() {
        binding.hintText.setTextColor(hintSmallTextColor)
    }

    /**
     * Raises the hint when text appears while the motion is fully at start (progress 0), for
     * example text typed or set without focus. It also recomputes the extra text's visibility on
     * every change.
     */
    private fun observeInput() {
        binding.input.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                if (binding.input.text.toString().isNotEmpty()) {
                    if (binding.motionLayout.progress == 0F) {
                        binding.motionLayout.transitionToEnd()
                    }
                }
                updateExtraTextVisibility()
            }
        })
    }

    /**
     * Visible only when the extra text has content and either it is static or the input is empty.
     * For example, with static false the extra text shows for input "" and hides for input "a".
     * With static true it stays visible for both.
     */
    private fun updateExtraTextVisibility() {
        val inputEmpty = binding.input.text.toString().isEmpty()
        val extraIsEmpty = binding.extraText.text.isEmpty()
        binding.extraText.visibility =
            if ((extraTextStatic && !extraIsEmpty) || (inputEmpty && !extraIsEmpty)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Reads the live view and returns "" when the view's text is null.
     */
    val text: CharSequence
        get() = binding.input.text ?: ""

    /**
     * Setting empty text lowers the hint only when the input is unfocused, so a focused field
     * keeps the small hint. Any registered text watchers, including validators, fire for this
     * call.
     */
    fun setText(text: CharSequence?) {
        this.inputText = text
        binding.input.setText(text)
        if (text.isNullOrEmpty()) {
            if (!binding.input.hasFocus()) {
                binding.motionLayout.transitionToStart()
            }
        } else {
            binding.motionLayout.transitionToEnd()
        }
    }

    /**
     * Replaces the click listener on every call. When onValidate is null, the listener is still
     * set but does nothing.
     */
    fun setExtraText(text: CharSequence?, onValidate: (() -> Unit)? = null) {
        extraText = text
        binding.extraText.text = text
        binding.extraText.setOnClickListener {
            onValidate?.invoke()
        }
        updateExtraTextVisibility()
    }

    private fun setExtraColor(color: Int) {
        extraTextColor = color
        binding.extraText.setTextColor(color)
    }


    private fun setImeOptions(imeOptions: Int) {
        this.imeOptions = imeOptions
        binding.input.imeOptions = imeOptions
    }

    fun setHint(hint: CharSequence?) {
        this.hint = hint
        binding.hintText.text = hint
    }

    fun setInputType(type: Int) {
        this.inputType = type
        binding.input.inputType = type
    }

    /**
     * A centered hint keeps the view's default (center) pivot. Paddings are not recomputed here
     * and wait for the next status change.
     */
    fun setTextContentGravity(gravity: Int) {
        this.inputGravity = gravity
        binding.input.gravity = gravity
        binding.hintText.gravity = gravity
        if (gravity != Gravity.CENTER && gravity != Gravity.CENTER_HORIZONTAL) {
            binding.hintText.pivotX = hintPivotX
            binding.hintText.pivotY = hintPivotY
        }
    }

    /**
     * Watchers added here are separate from validatorListeners, so setOnValidateListener does not
     * remove them.
     */
    fun addOnTextChangedListener(textWatcher: TextWatcher) {
        binding.input.addTextChangedListener(textWatcher)
    }

    fun removeOnTextChangedListener(textWatcher: TextWatcher) {
        binding.input.removeTextChangedListener(textWatcher)
    }

    /**
     * Does not call super, so the listener is never attached to this layout itself and fires only
     * for focus changes of the inner input.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        this.focusChangeListener = l
    }

    /**
     * Detaches the watchers from earlier calls first, so only the newest validator is active. On
     * each change, onTextChanged resets the status to neutral (clearing any error) and calls
     * onChanged. afterTextChanged then reschedules onValidate through delayOnLifecycle with
     * debouncePeriod.
     */
    fun setOnValidateListener(
        debouncePeriod: Long,
        onChanged: (() -> Unit)? = null,
        onValidate: () -> Unit
    ) {
        if (validatorListeners.isNotEmpty()) {
            validatorListeners.forEach { validatorListener ->
                binding.input.removeTextChangedListener(validatorListener)
            }
        }

        val textChangeListener = object: TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setStatus(STATUS_NEUTRAL)
                onChanged?.invoke()
            }

            override fun afterTextChanged(s: Editable?) {
                textChangedDebounceJob?.cancel()
                textChangedDebounceJob =
                    binding.input.delayOnLifecycle(debouncePeriod) { onValidate() }
            }
        }

        validatorListeners.add(textChangeListener)
        binding.input.addTextChangedListener(textChangeListener)
    }

    /**
     * Values outside 0..2 are stored as TRUNCATE_AT_NOWHERE. The when changes ellipsize only for
     * the three listed values.
     */
    fun setTruncateAt(@InputLayoutTruncate where: Int) {
        truncateAt = if (where in TRUNCATE_AT_MIDDLE..TRUNCATE_AT_END) where else TRUNCATE_AT_NOWHERE
        when (where) {
            TRUNCATE_AT_MIDDLE -> binding.input.ellipsize = TextUtils.TruncateAt.MIDDLE
            TRUNCATE_AT_START -> binding.input.ellipsize = TextUtils.TruncateAt.START
            TRUNCATE_AT_END -> binding.input.ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun setMaxLines(lines: Int) {
        this.maxLines = lines
        binding.input.maxLines = this.maxLines
    }

    /**
     * Appends a filter and keeps the existing ones, so limits stack and the smallest applies. For
     * example, setMaxLength(10) followed by setMaxLength(20) still caps input at 10.
     */
    fun setMaxLength(length: Int) {
        this.maxLength = length
        binding.input.filters += InputFilter.LengthFilter(length)
    }

    fun setSelection(position: Int) {
        binding.input.setSelection(position)
    }

    /**
     * Assigning this replaces the whole array, including any LengthFilter added by setMaxLength.
     */
    var filters: Array<InputFilter>
        get() = binding.input.filters
        set(filters) {
            binding.input.filters = filters
        }

    /**
     * Independent of status, but setStatusInternal hides the progress bar for every status other
     * than IN_PROGRESS.
     */
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Changes made directly through this view bypass fields such as inputText and inputType.
     */
    val editText: AppCompatEditText get() = binding.input

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        binding.input.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * setTruncateAt relies on MIDDLE, START and END being the contiguous values 0..2.
     */
    companion object {
        const val STATUS_NEUTRAL = 0
        const val STATUS_VALID = 1
        const val STATUS_INVALID = 2
        const val STATUS_IN_PROGRESS = 3
        const val TRUNCATE_AT_NOWHERE = -1
        const val TRUNCATE_AT_MIDDLE = 0
        const val TRUNCATE_AT_START = 1
        const val TRUNCATE_AT_END = 2
    }
}
