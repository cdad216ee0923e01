/*
 * Renders SizeItem entries of a mixed list as checkable text cells of fixed size and reports taps
 * by adapter position. The delegate claims the positions holding a SizeItem, and each holder sizes
 * its cell once when it is created. bind copies the label and the selected flag into the view, so
 * the owner of OnSizeCheckedChangeListener must update the SizeItem and refresh the list for the
 * check state to change.
 */
package com.solveren.tise.onboard.view.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.onboard.data.model.SizeItem
import com.solveren.tise.widgets.CheckableTextView

class SizePreferenceListItemDelegate(
    private val itemSize: Int,
    private val onSizeCheckedChangeListener: OnSizeCheckedChangeListener,
): AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is SizeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): SizePreferenceItemViewHolder {
        return SizePreferenceItemViewHolder(parent)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items.getOrNull(position)
        // An item that is not a SizeItem, an out-of-range position or a holder of another type is
        // skipped without binding.
        val size = if (item is SizeItem) item else null ?: return
        (holder as? SizePreferenceItemViewHolder)?.bind(size)
    }

    inner class SizePreferenceItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_preferred_size)
    ) {
        private val sizeTextView: CheckableTextView = itemView.findViewById(R.id.size)

        init {
            // itemSize is used for both width and height in pixels, so every cell is square; for
            // example, 48 gives a 48 by 48 cell.
            sizeTextView.layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)
            sizeTextView.setOnClickListener(
                { onSizeCheckedChangeListener.onSizeCheckedChange(this.adapterPosition) }
            )
        }

        fun bind(size: SizeItem) {
            sizeTextView.text = size.size
            sizeTextView.isChecked = size.selected
        }
    }

    interface OnSizeCheckedChangeListener {
        fun onSizeCheckedChange(position: Int)
    }
}
