/*
 * Configures a fixed top bar for the create/edit flow, setting its title and its left and right
 * buttons from one of four toolbar types. The type is read from the toolbarType XML attribute
 * during construction and can be changed later with updateWith. Button taps are forwarded to a
 * Delegate, which updateWith replaces each time it is called.
 */
package com.solveren.tise.createedit.view.containers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IntDef
import com.solveren.tise.R
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.databinding.LayoutCreateEditToolbarBinding
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class CreateEditToolbar : RelativeLayout {

    private val binding = LayoutCreateEditToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * SOURCE retention means the IntDef exists only for lint checks on callers; at runtime the
     * type is a plain Int.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        TOOLBAR_TYPE_CREATE,
        TOOLBAR_TYPE_EDIT,
        TOOLBAR_TYPE_MEDIA,
        TOOLBAR_TYPE_BUCKET
    )
    annotation class ToolbarType

    @ToolbarType
    private var toolbarType: Int = 0

    private var mDelegate: Delegate? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Attributes are read and updateWith is applied before the click listeners are attached, so
     * the initial delegate is always null until a caller supplies one.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CreateEditToolbar, 0, 0
        )

        try {
            // Reads the toolbarType attribute and falls back to
            // TOOLBAR_TYPE_CREATE when it is not set.
            val type = array.getInt(R.styleable.CreateEditToolbar_toolbarType, TOOLBAR_TYPE_CREATE)
            updateWith(type)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute or
            // updateWith throws.
            array.recycle()
        }

        // Taps are routed through mDelegate at click time, so a delegate set later by updateWith
        // takes effect without rebinding the listeners.
        binding.btnActionRight.setOnClickListenerWithDoubleTapBlocker({
            mDelegate?.onNextAction()
        })

        binding.btnActionLeft.setOnClickListenerWithDoubleTapBlocker({
            mDelegate?.onCancel()
        })
    }

    fun updateWith(@ToolbarType type : Int, delegate: Delegate? = null) {
        toolbarType = type
        // Calling updateWith without a delegate clears any previously set one, so callers changing
        // type must pass the delegate again.
        mDelegate = delegate
        // The right button is made visible again on every call, so switching away from
        // TOOLBAR_TYPE_BUCKET (which hides it) restores it.
        binding.btnActionRight.visibility = View.VISIBLE
        // There is no else branch: a value outside 0..3 leaves the texts as they were, with the
        // right button visible.
        when(type) {
            TOOLBAR_TYPE_CREATE -> {
                binding.tvTitle.text = context.getString(R.string.create_main__ios_bars_top_general__title)
                binding.btnActionRight.text = context.getString(R.string.create_main__ios_bars_top_general__forward_action)
                binding.btnActionLeft.text = context.getString(R.string.cancel)
            }
            TOOLBAR_TYPE_EDIT -> {
                binding.tvTitle.text = context.getString(R.string.Create_edit__topbar__title)
                binding.btnActionRight.text = context.getString(R.string.Create_edit__topbar__forwardaction)
                binding.btnActionLeft.text = context.getString(R.string.cancel)
            }
            TOOLBAR_TYPE_MEDIA -> {
                binding.tvTitle.text = context.getString(R.string.create_addphotos__topbar__title)
                binding.btnActionRight.text = context.getString(R.string.create_addphotos__topbar__forwardaction)
                binding.btnActionLeft.text = context.getString(R.string.cancel)
            }
            TOOLBAR_TYPE_BUCKET -> {
                binding.tvTitle.text = context.getString(R.string.create_addphotos__topbar__selectalbum)
                binding.btnActionRight.visibility = View.GONE
                binding.btnActionLeft.text = context.getString(R.string.cancel)
            }
        }
    }

    fun setNextActionEnabled(enabled: Boolean) {
        // updateWith never touches the enabled state, so a disabled next button stays disabled
        // across type changes.
        binding.btnActionRight.isEnabled = enabled
    }

    companion object {
        const val TOOLBAR_TYPE_CREATE = 0
        const val TOOLBAR_TYPE_EDIT = 1
        const val TOOLBAR_TYPE_MEDIA = 2
        const val TOOLBAR_TYPE_BUCKET = 3
    }

    /**
     * onNextAction is fired by the right button and onCancel by the left one.
     */
    interface Delegate {
        fun onNextAction()
        fun onCancel()
    }
}
