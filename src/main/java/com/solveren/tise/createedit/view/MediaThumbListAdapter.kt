/*
 * Holds a mutable list of ad media slots and shows each as a square thumbnail card that the user
 * can tap, delete or drag to reorder. Every mutating method first changes the backing list and
 * then sends the matching RecyclerView notification, so positions stay in step with what is shown.
 * Drags arrive through onItemMove and onItemDismiss; view holders pass taps and drag start and
 * release to OnClickListener using their current binding position. Each bind sizes the card from
 * the item's state and then picks the image, placeholder, background and icon visibility.
 */
package com.solveren.tise.createedit.view

import android.content.Context
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.createedit.model.MediaItemUIDimens
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.ItemTouchHelperAdapter
import com.solveren.tise.utils.ItemTouchHelperViewHolder
import java.util.Collections

class MediaThumbListAdapter(
    context: Context,
    items: List<AdMediaItem>,
    private val itemUIDimens: MediaItemUIDimens,
    private val itemMovedCallback: ItemMovedCallback,
    private val itemClickListener: OnClickListener
): RecyclerView.Adapter<MediaThumbListAdapter.MediaViewHolder>(), ItemTouchHelperAdapter {

    /**
     * This is the live backing list; changing it directly skips the notifications that the methods
     * below send.
     */
    val items = arrayListOf<AdMediaItem>()
    /**
     * Lazy, so the dimension is read from the constructor's context only when an item is first
     * bound.
     */
    private val cardElevation: Float by lazy { context.resources.getDimension(R.dimen._4sdp) }

    init {
        // At construction oldSize is 0, so this becomes a single insert notification for all the
        // initial items.
        setItems(items)
    }

    fun setItems(items: List<AdMediaItem>) {
        val oldSize = this.items.size
        this.items.clear()
        this.items.addAll(items)
        // Rows present in both lists are refreshed and the size difference is inserted or removed;
        // for example, 3 old and 5 new items refresh 0..2 and insert 3..4, while 5 old and 2 new
        // refresh 0..1 and remove 2..4.
        notifyItemRangeChanged(0, minOf(oldSize, items.size))
        if (items.size > oldSize) notifyItemRangeInserted(oldSize, items.size - oldSize)
        if (items.size < oldSize) notifyItemRangeRemoved(items.size, oldSize - items.size)
    }

    fun hasAnyMediaData(): Boolean {
        // An empty list, or a list of only empty slots, gives false.
        return items.any { !it.isEmpty() }
    }

    fun hasAnyImage(): Boolean {
        return items.any { !it.isEmpty() && it.isImage() }
    }

    fun getVideoItem(): AdMediaItem? {
        return items.find { it.isVideo() }
    }

    fun replaceItemAt(position: Int, item: AdMediaItem, notify: Boolean = true) {
        // Out-of-range positions, including the -1 that updateItem gets for an unknown item, are
        // ignored without any error.
        if(position in items.indices) {
            items[position] = item
            if(notify) {
                notifyItemChanged(position)
            }
        }
    }

    fun updateItem(item: AdMediaItem, notify: Boolean = true) {
        // Matches by equals and replaces the first equal item only.
        replaceItemAt(items.indexOf(item), item, notify)
    }

    fun addItem(item: AdMediaItem): Boolean {
        return if(items.add(item)) {
            // The item is appended, so it is reported at the new last index.
            notifyItemInserted(items.lastIndex)
            true
        } else false
    }

    fun addItem(position: Int, item: AdMediaItem) {
        // Only existing indices are accepted, so this cannot append at index size; use
        // addItem(item) for that.
        if (position in items.indices) {
            items.add(position, item)
            notifyItemInserted(position)
        }
    }

    fun deleteItemAt(position: Int): AdMediaItem? {
        // Returns null and notifies nothing when the position is out of range.
        return if(position in items.indices) {
            val removedItem = items.removeAt(position)
            notifyItemRemoved(position)
            removedItem
        } else null
    }

    fun getItem(position: Int): AdMediaItem? {
        return items.getOrNull(position)
    }

    fun getItem(uri: Uri): AdMediaItem? {
        // Looks up by identifiableUri and returns the first match, or null.
        return items.find { it.identifiableUri == uri }
    }

    fun getIndexOf(uri: Uri): Int {
        // Returns -1 when no item has this URI.
        return items.indexOfFirst { it.identifiableUri == uri }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // getOrNull keeps a stale position from throwing; the holder is then left as it was.
        items.getOrNull(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun getItemCount() = items.size

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        fun checkPosition(position: Int): Boolean {
            return (position in items.indices)
        }

        if(checkPosition(fromPosition) && checkPosition(toPosition)) {

            // Empty slots can't be swapped
            if(items[fromPosition].isEmpty() || items[toPosition].isEmpty())
                return false

            // The two entries swap places rather than being removed and reinserted, so a move from
            // 0 to 2 exchanges those two slots and leaves slot 1 where it is.
            Collections.swap(items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)

            // Called only after the list and view are updated, with the same two indices.
            itemMovedCallback.onItemMoved(fromPosition, toPosition)
            return true
        }
        return false
    }

    override fun onItemDismiss(position: Int) {
        // A swipe removal goes straight to deleteItemAt and does not call onRemoveMediaThumb.
        deleteItemAt(position)
    }

    interface OnClickListener {
        fun onClickMediaThumb(adapterPosition: Int)
        fun onRemoveMediaThumb(adapterPosition: Int)

        /**
         * Returns true to allow the item to respond to clicks, false if no.
         */
        fun isItemClickable(): Boolean

        //DnD
        fun onItemSelected(position: Int)
        fun onItemReleased(position: Int)
    }

    interface ItemMovedCallback {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    inner class MediaViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_create_edit_media)),
        ItemTouchHelperViewHolder {

        private val btnDel: ImageView = itemView.findViewById(R.id.btn_delete_thumb)
        private val imageView: ImageView = itemView.findViewById(R.id.media_thumbnail)
        private val cardView: CardView = itemView.findViewById(R.id.card_media_thumb)
        private val btnPlay: ImageView = itemView.findViewById(R.id.iv_play)
        private val reorderIcon: ImageView = itemView.findViewById(R.id.iv_reorder)
        private val memberBadge: ImageView = itemView.findViewById(R.id.member_badge)

        init {
            imageView.setOnClickListener {
                // Checked on every tap, so the listener can switch clickability without a rebind.
                if(!itemClickListener.isItemClickable()) return@setOnClickListener
                // bindingAdapterPosition can be RecyclerView.NO_POSITION if the holder's item has
                // just been removed.
                itemClickListener.onClickMediaThumb(bindingAdapterPosition)
            }
            btnDel.setOnClickListener {
                if(!itemClickListener.isItemClickable()) return@setOnClickListener
                itemClickListener.onRemoveMediaThumb(bindingAdapterPosition)
            }
        }

        fun bind(mediaItem: AdMediaItem) {
            adjustItemSize(mediaItem)

            // Delete Button
            btnDel.isVisible = mediaItem.isEmpty().not()
            // The reorder handle needs both a filled slot and the item's showHandler flag.
            reorderIcon.isVisible = mediaItem.isEmpty().not() && mediaItem.showHandler

            // Image
            (mediaItem.rawImageUri ?: mediaItem.imageUri)?.let { uri ->
                displayImage(uri)
            } ?: imageView.setImageResource(
                if(mediaItem.isVideo()) R.drawable.ic_create_edit_add_video
                else R.drawable.ic_create_edit_add_image
            )

            // If the item is a video but the thumbnail image is not ready, clear the image
            if(mediaItem.rawVideoUri != null && mediaItem.imageUri == null) {
                // Runs after the image step above, so a video without a thumbnail ends up with no
                // drawable at all instead of the add-video placeholder.
                imageView.setImageDrawable(null)
            }

            // The error background is used only for a slot that is both in error and empty.
            imageView.setBackgroundResource(
                if(mediaItem.isInErrorState && mediaItem.isEmpty())
                     R.drawable.bg_create_edit_media_item_error_state
                else R.drawable.bg_create_edit_add_photo_video
            )

            cardView.elevation = if(mediaItem.isDragging) cardElevation else 0f
            // The play icon needs a video item that has a raw video URI.
            btnPlay.isVisible = mediaItem.isVideo() && mediaItem.rawVideoUri != null
            // The member badge shows only on non-video slots that have no raw image.
            memberBadge.isVisible = mediaItem.hasMemberBadge && mediaItem.rawImageUri == null && !mediaItem.isVideo()
        }

        private fun adjustItemSize(item: AdMediaItem) {
            // STATE_ACTIVE maps to focusedSize, STATE_NOT_ACTIVE to notFocusedSize, and any other
            // state to defaultSize.
            val size = when(item.state) {
                AdMediaItem.STATE_ACTIVE     -> itemUIDimens.focusedSize
                AdMediaItem.STATE_NOT_ACTIVE -> itemUIDimens.notFocusedSize
                else    -> itemUIDimens.defaultSize
            }
            // Deferred until the card is laid out so its width is known; for example, a 100px card
            // with a 120px target is resized, and one already at 120px is left alone so no layout
            // pass is requested.
            cardView.post {
                if(cardView.width != size) {
                    cardView.layoutParams.apply {
                        width = size
                        height = size
                    }
                    cardView.requestLayout()
                }
            }

            // Only not-focused items (STATE_NOT_ACTIVE) get pushed down, which lines them up lower
            // than focused ones.
            val topOffset = if(item.state == AdMediaItem.STATE_NOT_ACTIVE)
                itemUIDimens.topOffset else 0

            (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                if(topMargin != topOffset)
                    topMargin = topOffset
            }
        }

        private fun displayImage(uri: Uri) {
            // GlideWrapper.with can return null, in which case the chain does nothing and the
            // previous image stays.
            GlideWrapper.with(imageView)
                ?.load(uri)
                ?.into(imageView)
        }

        override fun onItemSelected() {
            // The listener is told that a drag started before the haptic tick, which is played
            // even if the system setting turns haptics off.
            itemClickListener.onItemSelected(bindingAdapterPosition)
            imageView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }

        override fun onItemClear() {
            // Marks the end of a drag; the position is read again, so it reflects any swaps made
            // during the drag.
            itemClickListener.onItemReleased(bindingAdapterPosition)
        }
    }
}
