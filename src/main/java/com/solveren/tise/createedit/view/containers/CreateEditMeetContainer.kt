/*
 * Shows a vertical layout with a meet switch and keeps the switch and the view model in step. User
 * toggles are sent to the view model, and updateWithData sets the switch from stored data.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.databinding.LayoutCreateEditMeetBinding
import com.solveren.tise.widgets.LinearLayoutWithViewModel

class CreateEditMeetContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayoutWithViewModel<CreateEditTiseViewModel>(context, attrs, defStyleAttr) {

    private val binding: LayoutCreateEditMeetBinding

    init {
        // Passing this as the parent attaches the inflated views directly to this LinearLayout.
        binding = LayoutCreateEditMeetBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL

        // With only CHANGING enabled, size changes of this container are animated when its
        // children change.
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        // The view model is nullable, so a toggle made before one is attached is not reported
        // anywhere.
        binding.switchMeet.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.onMeetStateChanged(isChecked)
        }
    }

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        // Not being used
    }

    /**
     * Sets the switch from data held elsewhere. The listener registered in init stays attached
     * while this runs.
     */
    fun updateWithData(isMeetEnabled: Boolean) {
        binding.switchMeet.isChecked = isMeetEnabled
    }
}
