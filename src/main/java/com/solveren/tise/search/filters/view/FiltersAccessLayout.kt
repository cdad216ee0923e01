/*
 * Shows the sort and filter entry point and animates it between an expanded scene and a collapsed
 * scene. Public toggleState records the requested state in shouldExpand, cancels any pending
 * switch and schedules the private toggleState: after 1000 ms for expanding, at once for
 * collapsing. The private toggleState changes scenes only when the request differs from the scene
 * on screen. Entering a scene puts freshly inflated views in place, so click listeners and the
 * badge are bound again after every switch. The badge count and the expanded flag are kept across
 * instance state through SavedState.
 */
package com.solveren.tise.search.filters.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.solveren.tise.R
import com.solveren.tise.commons.setOnClickListenerWithDoubleTapBlocker
import com.solveren.tise.kotlinext.delayOnLifecycle
import kotlinx.coroutines.Job

class FiltersAccessLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Bounds animate while both labels slide in from opposite sides and fade in after 180 ms;
   * targets are ids, so they match whichever views the entered scene has just inflated.
   */
  private val expandTransition: TransitionSet by lazy {
    TransitionSet().apply {
      ordering = TransitionSet.ORDERING_TOGETHER
      addTransition(ChangeBounds())
      addTransition(Fade(Fade.IN).apply {
        addTarget(R.id.label_sort)
        addTarget(R.id.label_filter)
        startDelay = 180L
      })
      addTransition(Slide(Gravity.END).apply { addTarget(R.id.label_sort) })
      addTransition(Slide(Gravity.START).apply { addTarget(R.id.label_filter) })
    }
  }

  private val collapseTransition: TransitionSet by lazy {
    TransitionSet().apply {
      ordering = TransitionSet.ORDERING_TOGETHER
      addTransition(Fade(Fade.OUT))
      addTransition(ChangeBounds())
    }
  }

  /**
   * isExpanded tracks the scene on screen; shouldExpand is the latest request and stays null until
   * the first toggleState call, so the private toggleState returns early before then.
   */
  private var isExpanded = true
  private var shouldExpand: Boolean? = null
  private var animationJob: Job? = null
  private var badgeCount: Int = 0
  /**
   * defaultScene is entered in init, so the views exist before initScene looks them up.
   */
  private val defaultScene = Scene.getSceneForLayout(this, R.layout.layout_filters_access, context)
  private val collapsedScene =
    Scene.getSceneForLayout(this, R.layout.layout_filters_access_collapsed, context)

  private var callbacks: Callbacks? = null

  interface Callbacks {
    fun onShowSortOptions()
    fun onShowFilters()
  }

  init {
    defaultScene.enter()
    initScene()
  }

  private fun initScene() {
    findViewById<View>(R.id.clickable_layout_sort).setOnClickListenerWithDoubleTapBlocker({
      callbacks?.onShowSortOptions()
    })
    findViewById<View>(R.id.clickable_layout_filter).setOnClickListenerWithDoubleTapBlocker({
      callbacks?.onShowFilters()
    })
    updateBadge()
  }

  fun setCallbacks(callbacks: Callbacks) {
    this.callbacks = callbacks
  }

  fun toggleState(expand: Boolean) {
    // A repeated request is dropped so it does not restart the delay: toggleState(true) twice
    // within 500 ms still expands 1000 ms after the first call.
    if (shouldExpand == expand) return

    shouldExpand = expand
    // Only the latest request may run: true then false within a second cancels the pending expand
    // and schedules the collapse with 0 delay.
    animationJob?.cancel()

    animationJob = delayOnLifecycle(
      if (expand) DEBOUNCE else 0,
      action = { toggleState() }
    )
  }

  fun setBadgeCount(count: Int) {
    badgeCount = count
    updateBadge()
  }

  private fun updateBadge() {
    // The safe calls let this run even when the current scene has no such view. A count of 12
    // shows "9+", and 0 hides the card.
    findViewById<View>(R.id.card_badge)?.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
    findViewById<TextView>(R.id.badgeCount)?.text = when {
      badgeCount > 9 -> "9+"
      else -> badgeCount.toString()
    }
  }

  private fun toggleState() {
    val isExpand = shouldExpand ?: return
    // A request that returns to the shown state before its delay ends (false, then true) changes
    // nothing here.
    if (isExpanded == isExpand) return

    TransitionManager.go(
      if (isExpand) defaultScene else collapsedScene,
      if (isExpand) expandTransition else collapseTransition
    )
    // The scene swap replaced the child views, so listeners and badge text must be set again.
    initScene()

    isExpanded = isExpand
  }

  override fun onSaveInstanceState(): Parcelable {
    return SavedState(badgeCount, isExpanded, super.onSaveInstanceState())
  }

  /**
   * Any state that is not a SavedState goes straight to super.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    (state as? SavedState ?: run {
      super.onRestoreInstanceState(state)
      return
    }).apply {
      super.onRestoreInstanceState(superState)
      setBadgeCount(badgeCount)
      // Only the collapsed case needs work, because init already entered the default scene;
      // setting shouldExpand first lets the private toggleState switch at once, without the delay.
      if (!isExpanded) {
        shouldExpand = false
        toggleState()
      }
    }
  }

  data class SavedState(val badgeCount: Int, val isExpanded: Boolean, val superState: Parcelable?) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: count, then the flag as 1 or 0, then the super
     * state.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(badgeCount)
      out.writeInt(if (isExpanded) 1 else 0)
      out.writeParcelable(superState, flags)
    }

    companion object CREATOR : Parcelable.Creator<SavedState> {
      override fun createFromParcel(parcel: Parcel): SavedState = SavedState(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readParcelable(SavedState::class.java.classLoader)
      )

      override fun newArray(size: Int): Array<SavedState?> {
        return arrayOfNulls(size)
      }
    }
  }

  companion object {
    /**
     * Delay in ms before an expand takes effect.
     */
    private const val DEBOUNCE = 1000L
  }
}
