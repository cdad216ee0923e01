/*
 * Shows Card items in a horizontal list as round entries, each with a title and an icon loaded
 * through Glide. onCreateViewHolder builds the inner ViewHolder from the round list layout, and
 * onBindViewHolder gives it the card at that position. The holder reads the adapter's request
 * manager and placeholder options, which are created once per adapter.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.GlideWrapper

class HorizontalRoundCardsListAdapter(
    context: Context,
    cards: List<Card>,
    callback: BaseHorizontalListAdapter.Callback<Card>
) : BaseHorizontalListAdapter<Card, HorizontalRoundCardsListAdapter.ViewHolder>(cards, callback) {


    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)


    /**
     * One placeholder drawable is used in three cases: while the image loads, when the load fails,
     * and when the model given to Glide is null.
     */
    private val imageOptions = RequestOptions()
        .placeholder(R.drawable.bg_placeholder_tise)
        .error(R.drawable.bg_placeholder_tise)
        .fallback(R.drawable.bg_placeholder_tise)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : BaseHorizontalListAdapter<Card, ViewHolder>.ViewHolder(
        parent,
        R.layout.list_item_card_scroll_horizontal_round_list
    ) {

        val imageView: ImageView = itemView.findViewById(R.id.card_icon)
        val title: TextView = itemView.findViewById(R.id.card_title)

        override fun bind(item: Card) {
            title.text = item.title
            // If the request manager is null, the image is not loaded and only the title is set.
            glideRequestManager?.load(item.imageUrl.toString())?.apply(imageOptions)?.into(imageView)
        }

    }

    override fun onBindViewHolder(holder: HorizontalRoundCardsListAdapter.ViewHolder, position: Int) {
        // The card is taken by position from the list that was given to the base adapter.
        holder.bind(items[position])
    }

    interface Callbacks {
        fun onItemClick(card: Card)
    }

}
