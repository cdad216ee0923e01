/*
 * Shows the members of a TiseList as contributor rows with avatar, username, display name and a
 * delete button. The delegate claims TiseList.Member items, and bind shapes each row from the
 * member's role: owners get a labelled username, and plain members may get a delete button. The
 * optional Callback receives row taps and decides whether delete buttons appear. showProgressbar
 * lets whoever holds a holder swap its delete button for a progress bar.
 */
package com.solveren.tise.adapters.delegates.udl

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

import de.hdodenhof.circleimageview.CircleImageView

class UDLContributorAdapterDelegate(val context: Context, val callback: Callback? = null) :
    AdapterDelegate<List<Any>>() {

    /**
     * Without a callback, taps are ignored and no delete button is shown.
     */
    interface Callback {
        fun onItemClick(adapterPosition: Int)
        fun showDeleteIcon(): Boolean
    }

    /**
     * Shared avatar options, so loading, failed and null picture URLs all show the avatar
     * placeholder.
     */
    val imageOptions: RequestOptions = RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UDLContributorViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Indexes directly, so an out-of-range position throws.
        return items[position] is TiseList.Member
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having accepted this position.
        val member = items[position] as TiseList.Member

        (holder as UDLContributorViewHolder).bind(member)
    }

    inner class UDLContributorViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_udl_contributor)) {

        private val username: TextView = itemView.findViewById(R.id.contributor_username)
        private val displayName: TextView = itemView.findViewById(R.id.contributor_display_name)
        private val avatar: CircleImageView = itemView.findViewById(R.id.contributor_avatar)
        private val delete: AppCompatImageView = itemView.findViewById(R.id.btn_delete)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)

        init {
            itemView.setOnClickListener {
                callback?.onItemClick(adapterPosition)
            }
        }

        fun bind(member: TiseList.Member) {
            val contributor = member.user
            // Only the exact role string "owner" gets the formatted owner label; any other role
            // shows the bare username.
            username.text = if (member.role == "owner") context.getString(
                R.string.lbl_list_owner,
                contributor.username
            ) else contributor.username

            displayName.apply {
                text = contributor.name
                // Reads back the text just set, so a null or empty name hides the line.
                isVisible = !text.isNullOrEmpty()
            }

            displayImage(contributor.picture?.toString(), avatar)
            // Requires both the callback's approval and the exact role "member", so owners and
            // other roles never show delete. With a null callback the comparison to true fails.
            delete.isVisible = callback?.showDeleteIcon() == true && member.role == "member"
        }

        private fun displayImage(url: String?, imageView: ImageView) {
            // A null from GlideWrapper.with skips the load.
            GlideWrapper.with(context)
                ?.load(url)
                ?.apply(imageOptions)
                ?.into(imageView)
        }

        /**
         * true hides the delete button and shows the bar; false shows the delete button and hides
         * the bar.
         */
        fun showProgressbar(show: Boolean) {
            delete.isGone = show
            progressBar.isVisible = show
        }
    }
}
