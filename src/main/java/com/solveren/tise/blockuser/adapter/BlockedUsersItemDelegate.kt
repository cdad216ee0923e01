/*
 * Renders blocked users as rows in a delegate-driven RecyclerView list. The delegate claims any
 * list item that is an Other and creates a holder from the blocked-user layout, which binds the
 * username, profile name and avatar through an optional Glide request manager. Each holder keeps
 * the last bound Other, so the one click listener set in its init block reports that user's id to
 * the optional Callback.
 */
package com.solveren.tise.blockuser.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.kotlinext.inflate

class BlockedUsersItemDelegate(
    val glideRequestManager: RequestManager?,
    val callback: Callback? = null
) : AdapterDelegate<List<Any>>() {
    /**
     * Built lazily once per delegate and shared by all holders: the placeholder shows while
     * loading, and the avatar placeholder covers failed loads and null models.
     */
    private val mImageOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
    }


    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Other

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BlockedUsersViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as BlockedUsersViewHolder).bind(items[position] as Other)
    }

    inner class BlockedUsersViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_blocked_user)) {

        private var data: Other? = null

        private val ivUser: ImageView = itemView.findViewById(R.id.iv_user)
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvFullName: TextView = itemView.findViewById(R.id.tv_full_name)

        init {
            itemView.setOnClickListener {
                // A click before the first bind does nothing, since data is still null.
                data?.let {
                    callback?.onItemClicked(it.id)
                }
            }
        }

        fun bind(data: Other) {
            this.data = data
            tvName.text = data.username
            tvFullName.text = data.profile.name

            // A null picture gives a null model, so Glide shows the fallback; with no request
            // manager a recycled row keeps its previous image.
            glideRequestManager?.load(data.profile.picture?.toString())
                ?.apply(mImageOptions)?.into(ivUser)

        }
    }

    interface Callback {
        fun onItemClicked(userId: String)
    }
}
