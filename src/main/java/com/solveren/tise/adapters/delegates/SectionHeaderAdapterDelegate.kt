/*
 * Renders SectionHeader items as list rows that span every column of the grid. The see-all button
 * and links inside the description are forwarded to SectionHeaderCallbacks. bind sets the
 * visibility of the title, description, button and two spacers from the fields that are present.
 */
package com.solveren.tise.adapters.delegates

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.kotlinext.linkifyText
import com.solveren.tise.widgets.buttons.TiseButton
import org.sufficientlysecure.htmltextview.HtmlTextView

class SectionHeaderAdapterDelegate(
    spanCount: Int,
    private val sectionHeaderCallbacks: AbsSectionItemAdapterDelegate.SectionHeaderCallbacks
) : AbsSectionItemAdapterDelegate(spanCount) {

    inner class SectionHeaderViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_section_header)) {
        private val title: TextView = itemView.findViewById(R.id.section_title)
        private val description: HtmlTextView = itemView.findViewById(R.id.section_description)
        private val btnSeeAll: TiseButton = itemView.findViewById(R.id.btn_see_all)
        private val spaceView: View = itemView.findViewById(R.id.space)
        private val spaceView2: View = itemView.findViewById(R.id.space2)
        private val headerLayout: View = itemView.findViewById(R.id.header_layout)

        init {
            btnSeeAll.setOnClickListener {
                sectionHeaderCallbacks.onSeeAll(bindingAdapterPosition)
            }
        }

        /**
         * Every view's visibility is reset here, because recycled holders keep the state left by
         * their previous header.
         */
        fun bind(header: SectionHeader) {
            title.visibility = View.GONE
            header.title.notNullOrEmpty {
                title.text = it
                title.visibility = View.VISIBLE
            }
            // This parses as (no title and no link) or (no description). The spacer therefore
            // shows only when there is a description plus a title or a link. For example, a title
            // "A", no link and a description "B" give VISIBLE.
            spaceView.visibility =
                if (!header.title.notNullOrEmpty() && header.seeAllUniversalLink == null || !header.descriptionText.notNullOrEmpty()) View.GONE
                else View.VISIBLE
            btnSeeAll.visibility =
                if (header.seeAllUniversalLink == null) View.GONE else View.VISIBLE
            description.visibility = View.GONE
            header.descriptionText.notNullOrEmpty {
                description.setHtml(it)
                description.visibility = View.VISIBLE
            }
            // Link handling is attached even when the description is hidden. Each tapped link text
            // is parsed into a Uri and passed to onLinkClick.
            description.linkifyText {
                sectionHeaderCallbacks.onLinkClick(Uri.parse(it))
            }
            // The bottom spacer is hidden only when all three header fields are absent.
            spaceView2.visibility = if (header.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returning the full spanCount makes the header fill the whole grid row.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val header = items[position] as SectionHeader
        (holder as SectionHeaderViewHolder).bind(header)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SectionHeaderViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position return false instead of throwing.
        return items.getOrNull(position) is SectionHeader
    }
}
