/*
 * A vertical container wrapping one location field whose text and error state come from the view
 * model. readyToObserve feeds locationTextLD into the field. It also listens on the shared event
 * stream and reacts only to ErrorState events for the LOCATION field, setting or clearing the
 * field's error. isInErrorState exposes the field's current error flag to callers.
 */
package com.solveren.tise.createedit.view.containers

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.createedit.model.AdvertField
import com.solveren.tise.createedit.viewmodel.CreateEditTiseViewModel
import com.solveren.tise.databinding.LayoutCreateEditLocationBinding
import com.solveren.tise.widgets.LinearLayoutWithViewModel

class CreateEditLocationContainer : LinearLayoutWithViewModel<CreateEditTiseViewModel> {

    private val binding: LayoutCreateEditLocationBinding

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding = LayoutCreateEditLocationBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transition
    }

    fun setOnLocationClickListener(listener: OnClickListener) {
        // Uses plain setOnClickListener, unlike the double-tap-blocking variant used for the
        // extra-details fields.
        binding.tiiaLocation.setOnClickListener(listener)
    }

    fun isInErrorState(): Boolean = binding.tiiaLocation.isInErrorState

    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        viewModel?.apply {
            locationTextLD.observe(lifecycleOwner) {
                binding.tiiaLocation.setInfo(it)
            }

            event.observe(lifecycleOwner) {
                // All other event types, and ErrorState events for other fields, are ignored here.
                if(it is CreateEditTiseViewModel.Event.ErrorState && it.field == AdvertField.LOCATION){
                    // errorRes is resolved to a string only when it is non-null; otherwise the
                    // ifNullThen empty-string fallback is passed, so the error state is still set.
                    if(it.show) binding.tiiaLocation.setErrorState(it.errorRes?.let { res -> context.getString(res) }.ifNullThen(""))
                    else binding.tiiaLocation.clearErrorState()
                }

            }
        }
    }
}
