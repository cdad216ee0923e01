/*
 * Builds the row delegates for a sections list: one injectDelegates call fills a caller-supplied
 * AdapterDelegatesManager with one delegate per ViewTypeIds value and then sets a fallback
 * delegate. Long-lived collaborators come in through the constructor and are shared by every
 * delegate created in a call, while screen-specific callbacks and listeners come in as arguments.
 * Every delegate gets SectionsListFragmentConstants.GRID_SPAN_COUNT. Each addDelegate call passes
 * true as the AdapterDelegates4 allowReplacingDelegate flag, so a second injectDelegates on the
 * same manager replaces the earlier delegate for each view type instead of throwing. Items that no
 * registered delegate accepts go to the fallback, which is built with the localized
 * R.string.item_not_found text. That text is read from the context once, when injectDelegates
 * runs.
 */
package com.solveren.tise.components.sectionslist.provider

import android.content.Context

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.adapters.CardCarouselAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.adapters.delegates.NoStyleSectionAdapterDelegate
import com.solveren.tise.adapters.delegates.SectionHeaderAdapterDelegate
import com.solveren.tise.adapters.delegates.SectionTipAdapterDelegate
import com.solveren.tise.adapters.delegates.advert.AdGridAdapterDelegate
import com.solveren.tise.adapters.delegates.advert.ExternalAdGrid2AdapterDelegate
import com.solveren.tise.adapters.delegates.advert.FeedActionListener
import com.solveren.tise.adapters.delegates.advert.FeedAdapterDelegate
import com.solveren.tise.adapters.delegates.advert.FeedUDLAdvertAdapterDelegate
import com.solveren.tise.adapters.delegates.advert.ScrollHorizontalAdvertAdapterDelegate
import com.solveren.tise.adapters.delegates.advert.grid2.AdGrid2AdapterDelegate
import com.solveren.tise.adapters.delegates.advert.grid2.AdGrid2VideoAdapterDelegate
import com.solveren.tise.adapters.delegates.card.BrowseAdapterDelegate
import com.solveren.tise.adapters.delegates.card.DividerItemAdapterDelegate
import com.solveren.tise.adapters.delegates.card.FullWidthAdapterDelegate
import com.solveren.tise.adapters.delegates.card.FullWidthCarouselAdapterDelegate
import com.solveren.tise.adapters.delegates.card.FullWidthLabelAdapterDelegate
import com.solveren.tise.adapters.delegates.card.FullWidthTextAdapterDelegate
import com.solveren.tise.adapters.delegates.card.ScrollHorizontal2RowsAdapterDelegate
import com.solveren.tise.adapters.delegates.card.ScrollHorizontalAdapterDelegate
import com.solveren.tise.adapters.delegates.card.ScrollHorizontalRectangleAdapterDelegate
import com.solveren.tise.adapters.delegates.card.ScrollHorizontalRoundedTextOnlyAdapterDelegate
import com.solveren.tise.adapters.delegates.card.ScrollHorizontalTileListAdapterDelegate
import com.solveren.tise.adapters.delegates.card.VideoInlineAdapterDelegate
import com.solveren.tise.adapters.delegates.card.VideoInlineViewHolder
import com.solveren.tise.adapters.delegates.emptystate.EmptyStateItemAdapterDelegate
import com.solveren.tise.adapters.delegates.emptystate.NoResultFullEmptyStateAdapterDelegate
import com.solveren.tise.adapters.delegates.emptystate.NoResultPartialEmptyStateAdapterDelegate
import com.solveren.tise.adapters.delegates.udl.ProfileUDLAdapterDelegate
import com.solveren.tise.adapters.delegates.udl.UDLClickListener
import com.solveren.tise.adapters.delegates.user.UserListActionListener
import com.solveren.tise.adapters.delegates.user.UserListAdapterDelegate
import com.solveren.tise.adapters.delegates.user.UserScrollHorizontalAdapterDelegate
import com.solveren.tise.adapters.delegates.web.WebBannerAdapterDelegate
import com.solveren.tise.adapters.delegates.web.WebInlineAdapterDelegate
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.decorator.identifiers.ViewTypeIds
import com.solveren.tise.components.sectionslist.SectionsListFragmentConstants
import com.solveren.tise.components.sectionslist.managers.dataproviders.SectionManagerDataProviderInjector
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.managers.overlay.AdOverlayDataManagerV2
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.CardChip
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase
import com.solveren.tise.utils.ExoPlayerReferenceTracker

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the dependencies that the delegates need but the caller's listeners do not supply, and
 * hands the same instances to several delegates. For example, exoPlayerReferenceTracker goes to
 * all five video-capable delegates: inline video, full-width carousel, feed UDL advert, feed and
 * grid-2 video. adOverlayDataManagerV2 goes to three: feed UDL advert, feed and ad grid.
 * lifecycleScope and the create and delete subscription use cases go only to
 * UserScrollHorizontalAdapterDelegate. That delegate also gets a user section data provider, taken
 * fresh from sectionManagerDataProviderInjector on each injectDelegates call. The class keeps no
 * state of its own beyond these constructor values.
 */
