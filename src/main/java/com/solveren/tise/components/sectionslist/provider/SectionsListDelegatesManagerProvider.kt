/*
 * Declares the single hook through which a sections list gets its adapter delegates. A caller
 * passes one AdapterDelegatesManager along with its header, item-click, carousel, chip, advert,
 * user, feed, divider, video-playback and UDL callbacks, so an implementation can register
 * delegates into that manager with those listeners.
 */
package com.solveren.tise.components.sectionslist.provider

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.adapters.CardCarouselAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.adapters.delegates.advert.FeedActionListener
import com.solveren.tise.adapters.delegates.card.DividerItemAdapterDelegate
import com.solveren.tise.adapters.delegates.card.VideoInlineViewHolder
import com.solveren.tise.adapters.delegates.udl.UDLClickListener
import com.solveren.tise.adapters.delegates.user.UserListActionListener
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.CardChip

interface SectionsListDelegatesManagerProvider {

    /**
     * The method returns nothing, so any effect must come from changing the passed manager. Its
     * List<Any> item type lets one list mix items of unrelated kinds.
     */
    fun injectDelegates(
        delegatesManager: AdapterDelegatesManager<List<Any>>,
        sectionHeaderCallbacks: AbsSectionItemAdapterDelegate.SectionHeaderCallbacks,
        horizontalSectionItemClickListener: CardCarouselAdapter.CarouselCallbacks,
        cardChipItemClickListener: BaseHorizontalListAdapter.Callback<CardChip>,
        sectionItemClickListener: AbsSectionItemAdapterDelegate.ItemClickCallback,
        playbackEventCallbacks: VideoInlineViewHolder.PlaybackEventCallbacks,
        dividerItemCallback: DividerItemAdapterDelegate.Callback,
        feedItemClickListener: FeedActionListener,
        adItemClickCallback: BaseHorizontalListAdapter.Callback<Advert>,
        userItemClickListener: UserListActionListener,
        listParentDelegate: ListParentDelegate,
        udlClickListener: UDLClickListener
    )
}
