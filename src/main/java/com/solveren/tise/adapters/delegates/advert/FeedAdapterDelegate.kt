/*
 * Shows Advert items whose preferred item style is "feed" as full-width rows in a delegate-based
 * RecyclerView adapter. The delegate creates FeedViewHolder instances that all share one recycled
 * view pool for their galleries. A bind with no payloads fills both header and body, while a bind
 * with payloads goes to update. The video player is tied to window attach and detach. Each holder
 * inflates its header from a ViewStub on first bind, caches the header views and the stored user
 * coordinates, then fills in avatar, username, location with an optional distance, and follow and
 * options state.
 */
package com.solveren.tise.adapters.delegates.advert

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader
import coil.request.ImageRequest

import com.google.android.gms.maps.model.LatLng
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.user.Decoration
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.ExoPlayerReferenceTracker
import com.solveren.tise.widgets.AvatarDecorationView

open class FeedAdapterDelegate(
    private val context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val callbacks: FeedItemViewHolder.Callbacks,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
    private val moneyFormatter: MoneyFormatter,
    protected val dateFormatter: DateFormatter,
    protected val userPrefHelper: UserPrefHelper,
    private val adOverlayDataManagerV2: AdOverlayDataManagerV2
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    /**
     * One pool shared by every holder this delegate creates, so nested gallery lists can reuse
     * item views across rows.
     */
    private val galleryRecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Returning the whole spanCount makes each feed item fill an entire grid row, whatever its
     * position.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int) = spanCount

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FeedViewHolder(
            parent.inflate(R.layout.list_item_feed),
            exoPlayerReferenceTracker,
            dateFormatter,
            userPrefHelper,
            galleryRecycledViewPool
        )

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts depend on isForViewType having matched an Advert here and on
        // onCreateViewHolder having built the holder.
        val item = items[position] as Advert
        with(holder as FeedItemViewHolder) {
            // Non-empty payloads mean a partial change, which update applies without rebinding the
            // header or body.
            if (payloads.isEmpty()) {
                bindHeader(item)
                bindBody(item)
            } else
                update(item, payloads)
        }
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull turns an out-of-range position into false instead of an exception; the item
        // must be an Advert and its style must be "feed".
        return items.getOrNull(position) is Advert && "feed" == itemStyleCallback.getStyleForItemAt(
            position
        ).preferred
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The player is set up after the base attach and released before the base detach, so it
        // exists only while the row is attached.
        super.onViewAttachedToWindow(holder)
        (holder as FeedItemViewHolder).initVideoPlayer()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeedItemViewHolder).releaseVideoPlayer()
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Declared inner so it can pass the outer delegate's context, callbacks, moneyFormatter and
     * adOverlayDataManagerV2 to its base class.
     */
    inner class FeedViewHolder(
        itemView: View,
        exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
        dateFormatter: DateFormatter,
        userPrefHelper: UserPrefHelper,
        galleryRecycledViewPool: RecyclerView.RecycledViewPool
    ) : FeedItemViewHolder(
        context,
        itemView,
        callbacks,
        exoPlayerReferenceTracker,
        moneyFormatter,
        dateFormatter,
        userPrefHelper,
        adOverlayDataManagerV2,
        galleryRecycledViewPool
    ) {
        /**
         * These stay null until the header inflates, and every use goes through a safe call, so a
         * failed inflate leaves the header unbound rather than crashing.
         */
        private var headerLayout: View? = null
        private var username: TextView? = null
        private var follow: ToggleButton? = null
        private var profilePicture: AvatarDecorationView? = null

        private var options: ImageView? = null
        private var subtitle: TextView? = null
        /**
         * Read once when the header is inflated, so later changes to the stored coordinates do not
         * reach this holder.
         */
        private var userLocation: LatLng? = null

        private fun setHeaderLayout(value: View) {
            headerLayout = value
            userLocation = try {
                LatLng(
                    this@FeedAdapterDelegate.userPrefHelper.latitude.toDouble(),
                    this@FeedAdapterDelegate.userPrefHelper.longitude.toDouble()
                )
            } catch (error: NumberFormatException) {
                null
            }
            profilePicture = headerLayout?.findViewById(R.id.avatar)
            username = headerLayout?.findViewById(R.id.username)
            subtitle = headerLayout?.findViewById(R.id.subtitle)
            follow = headerLayout?.findViewById(R.id.btn_follow_user)
            options = headerLayout?.findViewById(R.id.options)
        }

        override fun bindHeader(ad: Advert) {
            inflateHeaderLayout()

            // The holder is the click listener for these views, while the follow button reports
            // its new checked state with bindingAdapterPosition.
            profilePicture?.setOnClickListener(this)
            username?.setOnClickListener(this)
            follow?.setOnClickListener {
                callbacks.onToggleFollowBtn((it as ToggleButton).isChecked, bindingAdapterPosition)
            }
            options?.setOnClickListener(this)
            subtitle?.setOnClickListener(this)

            // A new ImageLoader with the avatar placeholder is built on each bind, and it loads
            // the user's picture into the avatar image view.
            profilePicture?.avatar?.let {
                val imageLoader = ImageLoader.Builder(it.context)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .build()
                imageLoader.enqueue(
                    ImageRequest.Builder(it.context)
                        .data(ad.user.picture)
                        .target(it)
                        .build()
                )
            }

            var decorations: List<Decoration> = ad.userDecorations
            profilePicture?.decorations = decorations

            // The placement label takes precedence over the advert's own location label.
            val location =
                ad.placement?.label ?: ad.location.label

            userLocation?.let {
                val distance = ad.getDistanceFromUser(it)
                var distanceAdder = ""
                // Only distances from 0 to 149 inclusive are shown. For example, 7.26 formats with
                // "%.1f" as 7.3 and 42.6 formats with "%.0f" as 43, while 150 or a negative value
                // adds nothing.
                if (distance in 0.0..149.0) { // Applying max distance limit
                    distanceAdder = " " + itemView.context.getString(
                        R.string.distance, String.format(
                            if (distance < 15) "%.1f" else "%.0f", distance
                        )
                    )
                }

                val locationWithDistance = "$location$distanceAdder"
                username?.text = ad.user.username
                subtitle?.text = locationWithDistance
            } ?: run {
                username?.text = ad.user.username
                subtitle?.text = location
            }


            // A null following value hides the follow button and leaves it unchecked.
            follow?.visibility = if (ad.user.following == null) View.GONE else View.VISIBLE
            follow?.isChecked = ad.user.following ?: false
            // External adverts hide both the options button and the subtitle.
            options?.visibility = if (ad.isExternal) View.GONE else View.VISIBLE
            subtitle?.visibility = if (ad.isExternal) View.GONE else View.VISIBLE
        }

        private fun inflateHeaderLayout() {
            // Any exception is swallowed and leaves headerLayout null, so the next bind tries the
            // inflation again.
            if (headerLayout == null) {
                try {
                    val viewStub = itemView.findViewById<ViewStub>(R.id.view_stub_advert_header)
                    viewStub.layoutResource = R.layout.list_item_feed_header
                    headerLayout = viewStub.inflate()
                    // Looks up the child views and the user location on the newly inflated header.
                    setHeaderLayout(headerLayout!!)
                } catch (exception: Exception) {
                }
            }
        }
    }
}
