/*
 * Shows each signed-in account as a row in a RecyclerView list that can hold mixed item types, and
 * reports row taps back through a Callback. The delegate claims positions holding a
 * MultiAccountUserListItem, inflates one view-binding row per holder, and fills it with the
 * username, name, remove button and avatar. Click listeners are attached once per holder and
 * report only the adapter position. The owner of Callback must map that position back to its own
 * list.
 */
package com.solveren.tise.userswitcher.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.databinding.ListItemMultiAccountUserBinding
import com.solveren.tise.userswitcher.data.MultiAccountUserListItem
import com.solveren.tise.utils.GlideWrapper

class MultiAccountUserAdapterDelegate(
        private val context: Context,
        private val callback: Callback
) : AdapterDelegate<List<Any>>() {

    /**
     * When this is null, the safe-call chain in bind skips avatar loading and leaves the image
     * view as it was.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)

    /**
     * The same drawable covers three cases: while the image loads, when loading fails, and when
     * the picture is null.
     */
    private val imageOptions: RequestOptions =
            RequestOptions()
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .fallback(R.drawable.ic_avatar_placeholder)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position return false instead of throwing.
        return items.getOrNull(position) is MultiAccountUserListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MultiAccountUserViewHolder(
                ListItemMultiAccountUserBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so a partial update still rebinds the whole row.
        val item: MultiAccountUserListItem = items.getOrNull(position) as? MultiAccountUserListItem ?: return
        if (holder is MultiAccountUserViewHolder) {
            holder.bind(item)
        }
    }

    /** View holder for user item. */
    inner class MultiAccountUserViewHolder(
            private val binding: ListItemMultiAccountUserBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            /** Remove button removes the user, a click on the item switches to it. */
            binding.btnRemove.setOnClickListener {
                // The position is read at click time, so it follows later inserts and removals
                // rather than the position when the holder was created.
                callback.onRemoveUser(bindingAdapterPosition)
            }

            binding.root.setOnClickListener {
                callback.onSwitchUser(bindingAdapterPosition)
            }
        }

        /** Method that binds the [MultiAccountUserListItem] to the view holder. */
        fun bind(item: MultiAccountUserListItem) {
            binding.textUsername.text = item.user.username
            // The text is reset first on every bind, so a recycled holder never stacks suffixes.
            // For example, "anna" becomes "anna (active)" only once.
            if (item.isActive) binding.textUsername.append(" (active)")
            binding.textName.text = item.user.name
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            binding.btnRemove.visibility = if (item.isRemovable) View.VISIBLE else View.GONE
            glideRequestManager
                    ?.load(item.user.picture)
                    ?.apply(imageOptions)
                    ?.into(binding.imgUserPicture)
        }
    }

    interface Callback {
        fun onRemoveUser(position: Int)
        fun onSwitchUser(position: Int)
    }
}