class SectionsListDelegatesManagerProviderImpl(
	private val context: Context,
	private val mixpanelTracker: MixpanelTracker,
	private val exoPlayerReferenceTracker: ExoPlayerReferenceTracker,
	private val itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
	private val moneyFormatter: MoneyFormatter,
	private val dateFormatter: DateFormatter,
	private val createUserSubscriptionUseCase: CreateUserSubscriptionUseCase,
	private val deleteUserSubscriptionUseCase: DeleteUserSubscriptionUseCase,
	private val sectionManagerDataProviderInjector: SectionManagerDataProviderInjector,
	private val adOverlayDataManagerV2: AdOverlayDataManagerV2,
	private val lifecycleScope: CoroutineScope,
	private val userPrefHelper: UserPrefHelper
) : SectionsListDelegatesManagerProvider {
    
    /**
     * Registers on this [AdapterDelegatesManager] the delegate for each section and card view type,
     * plus a fallback delegate for items no other delegate handles.
     *
     * The callbacks and listeners are handed to the delegates so they can react to UI interaction.
     */
    override fun injectDelegates(
        delegatesManager: AdapterDelegatesManager<List<Any>>,
        sectionHeaderCallbacks: AbsSectionItemAdapterDelegate.SectionHeaderCallbacks,
        horizontalSectionItemClickListener: CardCarouselAdapter.CarouselCallbacks,
        cardChipItemClickListener: BaseHorizontalListAdapter.Callback<CardChip>,
        sectionItemClickListener: AbsSectionItemAdapterDelegate.ItemClickCallback,
        playbackEventCallbacks: VideoInlineViewHolder.PlaybackEventCallbacks,
        dividerItemCallback: DividerItemAdapterDelegate.Callback,
        feedItemClickListener: FeedActionListener,
        adItemClickCallback: BaseHorizontalListAdapter.Callback<Advert>,
        userItemClickListener : UserListActionListener,
        listParentDelegate: ListParentDelegate,
	    udlClickListener: UDLClickListener
	) {
        // Each delegate is registered under its view type (1000 and up), all with the grid span count as their span count.
        delegatesManager
            .addDelegate(
                ViewTypeIds.SECTION_HEADER,
                true,
                SectionHeaderAdapterDelegate(
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    sectionHeaderCallbacks
                )
            )
            .addDelegate(ViewTypeIds.SECTION_TIP, true, SectionTipAdapterDelegate(SectionsListFragmentConstants.GRID_SPAN_COUNT))
            .addDelegate(
                ViewTypeIds.SCROLL_HORIZONTAL_TILE,
                true,
                ScrollHorizontalTileListAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    horizontalSectionItemClickListener,
                    mixpanelTracker
                )
            )
            .addDelegate(
                ViewTypeIds.SCROLL_HORIZONTAL,
                true,
                ScrollHorizontalAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    horizontalSectionItemClickListener,
                    mixpanelTracker
                )
            )
            .addDelegate(
                ViewTypeIds.SCROLL_HORIZONTAL_2ROWS,
                true,
                ScrollHorizontal2RowsAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    horizontalSectionItemClickListener,
                    mixpanelTracker
                )
            )
            .addDelegate(
                ViewTypeIds.SCROLL_HORIZONTAL_RECTANGLE,
                true,
                ScrollHorizontalRectangleAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    horizontalSectionItemClickListener,
                    mixpanelTracker
                )
            )
            .addDelegate(
                ViewTypeIds.SCROLL_HORIZONTAL_ROUNDED_TEXT_ONLY,
                true,
                ScrollHorizontalRoundedTextOnlyAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    cardChipItemClickListener,
                    mixpanelTracker
                )
            )
            .addDelegate(
                ViewTypeIds.VIDEO_INLINE,
                true,
                VideoInlineAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    sectionItemClickListener,
                    playbackEventCallbacks,
                    exoPlayerReferenceTracker
                )
            )
            .addDelegate(
                ViewTypeIds.BROWSE,
                true,
                BrowseAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    sectionItemClickListener
                )
            )
            .addDelegate(
                ViewTypeIds.FULL_WIDTH, true,
                FullWidthAdapterDelegate(context, SectionsListFragmentConstants.GRID_SPAN_COUNT, itemStyleCallback, sectionItemClickListener)
            )
            .addDelegate(
                ViewTypeIds.FULL_WIDTH_LABEL,
                true,
                FullWidthLabelAdapterDelegate(context, SectionsListFragmentConstants.GRID_SPAN_COUNT, itemStyleCallback, sectionItemClickListener)
            )
            .addDelegate(
                ViewTypeIds.FULL_WIDTH_TEXT,
                true,
                FullWidthTextAdapterDelegate(context, SectionsListFragmentConstants.GRID_SPAN_COUNT, itemStyleCallback, sectionItemClickListener)
            )
            .addDelegate(
                ViewTypeIds.FULL_WIDTH_CAROUSEL, true,
                FullWidthCarouselAdapterDelegate(
                    context, SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    horizontalSectionItemClickListener, mixpanelTracker,
                    object : FullWidthCarouselAdapterDelegate.VideoPlaybackEvents() {
                        // This is the only member the anonymous VideoPlaybackEvents subclass
                        // overrides, so any other callbacks of that base class keep their
                        // inherited behaviour. The card argument is ignored. Inline video rows
                        // forward playback events to the caller's playbackEventCallbacks, but
                        // carousel playback starts do not reach the caller through this object.
                        override fun onPlaybackStart(card: Card) {
	                        // Playback start needs no handling here.
                        }
                    },
                    exoPlayerReferenceTracker
                )
            )
            .addDelegate(
                ViewTypeIds.FEED_UDL_ADVERT,
                true,
                FeedUDLAdvertAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    feedItemClickListener,
                    exoPlayerReferenceTracker,
                    moneyFormatter,
                    userPrefHelper,
                    dateFormatter,
                    adOverlayDataManagerV2
                )
            )
            .addDelegate(
                ViewTypeIds.FEED,
                true,
                FeedAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    feedItemClickListener,
                    exoPlayerReferenceTracker,
                    moneyFormatter,
                    dateFormatter,
                    userPrefHelper,
                    adOverlayDataManagerV2
                )
            )
            .addDelegate(
                ViewTypeIds.EXTERNAL_AD_GRID2,
                true,
                ExternalAdGrid2AdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    feedItemClickListener
                )
            )
            .addDelegate(
                ViewTypeIds.AD_GRID,
                true,
                AdGridAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    feedItemClickListener,
                    adOverlayDataManagerV2,
                    moneyFormatter
                )
            )
            .addDelegate(
                ViewTypeIds.AD_GRID2,
                true,
                AdGrid2AdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    feedItemClickListener,
                    moneyFormatter
                )
            )
            .addDelegate(
	            ViewTypeIds.AD_GRID2_VIDEO,
	            true,
	            AdGrid2VideoAdapterDelegate(
		            context,
		            SectionsListFragmentConstants.GRID_SPAN_COUNT,
		            itemStyleCallback,
		            feedItemClickListener,
		            exoPlayerReferenceTracker,
		            moneyFormatter
	            )
            )
            .addDelegate(
                ViewTypeIds.SCROLL_HORIZONTAL_ADVERT,
                true,
                ScrollHorizontalAdvertAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    adItemClickCallback,
                    moneyFormatter
                )
            )
            .addDelegate(
                ViewTypeIds.USER_LIST,
                true,
                UserListAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback,
                    userPrefHelper,
                    userItemClickListener
                )
            )
            .addDelegate(
                ViewTypeIds.USER_SCROLL_HORIZONTAL,
                true,
                UserScrollHorizontalAdapterDelegate(
                    context,
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    listParentDelegate,
                    createUserSubscriptionUseCase,
                    deleteUserSubscriptionUseCase,
                    lifecycleScope,
                    sectionManagerDataProviderInjector.provideUserSectionDataProvider(),
                    userPrefHelper,
                )
            )
            .addDelegate(
                ViewTypeIds.WEB_INLINE,
                true,
                WebInlineAdapterDelegate(
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback
                )
            )
            .addDelegate(
                ViewTypeIds.WEB_BANNER,
                true,
                WebBannerAdapterDelegate(
                    SectionsListFragmentConstants.GRID_SPAN_COUNT,
                    itemStyleCallback
                )
            )
	        .addDelegate(
	        	ViewTypeIds.PROFILE_UDL,
		        true,
		        ProfileUDLAdapterDelegate(
			        context,
			        SectionsListFragmentConstants.GRID_SPAN_COUNT,
			        udlClickListener
		        )
	        )
            .addDelegate(
                ViewTypeIds.EMPTY_STATE_ITEM,
                true,
                EmptyStateItemAdapterDelegate(context, SectionsListFragmentConstants.GRID_SPAN_COUNT, itemStyleCallback)
            )
            .addDelegate(
                ViewTypeIds.NO_RESULT_PARTIAL_EMPTY_STATE,
                true,
                NoResultPartialEmptyStateAdapterDelegate(context, SectionsListFragmentConstants.GRID_SPAN_COUNT, itemStyleCallback,
                    dividerItemCallback
                )
            )
            .addDelegate(
                ViewTypeIds.NO_RESULT_FULL_EMPTY_STATE,
                true,
                NoResultFullEmptyStateAdapterDelegate(context, SectionsListFragmentConstants.GRID_SPAN_COUNT, itemStyleCallback,
                    dividerItemCallback
                )
            )
            .addDelegate(
                ViewTypeIds.DIVIDER_ITEM, true,
                DividerItemAdapterDelegate(context, SectionsListFragmentConstants.GRID_SPAN_COUNT, itemStyleCallback, dividerItemCallback)
            )
            .setFallbackDelegate(
                NoStyleSectionAdapterDelegate(
                    context.getString(R.string.item_not_found)
                )
            )
    }

}
