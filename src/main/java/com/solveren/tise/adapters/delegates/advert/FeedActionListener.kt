/*
 * Turns user actions on advert items in a feed list into navigation, analytics events and list
 * updates, and applies the results that come back from the screens it opens. Each click handler
 * resolves the item through the parent delegate by adapter position and acts only when that item
 * is an Advert. Before opening a screen whose outcome matters, a handler stores the advert, its
 * position or a snapshot of the user's lists in the parent's bundle. onActivityResult reads that
 * state back by request code, changes the parent's list and clears the stored advert where it used
 * it. Subclasses supply the navigator, trackers, Facebook dialogs, section lookup and gallery and
 * subscription handling.
 */
package com.solveren.tise.adapters.delegates.advert

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.facebook.CallbackManager
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.ListParentDelegate
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.SocialShareDelegate
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.AdFeedButton
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationAdvertSearch
import com.solveren.tise.navigator.route.destination.DestinationCard
import com.solveren.tise.navigator.route.destination.DestinationCreateEdit
import com.solveren.tise.navigator.route.destination.DestinationDirectShare
import com.solveren.tise.navigator.route.destination.DestinationFeedUDL
import com.solveren.tise.navigator.route.destination.DestinationMap
import com.solveren.tise.navigator.route.destination.DestinationMediaView
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.navigator.route.destination.DestinationProfileUDL
import com.solveren.tise.navigator.route.destination.DestinationPromoPackage
import com.solveren.tise.navigator.route.destination.DestinationReport
import com.solveren.tise.navigator.route.destination.DestinationWeb
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.UrlUtils
import com.solveren.tise.widgets.FeedOptionPopupMenu
import com.solveren.tise.widgets.MessageBar
import org.json.JSONObject
import timber.log.Timber

/**
 * Implements three callback interfaces, so one instance can serve item view holders, the
 * custom-list delegate and section item clicks. The parent delegate owns the list data, the
 * refresh and the bundle that holds state between opening a screen and getting its result.
 */
