/*
 * Shows a floating action button that switches between an expanded layout with icon and text and a
 * collapsed layout, animating between the two as transition scenes. The constructor reads text and
 * icon from XML, enters the expanded scene and fills its views through initScene. toggleState
 * records the requested state and schedules makeTransition: it waits DEBOUNCE milliseconds before
 * expanding but collapses at once, and it cancels any pending job so the latest request wins. Each
 * scene change inflates new views, so text, icon, click listener and badge count are kept in
 * fields and reapplied after every change.
 */
package com.solveren.tise.widgets.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.solveren.tise.R
import com.solveren.tise.kotlinext.delayOnLifecycle
import kotlinx.coroutines.Job

class TiseFloatingActionButton : RelativeLayout, CoordinatorLayout.AttachedBehavior {

    companion object {
        /**
         * Delay in milliseconds before an expand request runs; collapse requests run with no
         * delay.
         */
        private const val DEBOUNCE = 1000L
    }

    private var animationJob: Job? = null
    /**
     * Last requested state; it is null until toggleState is first called, and while it is null
     * makeTransition does nothing.
     */
    private var shouldExpand: Boolean? = null
    /**
     * Starts true because the constructor enters the expanded scene.
     */
    private var isExpanded = true
    private var badgeCount = 0
    /**
     * Runs the bounds change and a fade-in of the text view together, so the label appears while
     * the button widens.
     */
    private val expandTransition: TransitionSet by lazy {
        val set = TransitionSet()
        set.ordering = TransitionSet.ORDERING_TOGETHER
        set.addTransition(ChangeBounds())
        val fadeOut = Fade(Fade.IN)
        fadeOut.addTarget(R.id.text_btn)
        set.addTransition(fadeOut)
        return@lazy set
    }

    private val collapseTransition: TransitionSet by lazy {
        val set = TransitionSet()
        set.addTransition(ChangeBounds())
        return@lazy set
    }

    /**
     * Sets BOTTOM unless the layout params already name edges to dodge, so in a CoordinatorLayout
     * the button moves up out of the way of views that claim the bottom inset edge.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return object : CoordinatorLayout.Behavior<TiseFloatingActionButton>() {
            override fun onAttachedToLayoutParams(lp: CoordinatorLayout.LayoutParams) {
                if (lp.dodgeInsetEdges == Gravity.NO_GRAVITY) {
                    lp.dodgeInsetEdges = Gravity.BOTTOM
                }
            }
        }
    }

    private var text: String? = null
    private var icon: Drawable? = null
    private var clickListener: OnClickListener? = null

    private val defaultScene: Scene
    private val collapsedScene: Scene

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        defaultScene = Scene.getSceneForLayout(
            this,
            R.layout.layout_tise_floating_action_button,
            context
        )
        collapsedScene = Scene.getSceneForLayout(
            this,
            R.layout.layout_tise_floating_action_button_collapsed,
            context
        )
        // Load attributes
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TiseFloatingActionButton, 0, 0
        )

        try {
            text = a.getString(R.styleable.TiseFloatingActionButton_fab_text)
            icon = a.getDrawable(R.styleable.TiseFloatingActionButton_fab_icon)
        } finally {
            a.recycle()
        }
        // Both scenes must exist before entering one; entering inflates the expanded layout, whose
        // views initScene then fills.
        defaultScene.enter()

        initScene()
    }

    /**
     * Each lookup is nullable, so a view missing from the current scene's layout is skipped rather
     * than failing.
     */
    private fun initScene() {
        findViewById<ImageView?>(R.id.img_icon)?.apply {
            setImageDrawable(icon)
        }
        findViewById<TextView?>(R.id.text_btn)?.apply {
            setText(this@TiseFloatingActionButton.text)
        }
        findViewById<View?>(R.id.layout_clickable)?.setOnClickListener(clickListener)
        updateBadge()
    }

    fun toggleState(expand: Boolean) {
        // Repeated requests for the same state are ignored, so a job that is already pending keeps
        // its timer.
        if (shouldExpand == expand) return
        shouldExpand = expand
        // Example: toggleState(true) followed by toggleState(false) within a second cancels the
        // pending expand and collapses right away.
        animationJob?.cancel()
        animationJob = delayOnLifecycle(if (expand) DEBOUNCE else 0) {
            makeTransition()
        }
    }

    fun setBadgeCount(count: Int) {
        badgeCount = count
        updateBadge()
    }

    private fun updateBadge() {
        findViewById<View?>(R.id.card_badge)?.apply {
            isVisible = badgeCount > 0
        }
        findViewById<TextView?>(R.id.badgeCount)?.apply {
            // Counts above 9 show as 9+, while a count of zero or less hides the badge card above.
            setText(if (badgeCount > 9) "9+" else badgeCount.toString())
        }
    }

    private fun makeTransition() {
        // The requested state is read when the job runs, not when it was scheduled.
        val shouldExpand = shouldExpand ?: return
        if (isExpanded == shouldExpand) return
        TransitionManager.go(
            if (shouldExpand) defaultScene else collapsedScene,
            if (shouldExpand) expandTransition else collapseTransition
        )
        // Entering a scene inflates a fresh copy of its layout. The icon, text, badge and click
        // listener must be applied again, which is why they are also kept in fields.
        initScene()
        isExpanded = shouldExpand
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
        findViewById<View?>(R.id.layout_clickable)?.setOnClickListener(listener)
    }

    fun setText(text: String) {
        this.text = text
        findViewById<TextView?>(R.id.text_btn)?.apply {
            setText(text)
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        findViewById<ImageView?>(R.id.img_icon)?.apply {
            setImageResource(iconRes)
        }
        // Reads the drawable back from the view so later scene changes can reapply it; if no icon
        // view exists, icon becomes null.
        icon = findViewById<ImageView?>(R.id.img_icon)?.drawable
    }

}
