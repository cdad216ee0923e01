/*
 * Binds User items that prefer the list style into rows spanning the whole grid. Each row shows
 * the username, a display name or the first advert's location, the decorated avatar, a follow
 * toggle and up to six advert thumbnails. Glide loads the images with placeholder options that are
 * built once per delegate. Taps are forwarded to Callbacks with the holder's current binding
 * position, and state changes are left to the callback owner.
 */
package com.solveren.tise.adapters.delegates.user

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.user.User
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.AvatarDecorationView

class UserListAdapterDelegate(

    context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val userPrefHelper: UserPrefHelper,
    private val callbacks: Callbacks,

) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    /**
     * GlideWrapper can return null, so every load below is a safe call and does nothing when there
     * is no request manager.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    private val avatarImageOptions: RequestOptions = RequestOptions().placeholder(R.drawable.ic_avatar_placeholder).error(R.drawable.ic_avatar_placeholder).fallback(R.drawable.ic_avatar_placeholder)
    private val advertImageOptions: RequestOptions = RequestOptions().placeholder(R.drawable.bg_placeholder_tise).error(R.drawable.bg_placeholder_tise).fallback(R.drawable.bg_placeholder_tise)

    /**
     * Every user row takes the full span count, so it fills a whole grid line.
     */
    override fun getSpanSize(bindingAdapterPosition: Int, listPosition: Int): Int {
        return spanCount
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UserViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val user: User = items[position] as User
        (holder as UserViewHolder).bind(user)
    }

    /**
     * A position is claimed only when its item is a User and the style callback prefers list for
     * it; any other preferred style leaves the position unclaimed.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return (items.getOrNull(position) is User)
            && "list" == itemStyleCallback.getStyleForItemAt(position).preferred
    }

    inner class UserViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_user)) {

        val username: TextView = itemView.findViewById(R.id.username)
        val profileName: TextView = itemView.findViewById(R.id.user_display_name)
        val profilePicture: AvatarDecorationView = itemView.findViewById(R.id.user_avatar)
        val follow: ToggleButton = itemView.findViewById(R.id.btn_follow_user)

        /**
         * Slot order matches the advert index reported to onClickAd, and the array size caps how
         * many adverts are shown.
         */
        private val adImageViewIds: Array<Int> = arrayOf(R.id.ad_1, R.id.ad_2, R.id.ad_3, R.id.ad_4, R.id.ad_5, R.id.ad_6)
        private val imageRow1: View = itemView.findViewById(R.id.row1)
        private val imageRow2: View = itemView.findViewById(R.id.row2)

        // Three images per row fill the screen width minus the horizontal insets.
        private val imageSize: Int by lazy {

            val displayMetrics = itemView.context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val marginDp = itemView.context.resources.getDimensionPixelSize(R.dimen._10sdp) * 2
            val paddingDp = itemView.context.resources.getDimensionPixelSize(R.dimen._8sdp) * 2
            // For example, if the screen is 1080 px, _10sdp is 30 px and _8sdp is 24 px, then 1080
            // - 60 - 48 = 972, so each image is 324 px square; lazy computes this once per holder.
            val availableWidth = screenWidth - marginDp - paddingDp
            val imageWidth = availableWidth / 3

            imageWidth

        }

        init {

            itemView.setOnClickListener {
                // The position is read at click time, not at bind time, so a row that has moved
                // since binding still maps to its current item.
                callbacks.onItemClick(bindingAdapterPosition)
            }

            follow.setOnClickListener {
                val view = it as ToggleButton
                callbacks.onToggleFollowBtn(view.isChecked, bindingAdapterPosition)
            }

        }

        fun bind(user: User) {

            // Resizing is queued on the view's message queue, and all six slots are resized on
            // every bind, including hidden ones.
            itemView.post {

                for (adImageViewId in adImageViewIds) {

                    val imageView = itemView.findViewById<ImageView>(adImageViewId)

                    // Set desired width and height
                    val params = imageView.layoutParams

                    params.height = imageSize
                    params.width = imageSize

                    // Apply the layout parameters
                    imageView.requestLayout()

                }

            }

            username.text = user.username
            username.isVisible = username.text.isNullOrEmpty().not()

            profileName.text = user.profile?.name
            glideRequestManager?.load(user.profile?.picture.toString())?.apply(avatarImageOptions)?.into(profilePicture.avatar)

            user.decorationObjects?.let { profilePicture.setDecorations(it) }

            // The toggle is hidden when the follow state is null or when the row's username equals
            // the one stored in UserPrefHelper.
            follow.isVisible = user.following != null && !(user.username == userPrefHelper.username)
            // toBoolean accepts true in any letter case; any other string, or null, leaves the
            // toggle unchecked.
            follow.isChecked = user.following?.toBoolean() ?: false

            // Both rows start hidden on each bind, so a recycled holder never keeps thumbnails
            // from a previous user.
            imageRow1.isVisible = false
            imageRow2.isVisible = false

            user.adverts?.let { adverts ->

                if (adverts.isNotEmpty()) {

                    profileName.text = adverts.first().location.label
                    imageRow1.isVisible = true

                    // For example, four adverts show row2, while three do not.
                    if (adverts.size > 3) {
                        imageRow2.isVisible = true
                    }

                    for ((adPosition, ad) in adverts.take(adImageViewIds.size).withIndex()) {

                        val imageView = itemView.findViewById<ImageView>(adImageViewIds[adPosition])
                        imageView.isVisible = true
                        glideRequestManager?.load(ad.rawCoverImageSet.let { it.small ?: it.medium ?: it.original })?.apply(advertImageOptions)?.transition(DrawableTransitionOptions.withCrossFade())?.into(imageView)

                        imageView.setOnClickListener {
                            callbacks.onClickAd(bindingAdapterPosition, adPosition)
                        }

                    }

                    // Unused slots become INVISIBLE rather than GONE, so they keep their space;
                    // with five adverts only index 5 is blanked, and with six or more the range is
                    // empty.
                    for (i in adverts.size..< adImageViewIds.size) {
                        itemView.findViewById<ImageView>(adImageViewIds[i]).visibility = View.INVISIBLE
                    }

                }

            }

            // This check runs after the advert branch, so an empty location label also hides the
            // name.
            profileName.isVisible = profileName.text.isNullOrEmpty().not()

        }

    }

    interface Callbacks : AbsSectionItemAdapterDelegate.ItemClickCallback {
        fun onToggleFollowBtn(checked: Boolean, bindingAdapterPosition: Int)
        fun onClickAd(bindingAdapterPosition: Int, advertIndex: Int)
    }

}