abstract class FeedActionListener(
    private val context: Context,
    private val parent: ListParentDelegate,
    private val userPrefHelper: UserPrefHelper
) : FeedItemViewHolder.Callbacks,
    FeedUDLAdvertAdapterDelegate.Callbacks,
    AbsSectionItemAdapterDelegate.ItemClickCallback {

    /**
     * The string constants are keys in the parent's bundle, written by the click handlers and read
     * in onActivityResult. The request codes are matched in onActivityResult, so they must differ
     * from one another. A result whose code matches none of them goes to the Facebook callback
     * manager.
     */
    companion object {
        const val EXTRA_ADVERT_CLICK_CS_REFERRER: String = "_advert_click_cs_referrer"
        const val EXTRA_OLD_TISE: String = "_old_tise"
        const val EXTRA_ADAPTER_POSITION: String = "_adapter_position"
        const val EXTRA_LIST_AD_SHORT_IDS: String = "_list_ad_short_ids"
        const val REQUEST_REPORT_AD: Int = 21845
        const val REQUEST_UPDATE_AD_IN_LIST: Int = 26214
        const val REQUEST_VIEW_MEDIA: Int = 17476
        const val REQUEST_EDIT_ADVERT: Int = 39321
        const val REQUEST_VIEW_TISE: Int = 30583
        const val REQUEST_AD_PROMOTION: Int =34952
    }

    private val userId: String? by lazy { this.userPrefHelper.userId }
    /**
     * Used as the source page for the card screen, the detail screen opened from a grid, brand and
     * subscription events, and follow toggles.
     */
    abstract val fromPageName: String?
    abstract val mixpanelTracker: MixpanelTracker
    abstract val appsFlyerEventTracker: AppsFlyerEventTracker
    abstract val viewRoot: ViewGroup?
    abstract val fbShareDialog: ShareDialog
    abstract val fbMessageDialog: MessageDialog
    /**
     * Created on first use, and the same instance is handed to the options popup. Share flows
     * started there get their results through the fallback branch of onActivityResult.
     */
    private val fbCallbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    abstract fun appNavigator(): IAppNavigator
    abstract fun yieldSupportFragmentManager(): FragmentManager
    /**
     * Returns null when no section exists at the position. onItemClick and navigateAdvertSearch
     * then do nothing.
     */
    abstract fun getSection(adapterPosition: Int): Section?
    abstract fun getSignalSource(adapterPosition: Int): String?
    abstract fun changeGalleryItemPosition(adapterPosition: Int, imagePosition: Int, videoPlaybackPosition: Long?)
    abstract fun onToggleUserSubscription(
        subscribe: Boolean, userId: String, userName: String, fromPage: String?)

    /**
     * The method takes no result code. Each branch reads only the extras it expects, and missing
     * extras fall back to defaults.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        // A null intent ends the method before any branch, including the Facebook fallback, so a
        // result with no data is ignored entirely.
        if (data == null) return
        when (requestCode) {
            REQUEST_VIEW_TISE -> {
                // The advert stored by openAdInFeed. It is read from the bundle with the typed API
                // on Android 13 and newer, and with a cast on older versions.
                val oldAd = parent.getBundle()?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable(EXTRA_OLD_TISE, Advert::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>(EXTRA_OLD_TISE) as? Advert
                    }
                }
                // Defaults to false, so a result that does not report a deletion keeps the advert
                // in the list.
                val ad_deleted = data.getBooleanExtra("ad_deleted", false)
                val shouldRefreshContent = data.getBooleanExtra("_refresh_content", false)

                // A refresh asked for by the detail screen runs even when no advert was stored.
                if (shouldRefreshContent) {
                    parent.refresh()
                }

                // The result intent gets the deletion flag only when this listener opened the
                // detail screen. For example, a deleted advert is removed from the list and passed
                // back as "ad".
                if (oldAd != null) {
                    parent.resultIntent?.putExtra("ad_deleted", ad_deleted)
                    if (ad_deleted) {
                        parent.resultIntent?.putExtra("ad", oldAd)
                        parent.delete(oldAd)
                    }
                }
                // Cleared so that a later result cannot act on an advert from an earlier visit.
                parent.getBundle()?.remove(EXTRA_OLD_TISE)
            }
            REQUEST_EDIT_ADVERT -> {
                // The early return leaves the block once the edited advert has replaced the old
                // one in place. A missing bundle, a missing stored advert or a missing
                // "updated_ad" extra falls through to a full refresh.
                run {
                    val bundle = parent.getBundle()
                    if (bundle != null) {
                        val oldAd = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(EXTRA_OLD_TISE, Advert::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>(EXTRA_OLD_TISE) as? Advert
                        }
                        if (oldAd != null) {
                            val updatedAd = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra("updated_ad", Advert::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                data.getParcelableExtra<Parcelable>("updated_ad") as? Advert
                            }
                            if (updatedAd != null) {
                                parent.replace(oldAd, updatedAd)
                                return@run
                            }
                        }
                    }
                    parent.refresh()
                }
                // Runs after both the in-place replace and the refresh.
                parent.getBundle()?.remove(EXTRA_OLD_TISE)
            }
            REQUEST_AD_PROMOTION -> {
                // A notification sent back by the promotion screen is shown in the message bar,
                // and only when the parent has a view root to show it in.
                val notification = data.getStringExtra("_notification")
                if (notification != null) {
                    parent.getViewRoot()?.let {
                        ExtensionUtils.showNotificationInMessageBar(context, notification, it)
                    }
                }
            }
            REQUEST_UPDATE_AD_IN_LIST -> {
                parent.getViewRoot()?.let {
                    // When the result has no message of its own, the generic update string is
                    // shown.
                    val message = data.getStringExtra("_msg_txt") ?: context.getString(R.string.update)
                    MessageBar(context).show(IconMessage(message, IconMessage.Type.SUCCESS), it)
                }

                // The position and list snapshot come from onUpdateAdInCustomLists. If the
                // position key is missing, getInt returns 0, so the first item is checked. A
                // non-Advert item there ends the handling.
                val bundle = parent.getBundle() ?: return
                val ad = parent.get(bundle.getInt(EXTRA_ADAPTER_POSITION)) as? Advert ?: return
                val oldAdShortIdsInList = bundle.getStringArray(EXTRA_LIST_AD_SHORT_IDS) ?: arrayOf()
                val newAdShortIdsInList = userPrefHelper.adShortIdsInCustomList

                // This is a test for a change in membership. If the advert's short ID was in the
                // old snapshot and is gone now, or the reverse, the item is partly redrawn with
                // the "_add_to_list" payload. If it is in both or in neither, nothing changes.
                if ((oldAdShortIdsInList.contains(ad.shortId) && !newAdShortIdsInList.contains(ad.shortId))
                    || (!oldAdShortIdsInList.contains(ad.shortId) && newAdShortIdsInList.contains(ad.shortId))) {
                    parent.updatePartially(ad, "_add_to_list")
                }
            }
            REQUEST_REPORT_AD -> {
                data.getStringExtra("result_message")?.let { resultMessage ->
                    parent.getViewRoot()?.let {
                        // A confirmation appears only when the report screen returns
                        // "result_message" and a view root exists.
                        MessageBar(context).show(IconMessage(resultMessage, IconMessage.Type.SUCCESS), it)
                    }
                }
            }
            REQUEST_VIEW_MEDIA -> {
                parent.getBundle()?.let { bundle ->
                    val adapterPosition = bundle.getInt(EXTRA_ADAPTER_POSITION)
                    // These are the page and video position the media viewer ended on. The
                    // defaults are 0 and -1, and -1 is passed through as a real value, not null.
                    val currentImagePosition = data.getIntExtra("_pager_current_position", 0)
                    val videoProgress = data.getLongExtra("_video_playback_position", -1)
                    changeGalleryItemPosition(adapterPosition, currentImagePosition, videoProgress)
                }
            }
            else -> fbCallbackManager.onActivityResult(requestCode, RESULT_OK, data)
        }
    }

    /**
     * Opens a generic card screen that shows the given sections under the toolbar title. Used for
     * the likes list.
     */
    private fun startCard(toolBarTitle: CharSequence, sections: ArrayList<Section>) {
        appNavigator().navigate(
            DestinationCard(
                null,
                null,
                toolBarTitle.toString(),
                sections,
                fromPage = fromPageName
            )
        )
    }

    /**
     * After navigating, the advert is stored under EXTRA_OLD_TISE. When the detail screen returns,
     * its deletion result is applied to this advert.
     */
    fun openAdInFeed(ad: Advert, fromPage: String?) {
        appNavigator().navigate(
            DestinationAdvertDetail(advert = ad, fromPage = fromPage),
            presentConfig = IAppNavigator.PresentConfig.InStack(),
            activityTransition = Pair(R.anim.enter_from_right, R.anim.exit_to_left)
        )
        parent.getBundle()?.putParcelable(EXTRA_OLD_TISE, ad)
    }

    /**
     * Called from onItemClick. An external advert with a URL whose grid flag is set opens that URL
     * directly. Any other advert, including an external one without the flag, opens the in-app
     * detail page.
     */
    private fun handleGridItemClick(adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        val externalUrl = ad.external?.url
        val shouldOpenUrlFromGrid = ad.external?.shouldOpenUrlFromGrid ?: false

        if (ad.isExternal && externalUrl != null && shouldOpenUrlFromGrid) {
            // When tracking metadata has a "Source" entry, its text is stored as the click
            // referrer before leaving the app.
            val source = ad.trackingMetadata?.get("Source")
            if (source != null) {
                parent.getBundle()?.putString(EXTRA_ADVERT_CLICK_CS_REFERRER, source.toString())
            }
            appNavigator().navigate(Uri.parse(externalUrl))
        } else {
            openAdInFeed(ad, fromPageName)
        }
    }

    /**
     * Shared by image and video clicks. Image clicks pass a null playback position. The adapter
     * position is saved so that the REQUEST_VIEW_MEDIA result can move this item's gallery to
     * where the viewer ended.
     */
    private fun handleFullScreenMediaView(imageIndex: Int, adapterPosition: Int, videoPlaybackPosition: Long?) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        appNavigator().navigate(
            DestinationMediaView(
                ad.imageSetsWithoutOverlays,
                imageIndex,
                videoPlaybackPosition),
            activityTransition = Pair(R.anim.fade_in, R.anim.fade_out)
        )
        parent.getBundle()?.putInt(EXTRA_ADAPTER_POSITION, adapterPosition)
    }

    override fun onClickUsername(view: View, adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        appNavigator().navigate(DestinationProfile(ad.userId))
    }

    /**
     * Opens a map centred on the advert's coordinates and titled with the advert's title.
     */
    override fun onClickLocation(view: View, adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        Timber.tag("OnClickLocationOnAdvert").i("Clicked advert shortId: ${ad.shortId}")
        // A radius is sent only when the location accuracy is "approximate". Any other accuracy
        // sends null, even if a radius is present.
        appNavigator().navigate(
            DestinationMap(
                latlng = LatLng(lat = ad.location.lat, lng = ad.location.long),
                extraTitle = ad.title,
                extraRadius = if (ad.location.accuracy == "approximate") ad.location.radius else null
            )
        )
    }

    /**
     * Shows the options popup for one advert. The anonymous callbacks read the dialogs, view root
     * and trackers from this listener each time they are used. Actions on the advert use the
     * instance resolved here.
     */
    override fun onClickOptions(view: ImageView, adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        FeedOptionPopupMenu(context, view, ad, userPrefHelper, object : FeedOptionPopupMenu.Callbacks {
            override val viewRoot: ViewGroup? get() = this@FeedActionListener.viewRoot
            override val shareDialog: ShareDialog get() = this@FeedActionListener.fbShareDialog
            override val messageDialog: MessageDialog get() = this@FeedActionListener.fbMessageDialog
            override val fbCallbackManager: CallbackManager get() = this@FeedActionListener.fbCallbackManager
            override val trackerCallbacks: SocialShareDelegate.TrackerCallbacks =
                object : SocialShareDelegate.TrackerCallbacks {
                    // Captured once when the popup is built, so share tracking reports this
                    // advert.
                    override val ad: Advert = ad
                    override val mixpanelTracker: MixpanelTracker get() = this@FeedActionListener.mixpanelTracker
                }

            override fun onReportAd() {
                appNavigator().navigate(DestinationReport(ad.id, ReportResourceType.ADVERT))
            }

            override fun onShareDirect() {
                // Goes back through this listener's own onShareDirect, which looks up the item at
                // the position again.
                this@FeedActionListener.onShareDirect(adapterPosition)
            }

            override fun copyAdId() {
                ExtensionUtils.copyToClipboard(
                    context,
                    ad.id,
                    "Ad ID",
                    context.getString(R.string.ad_id_copied)
                )
            }

            override fun copyUserId() {
                ExtensionUtils.copyToClipboard(
                    context,
                    ad.userId,
                    "User ID",
                    context.getString(R.string.user_id_copied)
                )
            }

            override fun onDeleteAdvert() {
                parent.onDeleteAdvert(ad)
            }

            override val adShortId: String
                get() = ad.shortId

            override fun blockAdvert() {
                parent.blockAdvert(ad)
            }

            override fun blockUser() {
                parent.blockUser(ad)
            }

            override fun onNavigateWebView(url: String) {
                appNavigator().navigate(DestinationWeb(url))
            }
        }).show()
    }

    override fun onToggleFollowBtn(checked: Boolean, adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        onToggleUserSubscription(checked, ad.userId, ad.user.username, fromPageName)
    }

    /**
     * A button index outside the advert's button list ends the handler through getOrNull.
     */
    override fun onClickFeedButton(view: View, adapterPosition: Int, btnPosition: Int) {
        (parent.get(adapterPosition) as? Advert)?.let { ad ->
            val feedButton: AdFeedButton = ad.buttons.getOrNull(btnPosition) ?: return
            // The button's universal link picks the screen. The navigator reports the destination
            // it routed to through the callback below.
            val universalLinkUri = Uri.parse(feedButton.universalLink)
            // The referrer is stored only for adverts that have an external URL, whichever button
            // was pressed.
            if (ad.external?.url != null) {
                val source = ad.trackingMetadata?.get("Source")
                if (source != null) {
                    parent.getBundle()?.putString(EXTRA_ADVERT_CLICK_CS_REFERRER, source.toString())
                }
            }
            appNavigator().navigate(
                universalLinkUri,
                callback = object : IAppNavigator.RoutedDestinationCallback {
                    // The analytics event depends on which destination the link resolved to, not
                    // on the button's label.
                    override fun onRouted(destination: IDestination) {
                        when (destination) {
                            is DestinationCreateEdit -> {
                                mixpanelTracker.trackEvent("Clicked Edit Ad", JSONObject().apply {
                                    put("Ad ID", ad.id)
                                })
                                // Storing the advert lets the REQUEST_EDIT_ADVERT result replace
                                // it with the edited copy.
                                parent.getBundle()?.putParcelable(EXTRA_OLD_TISE, ad)
                            }
                            is DestinationPromoPackage -> {
                                mixpanelTracker.trackEvent("Clicked Promote Ad", JSONObject().apply {
                                    put("Ad ID", ad.id)
                                })
                            }
                            else -> {
                                // Only "primary" buttons that route somewhere other than edit or
                                // promote count as buy clicks. They produce both a Mixpanel event
                                // and an AppsFlyer event.
                                if (feedButton.style == "primary") {
                                    mixpanelTracker.trackEvent("Clicked Buy Button", JSONObject().apply {
                                        put("Ad ID", ad.id)
                                        // Metadata entries are added after "Ad ID", so a metadata
                                        // key of the same name overwrites it. "Previous page" and
                                        // "Country Code" are set last and win over metadata keys
                                        // with those names.
                                        ad.trackingMetadata?.forEach { (key, value) ->
                                            put(key, value)
                                        }
                                        // JSONObject.put with a null value removes the key, so an
                                        // unknown signal source leaves "Previous page" out of the
                                        // event.
                                        put("Previous page", getSignalSource(adapterPosition))
                                        put("Country Code", ad.countryCode)
                                    })
                                    appsFlyerEventTracker.trackClickedBuyButton(ad.id,
                                        ad.priceInMainUnit,
                                        ad.currency,
                                        ad.countryCode)
                                }
                            }
                        }
                    }
                })
        }
    }

    override fun onViewLiker(view: View, tiseLiker: MinimalUser) {
        appNavigator().navigate(DestinationProfile(tiseLiker.id))
    }

    /**
     * Builds the likes endpoint for this advert and shows it as a single list of users on a card
     * screen.
     */
    override fun onViewLikesList(view: View, adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        // The "{advertShortId}" placeholder is replaced by the short ID. For example, "x1" gives a
        // path ending in "/api/adverts/a/x1/likes".
        val url = (UrlUtils.hostOrigin("https://marketplace.example") + "/api/adverts/a/{advertShortId}/likes").replace("{advertShortId}", ad.shortId)
        val uri = Uri.parse(url)
        val content = Content(uri)
        val sections = arrayListOf(Section("", "users", Style("list", null), content))
        startCard(context.getString(R.string.likes_on_tise), sections)
    }

    override fun onClickUrl(view: View, fullUrl: String) {
        appNavigator().navigate(DestinationWeb(fullUrl))
    }

    override fun onClickImage(imageView: ImageView, imageIndex: Int, adapterPosition: Int) {
        handleFullScreenMediaView(imageIndex, adapterPosition, null)
    }

    override fun onClickVideo(imageIndex: Int, adapterPosition: Int, playbackPosition: Long?) {
        handleFullScreenMediaView(imageIndex, adapterPosition, playbackPosition)
    }

    override fun onClickHashTag(view: View, adapterPosition: Int, tag: String) {
        // Every '#' is removed from the tag before trimming. For example, "#vintage " searches for
        // "vintage", and "#a#b" searches for "ab".
        val url = Uri.parse(UrlUtils.hostOrigin("https://marketplace.example") + "/api/adverts").buildUpon()
            .appendQueryParameter("search", tag.filter { it != '#' }.trim())
            .build()
        navigateAdvertSearch(url, adapterPosition)
    }

    /**
     * Adverts without a brand do nothing. Otherwise the brand search opens first and the shortcut
     * event is sent after it.
     */
    override fun onClickBrand(adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        val brand = ad.brand ?: return
        val uri = Uri.parse(UrlUtils.hostOrigin("https://marketplace.example") + "/api/adverts").buildUpon()
                .appendQueryParameter("brand", brand.id)
                .build()
        navigateAdvertSearch(uri, adapterPosition)
        trackClickedBrandShortcut(ad)
    }

    private fun trackClickedBrandShortcut(ad: Advert) {
        ad.brand ?: return
        // Stored gender values other than "male" and "female", including null, are reported as
        // "Not set".
        val gender = when(userPrefHelper.gender) {
            "male" -> "Male"
            "female" -> "Female"
            else -> "Not set"
        }
        val trackerAttributes = JSONObject()
            .put("Ad ID", ad.id)
            .put("Country Code", ad.countryCode)
            .put("Gender", gender)
            .put("Brand", ad.brand?.name)
        mixpanelTracker.trackEvent("Clicked Brand Shortcut", trackerAttributes)
    }

    /**
     * The section lookup acts only as a gate: no section at the position means no navigation. The
     * search opens a single two-column grid of adverts tagged with the "advert_search" source.
     */
    private fun navigateAdvertSearch(url: Uri, adapterPosition: Int) {
        getSection(adapterPosition)?.let {
            val content = Content(url, ArrayList(), ArrayList(), HashMap(), source = "advert_search")
            val sections = arrayListOf(Section("", "adverts", Style("grid-2", "feed"), content))
            appNavigator().navigate(DestinationAdvertSearch(sections, getSignalSource(adapterPosition)))
        }
    }

    override fun onItemClick(adapterPosition: Int) {
        // A position without a section ignores the click.
        val section = getSection(adapterPosition) ?: return
        // Item clicks are handled here for list and grid sections and for sections that are not advert feeds.
        if (section.content.url.pathSegments.contains("list")
            || listOf("grid", "grid-2").contains(section.style.preferred)
            || !arrayOf("ads", "adverts").contains(section.content.url.lastPathSegment)) {

            // For example, a section whose URL ends in "ads", has no "list" path segment and
            // prefers the "feed" style fails every condition, so the click is ignored here.
            handleGridItemClick(adapterPosition)
        }
    }

    /**
     * Opens the custom-list editor and saves the position and a snapshot of the short IDs of the
     * adverts in the user's custom lists. These let the REQUEST_UPDATE_AD_IN_LIST result tell
     * whether this advert's membership changed.
     */
    override fun onUpdateAdInCustomLists(adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        appNavigator().navigate(DestinationFeedUDL(advert = ad))
        parent.getBundle()?.apply {
            putInt(EXTRA_ADAPTER_POSITION, adapterPosition)
            putStringArray(EXTRA_LIST_AD_SHORT_IDS, userPrefHelper.adShortIdsInCustomList.toTypedArray())
        }
    }

    /**
     * Builds shareable content from the advert and opens the direct-share screen through the
     * parent's navigator.
     */
    override fun onShareDirect(adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        val shareableContent = ShareableContent.Builder().withContent(ad).build()
        parent.appNavigator().navigate(DestinationDirectShare(content = shareableContent))
    }

    /**
     * Only adverts that carry list info with a list ID open that list's page. Other adverts ignore
     * the click.
     */
    override fun onListNameClick(adapterPosition: Int) {
        val ad = parent.get(adapterPosition) as? Advert ?: return
        val listId = ad.listInfo?.listId ?: return
        appNavigator().navigate(DestinationProfileUDL(udlId = listId))
    }
}
