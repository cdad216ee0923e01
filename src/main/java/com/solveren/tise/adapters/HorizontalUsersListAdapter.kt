/*
 * Shows users in a horizontal list. Each row has a username, an avatar with decorations, a follow
 * toggle, a location and up to six advert thumbnails. Click handling does not use the base
 * adapter's callback. The holder's init wires the row and follow clicks, and bind wires each
 * advert slot. All of them report adapter positions to UserListAdapterDelegate.Callbacks.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.user.UserListAdapterDelegate
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.AvatarDecorationView

/**
 * Null is passed as the base callback, so clicks reach the caller only through the callbacks given
 * here.
 */
class HorizontalUsersListAdapter(
    context: Context,
    users: List<User>,
    private val callbacks: UserListAdapterDelegate.Callbacks

) : BaseHorizontalListAdapter<User, HorizontalUsersListAdapter.ViewHolder>(users, null) {

    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    /**
     * These options are used only for the avatar; the advert thumbnails use their own placeholder
     * set below.
     */
    private val avatarImageOptions = RequestOptions()
        .placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    private val advertImageOptions = RequestOptions()
        .placeholder(R.drawable.bg_placeholder_tise)
        .error(R.drawable.bg_placeholder_tise)
        .fallback(R.drawable.bg_placeholder_tise)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(
        parent: ViewGroup
    ) : BaseHorizontalListAdapter<User, ViewHolder>.ViewHolder(
        parent, R.layout.list_item_user_scroll_horizontal_list
    ) {

        private val username: TextView = itemView.findViewById(R.id.username)
        private val userLocation: TextView = itemView.findViewById(R.id.location)
        private val profilePicture: AvatarDecorationView = itemView.findViewById(R.id.avatar)
        private val follow: ToggleButton = itemView.findViewById(R.id.btn_follow_user)
        /**
         * There are six fixed slots, so each row shows at most six adverts. The slot order matches
         * the advert order.
         */
        private val adImageViewIds = arrayOf(
            R.id.ad_1,
            R.id.ad_2,
            R.id.ad_3,
            R.id.ad_4,
            R.id.ad_5,
            R.id.ad_6
        )

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder has no valid position.
                // The check keeps that value from being reported as a row click.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) callbacks.onItemClick(
                    bindingAdapterPosition
                )
            }
            follow.setOnClickListener {
                // CompoundButton flips its checked state before click listeners run, so isChecked
                // is the state just chosen.
                callbacks.onToggleFollowBtn(
                    (it as ToggleButton).isChecked, bindingAdapterPosition
                )
            }
        }

        override fun bind(item: User) {
            username.text = item.username
            // Visibility is read back from the TextView, so a null or empty username hides the
            // label.
            username.visibility = if (username.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A null advert list is treated like an empty one.
            val ads = item.adverts ?: listOf()
            if (ads.isEmpty()) {
                userLocation.visibility = View.INVISIBLE
                // INVISIBLE rather than GONE keeps the location and ad slots in the layout, so
                // rows without adverts keep the same size.
                adImageViewIds.forEach { itemView.findViewById<ImageView>(it).visibility = View.INVISIBLE }
            } else {
                // The row's location label is taken from the user's first advert.
                userLocation.text = ads[0].location.label
                userLocation.visibility = View.VISIBLE
                // For example, eight adverts give maxIndex 6, so only the first six are shown. Two
                // adverts give maxIndex 2, so slots 0 and 1 are filled.
                val maxIndex = ads.size.coerceAtMost(adImageViewIds.size)
                for (adIndex in 0 until maxIndex) {
                    val ad = ads[adIndex]
                    val adView = itemView.findViewById<ImageView>(adImageViewIds[adIndex])
                    adView.visibility = View.VISIBLE
                    // The smallest image in the cover set is preferred: small, then medium, then
                    // original.
                    glideRequestManager?.load(
                        ad.rawCoverImageSet.small
                            ?: ad.rawCoverImageSet.medium
                            ?: ad.rawCoverImageSet.original
                    )
                        ?.apply(advertImageOptions)
                        ?.into(adView)
                    adView.setOnClickListener {
                        // The listener is replaced on each bind. adIndex is captured per slot, and
                        // the row position is read only when the slot is clicked.
                        callbacks.onClickAd(bindingAdapterPosition, adIndex)
                    }
                }
                // Slots without an advert stay invisible so the row keeps its size
                for (adIndex in ads.size until adImageViewIds.size) {
                    // With six or more adverts this range is empty, and no slot is hidden.
                    val adView = itemView.findViewById<ImageView>(adImageViewIds[adIndex])
                    adView.visibility = View.INVISIBLE
                }
            }

            // The avatar is loaded into the image view inside AvatarDecorationView with a
            // cross-fade. The avatar placeholder shows while it loads or if it fails.
            glideRequestManager?.load(item.profile?.picture.toString())
                ?.apply(avatarImageOptions)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(profilePicture.avatar)

            // Decorations are applied only when the user has them. A null value leaves the view's
            // decorations unchanged.
            item.decorationObjects?.let {
                profilePicture.setDecorations(it)
            }

            // The toggle is shown only when the follow state is known. A null state hides it and
            // leaves it unchecked.
            follow.visibility = if (item.following != null) View.VISIBLE else View.GONE
            follow.isChecked = item.following?.toBoolean() ?: false

        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
