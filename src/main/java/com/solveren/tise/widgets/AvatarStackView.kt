/*
 * Draws one or more circular avatars, or a "+N" badge, stacked diagonally inside a square frame.
 * load() and setShowMaxAvatarCount() store the uris and the limit, then updateViews() posts a
 * rebuild. The rebuild clears every child and lays new ones out from measuredWidth in
 * initAvatars(). Avatars load their images through Glide with one shared set of options. In the
 * layout editor a fixed placeholder is shown instead, and the count comes from the avatarCount
 * attribute.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.utils.GlideWrapper
import de.hdodenhof.circleimageview.CircleImageView

class AvatarStackView(context: Context, attrs: AttributeSet?)
    : SquareFrameLayout(context, attrs, 0) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs)

    private val glideRequestManager = GlideWrapper.with(context)
    private val mAvatarUris: ArrayList<Uri> by lazy { ArrayList<Uri>() }
    /**
     * The same drawable is shown while loading, when the load fails and when the model is null.
     */
    private val mImageOptions: RequestOptions by lazy {
        RequestOptions()
                .placeholder(R.drawable.ic_avatar_placeholder)
                .error(R.drawable.ic_avatar_placeholder)
                .fallback(R.drawable.ic_avatar_placeholder)
    }

    private var mAvatarCount = 1
    private var mShowMaxAvatar = 4

    init {
        // The attribute is read only for the editor preview; at run time the count is set only by
        // load().
        if (isInEditMode) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarStackView)
            try {
                mAvatarCount = typedArray.getInt(R.styleable.AvatarStackView_avatarCount, 1)
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun createLayoutParams(size: Int, marginTop: Int, marginLeft: Int): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(size, size).apply {
            topMargin = marginTop
            leftMargin = marginLeft
        }
    }

    private fun getAvatarView(layoutParams: FrameLayout.LayoutParams, position: Int): CircleImageView {
        return CircleImageView(context).apply {
            setLayoutParams(layoutParams)
            borderColor = ContextCompat.getColor(context, R.color.neutral_100)
            borderWidth = resources.getDimensionPixelSize(R.dimen.avatar_border_width)

            if (this@AvatarStackView.isInEditMode) {
                setImageResource(R.drawable.ic_avatar_placeholder)
            } else {
                // A position past the end of the stored list loads an empty string instead of
                // indexing out of range.
                val imageUriString = if (position < mAvatarUris.size) mAvatarUris[position]?.toString() else ""

                glideRequestManager
                        ?.load(imageUriString)
                        ?.apply(mImageOptions)
                        ?.into(this)
            }
        }
    }

    private fun getCounterBadgeView(layoutParams: FrameLayout.LayoutParams): TextView {
        return TextView(context).apply {
            setLayoutParams(layoutParams)
            gravity = Gravity.CENTER
            // The badge takes the last shown slot, so it counts that slot too: 6 avatars with a
            // limit of 4 show 3 avatars and "+3".
            text = "+" + (mAvatarCount - mShowMaxAvatar + 1)
            setTextColor(ContextCompat.getColor(context, R.color.accent))
            setBackgroundResource(R.drawable.bg_general_badge)
        }
    }

    fun setShowMaxAvatarCount(maxAvatarCount: Int) {
        // Limits below 2 are refused because the overflow layout divides by the limit minus 1. An
        // unchanged limit skips the rebuild.
        if (maxAvatarCount < 2 || maxAvatarCount == mShowMaxAvatar) return

        this.mShowMaxAvatar = maxAvatarCount
        updateViews()
    }

    fun load(uris: List<Uri?>) {
        mAvatarUris.clear()
        if (uris.isEmpty()) {
            mAvatarCount = 1
            // An empty list still yields one full-size avatar slot.
            mAvatarUris.add(Uri.parse(""))
        } else {
            // A missing picture gets the same empty uri as the empty list's slot.
            mAvatarUris.addAll(uris.map { it ?: Uri.parse("") })
            mAvatarCount = uris.size
        }
        updateViews()
    }

    private fun updateViews() {
        // Posting runs the rebuild later on the UI thread, so initAvatars() reads measuredWidth
        // after the caller returns. Each call posts its own full rebuild, which starts by removing
        // the old children.
        post {
            removeAllViews()
            initAvatars()
            invalidate()
            requestLayout()
        }
    }

    private fun initAvatars() {

        when (mAvatarCount) {

            1 -> {
                // A single avatar fills the whole width from the top-left corner.
                val size = (measuredWidth * 1.0).toInt()
                val margin = 0
                addView(getAvatarView(createLayoutParams(size, margin, margin), 0))
            }

            2 -> {
                // With a width of 100 the two avatars are 68 px each, and the second is offset 34
                // px down and 34 px right.
                val size = (measuredWidth * 0.68).toInt()
                val marginTop = 0
                val marginLeft = 0
                addView(getAvatarView(createLayoutParams(size, marginTop, marginLeft), 0))

                val marginTop2 = size / 2
                val marginLeft2 = size / 2
                addView(getAvatarView(createLayoutParams(size, marginTop2, marginLeft2), 1))
            }

            else -> {
                val overflow = mAvatarCount > mShowMaxAvatar
                val largestIndex = if (overflow) mShowMaxAvatar - 1 else mAvatarCount - 1

                // Each avatar takes half of the width; the offsets are spread
                // evenly from 0 to that same half
                val size = (measuredWidth * 0.5).toInt()

                val indexes = IntRange(0, largestIndex)
                // Offsets step evenly from 0 to size. With a width of 100 and 4 slots, size is 50
                // and integer division gives 0, 16, 33 and 50. largestIndex is at least 1 here.
                val multipliers = indexes.map { (it * size) / largestIndex}

                val avatarCount = if (overflow) mShowMaxAvatar else mAvatarCount

                multipliers.forEachIndexed { index, margin ->
                    val params = createLayoutParams(size, margin, margin)
                    // Only when there are more avatars than the limit does the last slot become
                    // the count badge.
                    if (index == largestIndex && avatarCount < mAvatarCount) {
                        addView(getCounterBadgeView(params))
                    } else {
                        addView(getAvatarView(params, index))
                    }
                }
            }

        }

    }

}
