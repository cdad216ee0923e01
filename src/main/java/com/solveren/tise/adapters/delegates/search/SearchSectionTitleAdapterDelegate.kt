/*
 * Draws search section headers as a title with an optional action button, and supports a partial
 * update that refreshes only the button's visibility. A full bind sets the title, the button text
 * and its visibility. When RecyclerView passes payloads, update walks them, acts only on
 * PAYLOAD_BUTTON_VISIBILITY and ignores any other value. Only the button, not the whole row,
 * reports its position to the shared item click callback.
 */
package com.solveren.tise.adapters.delegates.search

import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.search.SearchResultSectionHeader
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.buttons.TiseButton

class SearchSectionTitleAdapterDelegate(
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
) : AdapterDelegate<List<Any>>() {
    companion object {
        /**
         * Callers must pass this exact string as the change payload for update to act on it.
         */
        const val PAYLOAD_BUTTON_VISIBILITY = "_button_visibility"
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is SearchResultSectionHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TitleViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val header = items[position] as SearchResultSectionHeader
        (holder as TitleViewHolder).let { viewHolder ->
            if (payloads.isEmpty()) {
                viewHolder.bind(header)
            } else {
                viewHolder.update(header, payloads)
            }
        }
    }

    inner class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_search_section_title)
    ) {
        private val textTitle: TextView = itemView.findViewById(R.id.section_title)
        private val btnAction: TiseButton = itemView.findViewById(R.id.btn_action)

        init {
            btnAction.setOnClickListener {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }
        }

        fun bind(sectionHeader: SearchResultSectionHeader) {
            textTitle.text = sectionHeader.title
            btnAction.text = sectionHeader.btnText
            // A null, empty or whitespace-only btnText, such as " ", hides the button.
            btnAction.isVisible = !sectionHeader.btnText.isNullOrBlank()
        }

        fun update(sectionHeader: SearchResultSectionHeader, payloads: List<Any>) {
            // Unknown payloads are skipped, so a change that carries only unknown payloads leaves
            // the row unchanged; repeated visibility payloads just set the same value again.
            for (payload in payloads) {
                when (payload) {
                    PAYLOAD_BUTTON_VISIBILITY -> {
                        // The button text keeps its old value, so a change to btnText needs a full
                        // bind instead of this payload.
                        btnAction.isVisible = !sectionHeader.btnText.isNullOrBlank()
                    }
                }
            }
        }
    }
}
