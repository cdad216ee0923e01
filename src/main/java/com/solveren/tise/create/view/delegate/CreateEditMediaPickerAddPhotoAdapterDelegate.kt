/*
 * Shows one fixed "add photo" tile in the media picker list and reports taps on it to its
 * Callback. The delegate claims positions that hold the add-photo model and inflates the tile
 * layout. The click listener is set once, when the ViewHolder is created, and calls
 * onAddPhotoClicked without passing any position or item.
 */
package com.solveren.tise.create.view.delegate

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.create.view.model.CreateEditMediaPickerListItemAddPhoto
import com.solveren.tise.kotlinext.inflate

/**
 * Delegate to create a "add photo" view.
 */
class CreateEditMediaPickerAddPhotoAdapterDelegate(
    private val callback: CreateEditMediaPickerAddPhotoAdapterDelegate.Callback
) : AdapterDelegate<List<Any>>() {

    interface Callback {
        fun onAddPhotoClicked()
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CreateEditMediaPickerListItemAddPhoto

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent)

    /**
     * Binding does nothing because the tile carries no data from its item.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = Unit

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            parent.inflate(R.layout.list_item_create_edit_media_picker_add_photo)
        ) {

        init {
            itemView.setOnClickListener {
                callback.onAddPhotoClicked()
            }
        }
    }
}
