/*
 * Shows adverts that came from a list, when the section style prefers "feed", reusing the parent
 * feed holder for the body and adding a header with list cover, list name, username and avatar.
 * Each bind fills the body first and then the header. Header views come from a ViewStub that is
 * inflated on first bind and kept in nullable fields of the holder. All holders share one gallery
 * RecycledViewPool. List-name taps go to Callbacks.onListNameClick, and every other tap goes to
 * the parent's click handling.
 */
package com.solveren.tise.adapters.delegates.advert

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.ExoPlayerReferenceTracker

class FeedUDLAdvertAdapterDelegate(
    val context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val callbacks: Callbacks,
    private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
    private val moneyFormatter: MoneyFormatter,
    userPrefHelper: UserPrefHelper,
    dateFormatter: DateFormatter,
    private val adOverlayDataManagerV2: AdOverlayDataManagerV2
) : FeedAdapterDelegate(
    context,
    spanCount,
    itemStyleCallback,
    callbacks,
    exoPlayerReferenceTracker,
    moneyFormatter,
    dateFormatter,
    userPrefHelper,
    adOverlayDataManagerV2
) {

    /**
     * A position past the end gives null from getOrNull and so false; an Advert needs both
     * isFromList and a "feed" style to match.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return when (val item = items.getOrNull(position)) {
            is Advert -> itemStyleCallback.getStyleForItemAt(position).preferred == "feed" &&
                    item.isFromList
            else -> false
        }
    }

    // Create a single RecycledViewPool instance
    private val galleryRecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Every holder gets the same galleryRecycledViewPool, so gallery item views can be reused
     * across feed rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FeedUDLAdvertViewHolder(
            parent.inflate(R.layout.list_item_feed),
            dateFormatter,
            galleryRecycledViewPool // Pass the shared pool
        )

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast relies on isForViewType having accepted this position for this delegate.
        val item = items[position] as Advert
        (holder as FeedUDLAdvertViewHolder).apply {
            bindBody(item)
            // On the first bind of a holder this also inflates the header stub.
            bindHeader(item)
        }
    }

    inner class FeedUDLAdvertViewHolder(
        itemView: View,
        dateFormatter: DateFormatter,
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
        galleryRecycledViewPool // Pass the shared pool
    ), View.OnClickListener {

        /**
         * These stay null until the stub inflates; while null, each ?.run in bindHeader is
         * skipped.
         */
        private var headerLayout: View? = null
        private var listCover: ImageView? = null
        private var listName: AppCompatTextView? = null
        private var userName: AppCompatTextView? = null
        private var userAvatar: ImageView? = null

        private var options: ImageView? = null

        override fun bindHeader(ad: Advert) {
            inflateHeaderLayout()

            listCover?.run {
                val url = ad.listInfo?.listImageUrl

                // Uses the app-wide Coil loader, and the request is enqueued even when
                // listImageUrl is null.
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(url)
                        .target(this)
                        .build()
                )
            }

            userAvatar?.run {
                // Builds a new ImageLoader on every bind only to get the avatar placeholder.
                val imageLoader = ImageLoader.Builder(context)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .build()

                val request = ImageRequest.Builder(context)
                    .data(ad.user.picture)
                    .target(this)
                    .build()

                imageLoader.enqueue(request)
            }


            listName?.run {
                text = ad.listInfo?.listName
            }

            userName?.run {
                text = ad.user.username
            }
        }

        // The header stub is inflated only once; failures leave the header absent
        private fun inflateHeaderLayout() {
            // Once headerLayout is set, later binds reuse the cached views. While it stays null,
            // each bind looks for the stub and tries to inflate it again.
            if (headerLayout == null) {
                try {
                    val stub = itemView.findViewById<ViewStub>(R.id.view_stub_advert_header)
                    // The layout must be set before inflate(), because the stub inflates whatever
                    // resource it holds.
                    stub.layoutResource = R.layout.list_item_feed_udl_ad_header
                    setHeaderLayout(stub.inflate())
                } catch (e: Exception) {
                }
            }
        }



        /**
         * Looks up every header child and registers this holder as click listener; the avatar gets
         * no listener.
         */
        private fun setHeaderLayout(value: View?) {
            headerLayout = value
            listCover = headerLayout?.findViewById(R.id.list_cover)
            listName = headerLayout?.findViewById(R.id.list_name)
            userName = headerLayout?.findViewById(R.id.username)
            userAvatar = headerLayout?.findViewById(R.id.user_avatar)

            options = headerLayout?.findViewById(R.id.options)

            // Taps on list_cover, username and options are not list_name, so onClick passes them
            // to super.onClick.
            listCover?.setOnClickListener(this)
            listName?.setOnClickListener(this)
            userName?.setOnClickListener(this)

            options?.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.list_name -> {
                    // NO_POSITION means the holder has no current adapter position, so no index is
                    // reported.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // Qualified with the outer delegate, whose callbacks have this file's
                        // Callbacks type, so onListNameClick can be called.
                        this@FeedUDLAdvertAdapterDelegate.callbacks.onListNameClick(bindingAdapterPosition)
                    }
                }

                else -> super.onClick(view)
            }
        }
    }

    /**
     * Adds the list-name tap to the feed holder callbacks; this is the only tap the delegate
     * handles itself.
     */
    interface Callbacks : FeedItemViewHolder.Callbacks {
        fun onListNameClick(adapterPosition: Int)
    }
}
