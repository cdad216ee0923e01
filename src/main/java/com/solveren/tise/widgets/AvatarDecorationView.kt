/*
 * Builds a FrameLayout that holds one oval-clipped avatar ImageView, added first so it sits
 * beneath, and one oval-clipped badge ImageView per decoration, added on top with corner gravity.
 * Setting decorations, through the property or through setDecorations, removes the old badges and
 * rebuilds all of them. onMeasure then sizes every badge from the space given before the frame
 * measures its children. Each badge's click listener reads onDecorationClickListener at tap time,
 * so the listener can be set before or after the decorations.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.domain.model.user.Decoration
import com.solveren.tise.utils.GlideWrapper

/**
 * A round avatar with the user's decorations as small round badges on its corners. A decoration's
 * position ("top_start", "top_end", "bottom_start", "bottom_end"; anything else counts as
 * "bottom_end") picks the corner, and a later decoration for the same corner covers an earlier
 * one. Callers load the picture into [avatar]; a tapped badge is reported by its position.
 */
class AvatarDecorationView : FrameLayout {

    /**
     * The JVM getter is renamed because the property's getter and the explicit getAvatar() below
     * would otherwise both compile to getAvatar() and clash.
     */
    @get:JvmName("avatarView")
    val avatar: ImageView = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        clipToOval(this)
    }

    /**
     * Renamed for the same reason: the generated setter and setDecorations(List?) below have the
     * same JVM signature.
     */
    @set:JvmName("assignDecorations")
    var decorations: List<Decoration> = emptyList()
        set(value) {
            // Every assignment, even of the same list, removes and rebuilds all badges.
            field = value
            showBadges()
        }

    /**
     * Receives the corner name after unknown positions are mapped to bottom_end, not the
     * decoration's raw position.
     */
    var onDecorationClickListener: ((position: String) -> Unit)? = null

    /**
     * Holds only the badges this view added, so showBadges can remove them without touching
     * avatar.
     */
    private val badges = mutableListOf<ImageView>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        addView(avatar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getAvatar(): ImageView = avatar

    fun setDecorations(decorations: List<Decoration>?) {
        // A null list clears all badges.
        this.decorations = decorations.orEmpty()
    }

    /**
     * The decoration shown at [position], or null when that corner has none.
     */
    fun findDecorAt(position: String): Decoration? =
        decorations.lastOrNull { cornerOf(it.position) == cornerOf(position) }

    private fun showBadges() {
        // Old badges go first; without this, each assignment would stack another set on top.
        badges.forEach { removeView(it) }
        badges.clear()
        decorations.forEach { decoration ->
            val placeholder = badgePlaceholder()
            val corner = cornerOf(decoration.position)
            val badge = AppCompatImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageDrawable(placeholder)
                clipToOval(this)
                // Captures the normalised corner, the same name findDecorAt compares on.
                setOnClickListener { onDecorationClickListener?.invoke(corner) }
            }
            // The size is 0×0 until onMeasure sets it. Later badges draw above earlier ones, so
            // for two decorations at one corner the later one is on top, matching findDecorAt's
            // lastOrNull.
            addView(badge, LayoutParams(0, 0, gravityOf(corner)))
            badges.add(badge)
            // A decoration without an image keeps the placeholder, and nothing is loaded when
            // GlideWrapper.with returns null.
            decoration.image?.let { image ->
                GlideWrapper.with(this)?.load(image)?.placeholder(placeholder)?.into(badge)
            }
        }
    }

    /**
     * Shown until (or instead of) the badge's image: an accent dot with a white rim.
     */
    private fun badgePlaceholder() = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, R.color.accent))
        // The rim is one density unit in whole pixels, at least 1. Example: density 2.75 gives 2,
        // and density 0.75 gives 1.
        setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), ContextCompat.getColor(context, R.color.neutral_100))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Badges are 30% of the avatar's shorter side.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // With an unspecified height, the height size sets no limit, so the width alone is used.
        // Example: an exact 200×150 gives side 150 and badges of 45 px.
        val side = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) width else minOf(width, height)
        val badgeSize = (side * 0.3f).toInt()
        // The layout params change before super.onMeasure, so the frame measures the badges at
        // their new size in this same pass.
        badges.forEach {
            it.layoutParams.width = badgeSize
            it.layoutParams.height = badgeSize
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The !! holds because a null position is never in CORNERS.
     */
    private fun cornerOf(position: String?): String =
        if (position in CORNERS) position!! else BOTTOM_END

    private fun gravityOf(corner: String): Int = when (corner) {
        TOP_START -> Gravity.TOP or Gravity.START
        TOP_END -> Gravity.TOP or Gravity.END
        BOTTOM_START -> Gravity.BOTTOM or Gravity.START
        else -> Gravity.BOTTOM or Gravity.END
    }

    private fun clipToOval(view: View) {
        // The oval is read from the view's width and height each time the outline is asked for, so
        // it follows the size onMeasure gives to the badges.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        view.clipToOutline = true
    }

    companion object {
        private const val TOP_START = "top_start"
        private const val TOP_END = "top_end"
        private const val BOTTOM_START = "bottom_start"
        private const val BOTTOM_END = "bottom_end"
        /**
         * Positions accepted as corners; cornerOf sends anything else to BOTTOM_END.
         */
        private val CORNERS = setOf(TOP_START, TOP_END, BOTTOM_START, BOTTOM_END)
    }
}
