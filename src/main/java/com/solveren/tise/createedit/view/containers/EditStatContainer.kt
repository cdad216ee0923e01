/*
 * Shows an advert's likes count, views count and last-updated text, filled from the view model's
 * adStats live data once readyToObserve is called with a lifecycle owner. Taps on the promote
 * banner title go to the Delegate passed to setDelegate.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.databinding.LayoutEditStatsBinding
import com.solveren.tise.widgets.LinearLayoutWithViewModel

class EditStatContainer : LinearLayoutWithViewModel<CreateEditTiseViewModel> {
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Inflating with this as the parent attaches the stats layout directly to this container,
        // and binding must be set here because the click listener below uses it.
        binding = LayoutEditStatsBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.promoteBannerTitle.setOnClickListener {
            // With no delegate set, the tap is ignored.
            delegate?.onPromoteAdvertClicked()
        }
    }

    // LinearLayoutWithViewModel
    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        // Does nothing if no view model is attached yet; otherwise each emitted stat rewrites all
        // three texts and sets this container visible.
        viewModel?.adStats?.observe(lifecycleOwner, { stat ->
            binding.likesCount.text = stat!!.likes.toString()
            binding.viewsCount.text = stat.views.toString()
            binding.lastUpdated.text = stat.lastUpdated
            visibility = VISIBLE
        })
    }

    // Delegation
    interface Delegate {
        fun onPromoteAdvertClicked()
    }

    private var delegate: Delegate? = null
    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    // UI
    private val binding: LayoutEditStatsBinding
}
