/*
 * Shows many kinds of content sections in one vertical grid RecyclerView that is backed by a
 * single shared adapter. addSections turns each Section into a section adapter manager chosen by
 * its type, and the coordinator loads them. Each manager reports back through onItemsLoaded, where
 * the fragment inserts the items and keeps the manager's adapterStart..adapterEnd range correct,
 * shifting the ranges of later managers. Span sizes, decorations, styles and view tracking all map
 * an adapter position back to its manager through findSectionManager. The navigator's router is
 * replaced in onCreate so that activity launches return results here.
 */
package com.solveren.tise.components.sectionslist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.RequestManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.adapters.delegates.advert.FeedItemViewHolder
import com.solveren.tise.adapters.delegates.advert.FeedVideoViewHolder
import com.solveren.tise.adapters.delegates.card.FullWidthCarouselAdapterDelegate
import com.solveren.tise.adapters.delegates.card.VideoInlineViewHolder
import com.solveren.tise.adapters.delegates.udl.UDLClickListener
import com.solveren.tise.adapters.delegates.user.UserListActionListener
import com.solveren.tise.adapters.delegates.web.WebInlineAdapterDelegate
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.AdvertTracker
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.components.LocationManager
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.components.decorator.Decorator
import com.solveren.tise.components.decorator.OffsetDrawerIdProvider
import com.solveren.tise.components.decorator.decorators.SectionsListDecorator
import com.solveren.tise.components.sectionslist.listener.SectionListItemClickListener
import com.solveren.tise.components.sectionslist.managers.AbsSectionItemAdapterManager
import com.solveren.tise.components.sectionslist.managers.AdvertSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.CardSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.DividerSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.EmptyStateSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.TipSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.UDLSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.UserSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.WebSectionAdapterManager
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerCoordinator
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerCoordinatorImpl
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.dataproviders.SectionManagerDataProviderInjector
import com.solveren.tise.components.sectionslist.provider.SectionsListDelegatesManagerProvider
import com.solveren.tise.components.sectionslist.viewmodel.SectionsListViewModel
import com.solveren.tise.databinding.FragmentSectionsListBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.use_case.DeleteAdvertByShortIdUseCase
import com.solveren.tise.domain.use_case.subscription.CreateSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase
import com.solveren.tise.homefeed.view.HomeFragment
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.isFragmentAndParentAdded
import com.solveren.tise.kotlinext.startExternalIntent
import com.solveren.tise.kotlinext.updateShadowVisibility
import com.solveren.tise.navigator.AppNavigator
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.applink.IAppLinkParser
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationCard
import com.solveren.tise.navigator.route.destination.DestinationCashStore
import com.solveren.tise.navigator.route.destination.DestinationCreateEdit
import com.solveren.tise.navigator.route.destination.DestinationFeedUDL
import com.solveren.tise.navigator.route.destination.DestinationMediaView
import com.solveren.tise.navigator.route.destination.DestinationProfileUDL
import com.solveren.tise.navigator.route.destination.DestinationPromoPackage
import com.solveren.tise.navigator.route.destination.DestinationReport
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.navigator.router.DefaultRouter
import com.solveren.tise.player.VideoPlayerActivity
import com.solveren.tise.utils.ActivityResult
import com.solveren.tise.utils.ExoPlayerReferenceTracker
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.RequestIntent
import com.solveren.tise.utils.StartActivityForResultContract
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.ItemViewTracker
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.HashSet
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The Hilt-generated base class performs injection, and the layout id passed to the Fragment
 * constructor inflates fragment_sections_list. The two interfaces are how section managers hand
 * back their results (onItemsLoaded, onItemLoadFailed) and ask for a style (getStyleForItemAt).
 */
@AndroidEntryPoint(Fragment::class)
class SectionsListFragment : Hilt_SectionsListFragment(R.layout.fragment_sections_list),
    AbsSectionItemAdapterDelegate.ItemStyleCallback, AbsSectionItemAdapterManager.ItemListener {

    @Inject
    lateinit var advertTracker: AdvertTracker

    @Inject
    lateinit var appLinkParser: IAppLinkParser

    @Inject
    lateinit var appsFlyerEventTracker: AppsFlyerEventTracker

    @Inject
    lateinit var createUserSubscriptionUseCase: CreateUserSubscriptionUseCase

    @Inject
    lateinit var deleteAdvertByShortIdUseCase: DeleteAdvertByShortIdUseCase

    @Inject
    lateinit var deleteUserSubscriptionUseCase: DeleteUserSubscriptionUseCase

    /**
     * Added as an observer of the view lifecycle in onViewCreated.
     */
    @Inject
    lateinit var exoPlayerReferenceTracker: ExoPlayerReferenceTracker

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    /**
     * Supplies the data providers given to the advert, user and UDL managers in addSections.
     */
    @Inject
    lateinit var sectionManagerDataProviderInjector: SectionManagerDataProviderInjector

    /**
     * Fills delegatesManager with the view delegates and their listeners in onViewCreated, before
     * the adapter is attached to the list.
     */
    @Inject
    lateinit var sectionsListDelegatesManagerProvider: SectionsListDelegatesManagerProvider

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    /**
     * Used only by requestBlockUser.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * onAttach resolves this from the parent fragment first, then from the host activity, and
     * leaves it null when neither implements it.
     */
    interface Callbacks {
        /**
         * Called whenever user refreshes the contents of the list or in case content refresh
         * is needed.
         */
        fun onRefreshContent()

        /**
         * deleteItem calls this with resultData once a removal leaves the adapter empty or
         * starting with section headers only.
         */
        fun onSectionsEmptied(resultData: Intent)
        /**
         * handleCardClick calls this, and does not navigate, when the card id is "browse".
         */
        fun onClickBrowseHexagon(card: Card)
    }

    /**
     * Resolved in onAttach in the same parent-then-activity order as Callbacks, and may stay null.
     */
    interface LinkCallbacks {
        fun openUniversalLink(url: String)
        fun navigateByCustomTag(tag: String)
    }

    /**
     * Called after every delivery from a manager. It receives the adapter's total row count and
     * the number of rows actually inserted, which is 0 when addItems rejects the batch.
     */
    interface LoadCallbacks {
        fun onLoadComplete(
            section: Section,
            adapterItemsCount: Int,
            itemsAdded: Int,
            extras: Map<String, Any>?
        )

        /**
         * Receives only the "_extras" argument map as extras, without anything the manager
         * supplied.
         */
        fun onLoadFailed(
            section: Section,
            adapterItemsCount: Int,
            statusCode: Int,
            errorMessage: String?,
            extras: Map<String, Any>?
        )
    }

    /**
     * The scroll listener passes true when the list comes to rest at its top or when a scroll
     * event has dy == 0. It passes false for other scroll events, except the first one.
     */
    interface FiltersAccessCallbacks {
        fun toggleFiltersAccessState(expand: Boolean)
    }

    /**
     * Each value guards a tracking event that is sent once; trackedTypeSet keeps the values
     * already sent for this fragment instance. getTrackType never returns TISE_PICKS; that value
     * only marks the else branch in onViewItem.
     */
    enum class TrackType { SIMILAR_ADS, FOR_YOU, FOLLOWING, TISE_PICKS }

    object ExtraAttributes {
        const val CARD_ID = "_card_id"
        const val FEED_VERSION = "_feed_version"
    }

    companion object {
        const val TAG = "SectionsListFragment"
        /**
         * Fallback used when the "_item_view_cache_size" argument is absent. RecyclerView keeps
         * this many off-screen item views before it recycles them.
         */
        private const val DEFAULT_ITEM_VIEW_CACHE_SIZE = 8
    }

    /**
     * Bound to the fragment's view, so the public methods check isAdded before they touch it.
     */
    internal val binding: FragmentSectionsListBinding by FragmentViewBindingDelegate(
        FragmentSectionsListBinding::class.java,
        this
    )
    /**
     * Assigned in onViewCreated. addSections, reloadAdvertSections and the scroll listener use it,
     * so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var sectionAdapterManagerCoordinator: SectionAdapterManagerCoordinator

    /**
     * Lazy because requireActivity needs an attached fragment. onCreate swaps in mRouter, so the
     * DefaultRouter built here is replaced straight away.
     */
    internal val appNavigator: IAppNavigator by lazy {
        AppNavigator(requireActivity(), appLinkParser, DefaultRouter())
    }

    /**
     * sectionsData holds the last sections passed to loadSections or read from the "_sections"
     * argument.
     */
    val viewModel by viewModels<SectionsListViewModel>()
    /**
     * Total rows across all sections in the shared adapter.
     */
    val itemCount: Int
        get() = adapter.itemCount
    private val trackedTypeSet = HashSet<TrackType>()
    private var glideRequestManager: RequestManager? = null

    /**
     * Maps the section's content source string to a tracking type. For example, "home_feed" gives
     * FOLLOWING. A null section, null content or unknown source gives null, which onViewItem sends
     * to its else branch.
     */
    private fun getTrackType(section: Section?): TrackType? {
        return when (section?.content?.source) {
            "similar_ads" -> TrackType.SIMILAR_ADS
            "for_you" -> TrackType.FOR_YOU
            "home_feed" -> TrackType.FOLLOWING
            else -> null
        }
    }

    /**
     * Becomes true on the first downward scroll (dy > 0). Until then onViewItem skips section
     * tracking, so items shown by the first layout do not count as scrolling.
     */
    private var hasScrolled = false
    /**
     * True while the smooth scroll started at the end of scrollToTop is running. It blocks another
     * call to scrollToTop and is cleared by the one-shot idle listener.
     */
    private var isBeingScrolledToTop = false

    private var callbacks: Callbacks? = null
    private var loadCallbacks: LoadCallbacks? = null
    private var filtersAccessCallbacks: FiltersAccessCallbacks? = null
    internal var linkCallbacks: LinkCallbacks? = null
    /**
     * Built once by SectionsListResultDataFactory and passed to onSectionsEmptied.
     */
    val resultData by lazy(SectionsListResultDataFactory)

    /**
     * Defaults to true both when the key is missing and when there are no arguments. It is applied
     * to swipeRefreshLayout.isEnabled at the end of onViewCreated.
     */
    private val swipeRefreshable: Boolean by lazy {
        arguments?.getBoolean("_swipe_refreshable", true) ?: true
    }
    /**
     * Passed to the coordinator. The default applies when the argument or the whole bundle is
     * missing.
     */
    private val lazyLoadListScrollThreshold: Int by lazy {
        arguments?.getInt("_lazy_load_list_scroll_threshold", SectionAdapterManagerCoordinator.DEFAULT_LIST_SCROLL_THRESHOLD) ?: SectionAdapterManagerCoordinator.DEFAULT_LIST_SCROLL_THRESHOLD
    }
    /**
     * One adapter holds the rows of every section. Each manager owns a contiguous slice of its
     * positions.
     */
    internal val adapter by lazy { AnyListAdapter(delegatesManager) }
    private val delegatesManager by lazy(DelegatesManagerProvider)
    /**
     * Kept in the same order as the sections that created the managers.
     * getInitialSectionAdapterStartPosition and moveAllSectionsAfter rely on that index order to
     * place and shift ranges.
     */
    private val sectionManagers by lazy(SectionManagersFactory)

    /**
     * Walks backwards from the manager just before sectionPosition and returns the end of the
     * nearest range that is already placed, or -1 when none is. For example, managers 0..2 with
     * adapterEnd values 4, -1 and 9 give 9 for sectionPosition 3. onItemsLoaded then sets start 10
     * and end 9, an empty range.
     */
    private fun getInitialSectionAdapterStartPosition(sectionPosition: Int): Int {
        for (prevPosition in sectionPosition - 1 downTo 0)
            if (sectionManagers[prevPosition].adapterEnd != -1)
                return sectionManagers[prevPosition].adapterEnd
        return -1
    }

    /**
     * Clears every row and calls onDestroyed on each manager, but keeps the managers in
     * sectionManagers. It then asks the host to refresh through onRefreshContent.
     */
    internal val swipeRefreshListener by lazy {
        SwipeRefreshLayout.OnRefreshListener {
            adapter.clear()
            sectionManagers.forEach { it.onDestroyed() }
            callbacks?.onRefreshContent()
        }
    }
    /**
     * Read once from the "_extras" argument. API 33 and later use the typed getSerializable; older
     * versions use the untyped call. A value that is not a HashMap gives null. The map is merged
     * into the extras of every onLoadComplete.
     */
    private val extraAttributes: HashMap<String, Any>? by lazy {
        @Suppress("UNCHECKED_CAST")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("_extras", HashMap::class.java) as? HashMap<String, Any>
        else arguments?.getSerializable("_extras") as? HashMap<String, Any>
    }
    internal val sectionsListGlobalLayoutListener by lazy { SectionsListGlobalLayoutListener(this) }
    private val listParentDelegate by lazy { SectionsListParentDelegate(this) }
    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created. Results go to onActivityResult.
     */
    private val resultActivityLauncher: ActivityResultLauncher<RequestIntent> =
        registerForActivityResult(StartActivityForResultContract(), ::onActivityResult)
    /**
     * Uses requireContext, so its first access must come after attach. It also receives results
     * from activities launched by mRouter.
     */
    internal val feedItemClickListener by lazy {
        FeedItemClickListener(
            this,
            requireContext(),
            listParentDelegate,
            userPrefHelper
        )
    }
    private val userItemClickListener by lazy {
        UserListActionListener(
            requireContext(),
            listParentDelegate,
            null,
            createUserSubscriptionUseCase,
            deleteUserSubscriptionUseCase,
            lifecycleScope,
            userPrefHelper,
        )
    }
    private val udlClickListener by lazy {
        UDLClickListener(requireContext(), listParentDelegate)
    }
    /**
     * First access reads binding.sectionsList, so it must happen after the view exists;
     * onViewCreated touches it while injecting delegates.
     */
    internal val sectionItemClickListener by lazy {
        SectionListItemClickListener(
            adapter,
            binding.sectionsList,
            SectionItemClickListener(this),
            SectionItemFullScreenListener(this)
        )
    }
    private val dividerItemCallback by lazy { DividerItemCallback(this) }
    private val sectionHeaderCallbacks by lazy { SectionsListSectionHeaderCallbacks(this) }
    private val horizontalSectionItemClickListener by lazy {
        HorizontalSectionItemClickListener(this)
    }
    private val cardChipItemClickListener by lazy {
        CardChipItemClickListener(
            this
        )
    }
    private val playbackEventCallbacks by lazy {
        SectionsListPlaybackEventCallbacks(
            this
        )
    }
    private val adItemClickCallback by lazy {
        AdItemClickCallback(this)
    }
    /**
     * Installed in onCreate. It adds arguments taken from this fragment's own arguments, and it
     * launches activities through resultActivityLauncher so their results come back to this
     * fragment.
     */
    private val mRouter = object : DefaultRouter() {
        override fun additionalArgumentsForDestination(destination: IDestination): Bundle {
            val args = super.additionalArgumentsForDestination(destination)
            // DestinationCard inherits "_page_name". DestinationCashStore gets "_referrer" from
            // "_cs_referrer". Other destinations keep the base arguments unchanged.
            when (destination) {
                is DestinationCard -> {
                    arguments?.getString("_page_name")?.let {
                        args.putString("_page_name", it)
                    }
                }

                is DestinationCashStore -> {
                    arguments?.getString("_cs_referrer")?.let {
                        args.putString("_referrer", it)
                    }
                    // Written second, so it overrides "_cs_referrer". It is removed from the
                    // arguments afterwards, so it affects only the next cash-store navigation.
                    arguments?.getString("_advert_click_cs_referrer")?.let {
                        args.putString("_referrer", it)
                        arguments?.remove("_advert_click_cs_referrer")
                    }
                }
            }
            return args
        }

        override fun navigateAdvertDetailFragment(
            callerActivity: AbsTabActivity,
            bundle: Bundle,
            data: DestinationAdvertDetail,
            animations: IAppNavigator.FragmentTransition
        ) {
            // After the base class shows the detail fragment, a result listener for
            // "fr_advert_details" is registered on the parent fragment if there is one, otherwise
            // on this fragment.
            super.navigateAdvertDetailFragment(callerActivity, bundle, data, animations)
            val fragment = parentFragment ?: this@SectionsListFragment
            fragment.setFragmentResultListener(
                "fr_advert_details",
                NavigateAdvertDetailResultListener(this@SectionsListFragment)
            )
        }

        override fun navigatePromoPackageActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationPromoPackage,
            animations: Pair<Int, Int>?
        ) {
            // Each activity override pairs the intent with its own fixed request code and ignores
            // callerActivity. onActivityResult later passes that code to the click listeners so
            // they can tell the results apart.
            resultActivityLauncher.launch(RequestIntent(34952, intent))
            // Applied through the host activity right after the launch. It is skipped when no
            // animation pair is given or the fragment is detached.
            animations?.let { pair -> activity?.overridePendingTransition(pair.first, pair.second) }
        }

        override fun navigateReportActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationReport,
            animations: Pair<Int, Int>?
        ) {
            // Same pattern as the promo-package launch, with the report request code.
            resultActivityLauncher.launch(RequestIntent(21845, intent))
            animations?.let { pair -> activity?.overridePendingTransition(pair.first, pair.second) }
        }

        override fun navigateAdvertDetailActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationAdvertDetail,
            animations: Pair<Int, Int>?
        ) {
            // Same pattern, for the advert detail activity.
            resultActivityLauncher.launch(RequestIntent(30583, intent))
            animations?.let { pair -> activity?.overridePendingTransition(pair.first, pair.second) }
        }

        override fun navigateCreateEditActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationCreateEdit,
            animations: Pair<Int, Int>?
        ) {
            resultActivityLauncher.launch(RequestIntent(39321, intent))
            animations?.let { pair -> activity?.overridePendingTransition(pair.first, pair.second) }
        }

        override fun navigateMediaViewActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationMediaView,
            animations: Pair<Int, Int>?
        ) {
            resultActivityLauncher.launch(RequestIntent(17476, intent))
            animations?.let { pair -> activity?.overridePendingTransition(pair.first, pair.second) }
        }

        override fun navigateFeedUdlActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationFeedUDL,
            animations: Pair<Int, Int>?
        ) {
            // Same pattern, for the feed UDL activity.
            resultActivityLauncher.launch(RequestIntent(26214, intent))
            animations?.let { pair -> activity?.overridePendingTransition(pair.first, pair.second) }
        }

        override fun navigateProfileUDLActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationProfileUDL,
            animations: Pair<Int, Int>?
        ) {
            resultActivityLauncher.launch(RequestIntent(8224, intent))
            animations?.let { pair -> activity?.overridePendingTransition(pair.first, pair.second) }
        }
    }

    /**
     * Stores the sections in the view model even when the fragment is not added, so onViewCreated
     * may load them later. When added it does a full reset: it optionally stops the refresh
     * indicator, clears the rows, destroys and drops every manager, then rebuilds them from
     * sections.
     */
    fun loadSections(sections: List<Section>, shouldStopSwipeRefreshing: Boolean = true) {
        viewModel.sectionsData = sections
        if (!isAdded) return

        if (shouldStopSwipeRefreshing) binding.swipeRefreshLayout.isRefreshing = false
        adapter.clear()
        sectionManagers.forEach { it.onDestroyed() }
        sectionManagers.clear()
        addSections(sections)
    }

    /**
     * Appends managers without clearing the ones already present. An empty list returns before
     * anything is reloaded.
     */
    fun addSections(sections: List<Section>) {
        if (sections.isEmpty()) return

        sections.forEach { section ->
            if (!Style.ALL.any { it == section.style.preferred }) {
                section.style.preferred = section.style.fallback
            }

            // Each known type adds one manager that gets this fragment as its ItemListener and the
            // shared coordinator. Only the adverts, users and udl managers get data providers, and
            // the divider manager receives this fragment a second time. Any other type adds
            // nothing.
            when (section.type) {
                "adverts" -> sectionManagers.add(
                    AdvertSectionAdapterManager(
                        requireContext(),
                        section,
                        this,
                        sectionAdapterManagerCoordinator,
                        sectionManagerDataProviderInjector.provideAdvertSectionDataProvider(),
                        userPrefHelper
                    )
                )

                "card" -> sectionManagers.add(
                    CardSectionAdapterManager(
                        requireContext(),
                        section,
                        this,
                        sectionAdapterManagerCoordinator
                    )
                )

                "users" -> sectionManagers.add(
                    UserSectionAdapterManager(
                        requireContext(),
                        section,
                        this,
                        sectionAdapterManagerCoordinator,
                        sectionManagerDataProviderInjector.provideUserSectionDataProvider()
                    )
                )

                "web" -> {
                    // A "browser" web section opens its URL outside the app and finishes the host
                    // activity, and no manager is added for it.
                    if (section.style.preferred == "browser") {
                        activity?.let {
                            it.startExternalIntent(section.content.url)
                            it.finish()
                        }
                    } else {
                        sectionManagers.add(
                            WebSectionAdapterManager(
                                requireContext(),
                                section,
                                this,
                                sectionAdapterManagerCoordinator
                            )
                        )
                    }
                }

                "udl" -> sectionManagers.add(
                    UDLSectionAdapterManager(
                        requireContext(),
                        section,
                        this,
                        sectionAdapterManagerCoordinator,
                        sectionManagerDataProviderInjector.provideUDLSectionDataProvider()
                    )
                )

                "tip" -> sectionManagers.add(
                    TipSectionAdapterManager(
                        requireContext(),
                        section,
                        this,
                        sectionAdapterManagerCoordinator
                    )
                )

                "empty_state" -> sectionManagers.add(
                    EmptyStateSectionAdapterManager(
                        requireContext(),
                        section,
                        this,
                        sectionAdapterManagerCoordinator
                    )
                )
            
                "divider" -> sectionManagers.add(
                    DividerSectionAdapterManager(
                        requireContext(),
                        section,
                        this,
                        sectionAdapterManagerCoordinator,
                        this
                    )
                )
            
            }

        }

        // The coordinator receives the whole list, including managers created by earlier calls,
        // not only the new ones.
        if (sectionManagers.isNotEmpty()) {
            sectionAdapterManagerCoordinator.load(sectionManagers)
        }
    }

    fun onBackPressed(): Boolean {
        // Returns true only when the back press is consumed. Only the first visible row is
        // checked, and takeIf drops NO_POSITION (-1) and out-of-range positions.
        if (!isAdded) return false
        (binding.sectionsList.layoutManager as GridLayoutManager)
            .findFirstVisibleItemPosition()
            .takeIf { it in 0 until adapter.itemCount }?.let position@{ position ->
                val delegate = findDelegate(position)
                // For an inline web row, its delegate decides the result using that row's view
                // holder.
                if (delegate is WebInlineAdapterDelegate) {
                    return delegate.onBackPressed(binding.sectionsList.findViewHolderForAdapterPosition(position)!!)
                }
                // Leaves only the lambda; the method then falls through to false.
                return@position
            }
        return false
    }

    /**
     * Optionally drops tip managers, then empties every advert manager. For each one it removes
     * the rows, shrinks the range, shifts later managers back and applies the new filters. Finally
     * all managers are reloaded. For example, an advert range 5..14 loses 10 rows, its end becomes
     * 4 and every later placed range moves down by 10.
     */
    fun reloadAdvertSections(filterParams: Map<String, Any>, removeTips: Boolean = false) {
        if (!isAdded) return

        binding.swipeRefreshLayout.isRefreshing = false
        if (removeTips) {
            viewModel.removeTipsSection()
            // For a tip manager, its rows are removed, its range is shrunk and later ranges are
            // shifted before it leaves the list. Returning willRemove keeps every non-tip manager.
            sectionManagers.removeAll { manager ->
                val willRemove = manager is TipSectionAdapterManager
                manager.onDestroyed()
                if (willRemove) {
                    val tipsCount = manager.getItemCount()
                    adapter.removeItems(manager.adapterStart, tipsCount)
                    manager.removeItemsFromEnd(tipsCount)
                    moveAllSectionsAfter(manager, -tipsCount)
                }
                willRemove
            }
        }
        // Rows are removed and ranges fixed before replaceQueryParams, so the coordinator reload
        // starts each advert manager from an empty range.
        sectionManagers.filterIsInstance<AdvertSectionAdapterManager>().forEach { manager ->
            val itemsCount = manager.getItemCount()
            adapter.removeItems(manager.adapterStart, itemsCount)
            manager.removeItemsFromEnd(itemsCount)
            moveAllSectionsAfter(manager, -itemsCount)
            manager.replaceQueryParams(filterParams)
        }
        if (sectionManagers.isNotEmpty()) {
            sectionAdapterManagerCoordinator.load(sectionManagers)
        }
    }

    fun clearListBackground(clear: Boolean) {
        if (!isAdded) return

        // Transparent when clear is true, otherwise the neutral_100 colour.
        val verticalContentBackground = ContextCompat.getColor(
            requireContext(),
            if (clear) android.R.color.transparent
            else R.color.neutral_100
        )
        binding.sectionsList.setBackgroundColor(verticalContentBackground)
    }

    fun setIsRefreshing(isRefreshing: Boolean) {
        if (!isAdded) return
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    /**
     * Returns true when it starts a scroll. It returns false when the list is already at the top,
     * a scroll to the top is running, the list is empty, or the layout manager is not a grid.
     */
    fun scrollToTop(): Boolean {
        if (binding.sectionsList.canScrollVertically(-1).not()) return false
        if (isBeingScrolledToTop) return false
        if (adapter.itemCount == 0) return false

        val gridLayoutManager = binding.sectionsList.layoutManager as? GridLayoutManager
            ?: return false
        val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
        // Estimated from the visible position range instead of read from the layout manager. For
        // example, first 20 and last 23 give 3, and visibleRowsCount is then (23 + 1) / 3 = 8.
        val gridSpanCount = (lastVisibleItemPosition - firstVisibleItemPosition)
            .coerceAtLeast(1)
        val visibleRowsCount = (lastVisibleItemPosition + 1)
            .div(gridSpanCount)
            .coerceAtLeast(1)

        // Far from the top: jump close to it first, then smooth scroll the rest of the way
        if (visibleRowsCount > SectionsListFragmentConstants.MAX_PAGE_SMOOTH_SCROLL) {
            // With the example above and a limit of 5, 8 > 5, so the list jumps to 5 * 3 - 1 = 14,
            // clamped to the last index, before the smooth scroll covers the rest.
            val scrollPosition = (SectionsListFragmentConstants.MAX_PAGE_SMOOTH_SCROLL * gridSpanCount - 1)
                .coerceAtMost(itemCount - 1)
            binding.sectionsList.scrollToPosition(scrollPosition)
            if (scrollPosition > 0) {
                // The smooth scroll runs 10 ms after the jump through delayOnLifecycle. It is
                // skipped when the jump already landed on position 0.
                delayOnLifecycle(10) {
                    binding.sectionsList.smoothScrollToPosition(0)
                }
            }
            // This path never sets isBeingScrolledToTop.
            return true
        }

        // A one-shot listener: when scrolling goes idle after this call, it clears the flag,
        // removes itself and snaps to position 0 so the list ends exactly at the top.
        binding.sectionsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBeingScrolledToTop) {
                    isBeingScrolledToTop = false
                    recyclerView.removeOnScrollListener(this)
                    recyclerView.scrollToPosition(0)
                }
            }
        })
        binding.sectionsList.smoothScrollToPosition(0)
        // Set after the smooth scroll starts; the listener acts only on an idle state while this
        // is true.
        isBeingScrolledToTop = true

        return true
    }

    internal fun onActivityResult(result: ActivityResult) {
        // Results other than RESULT_OK are dropped. Both listeners get every OK result and pick
        // theirs by requestCode.
        if (Activity.RESULT_OK == result.resultCode) {
            feedItemClickListener.onActivityResult(result.requestCode, result.data)
            udlClickListener.onActivityResult(result.requestCode, result.data)
        }
    }

    //region Fragment overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each of the four callback interfaces is resolved on its own: from the parent fragment if
        // it implements it, else from the activity, else null.
        callbacks = parentFragment as? Callbacks ?: activity as? Callbacks
        loadCallbacks = parentFragment as? LoadCallbacks ?: activity as? LoadCallbacks
        filtersAccessCallbacks =
            parentFragment as? FiltersAccessCallbacks ?: activity as? FiltersAccessCallbacks
        linkCallbacks = parentFragment as? LinkCallbacks ?: activity as? LinkCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access creates the navigator lazily, which needs the activity that exists
        // once the fragment is attached.
        appNavigator.replaceRouter(mRouter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Follows the view lifecycle rather than the fragment's own.
        viewLifecycleOwner.lifecycle.addObserver(exoPlayerReferenceTracker)
        glideRequestManager = GlideWrapper.with(this)

        binding.swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener)
        // Each row's span comes from its delegate inside the lookup below.
        val layoutManager = GridLayoutManager(context, SectionsListFragmentConstants.GRID_SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // -1 is RecyclerView.NO_POSITION and takes no span.
                if (position == -1) return 0
                // The delegate gets both the adapter position and the position inside its section.
                // A row with no owning manager or no section delegate takes the full
                // GRID_SPAN_COUNT width.
                return findSectionManager(position)?.let { sectionManager ->
                    val listPosition = sectionManager.getListPosition(position)
                    return findDelegate(position)?.getSpanSize(position, listPosition)
                        ?: SectionsListFragmentConstants.GRID_SPAN_COUNT
                } ?: SectionsListFragmentConstants.GRID_SPAN_COUNT
            }
        }
        binding.sectionsList.layoutManager = layoutManager
        // Must be created before any section is added, since addSections passes it to every
        // manager.
        sectionAdapterManagerCoordinator = SectionAdapterManagerCoordinatorImpl(
            binding.sectionsList, lifecycleScope,
            sectionManagers, lazyLoadListScrollThreshold
        )
        // An optional map of offset drawers from the arguments. A missing or wrongly typed value
        // falls back to an empty map.
        val offsetDrawerMap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("_offset_drawer_map", HashMap::class.java) as? HashMap<Int, Int>?
        else arguments?.getSerializable("_offset_drawer_map") as? HashMap<Int, Int>?
        val offsetDrawers = OffsetDrawerIdProvider.getSectionsListOffsetDrawers(
            offsetDrawerMap ?: HashMap()
        )
        val decorator = Decorator.Builder()
            .apply { offsets(offsetDrawers) }
            .build(object : SectionsListDecorator.ListCallbacks {
                // Gives the decorator the position inside the owning section, or -1 when no
                // manager owns the row.
                override fun getListPosition(adapterPosition: Int): Int {
                    return findSectionManager(adapterPosition)?.getListPosition(adapterPosition) ?: -1
                }
                // Gives the section's item count, or 0 when no manager owns the row.
                override fun getListSize(adapterPosition: Int): Int {
                    return findSectionManager(adapterPosition)?.getListItemCount() ?: 0
                }
            })
        binding.sectionsList.addItemDecoration(decorator)

        val itemViewCacheSize = arguments?.getInt(
            "_item_view_cache_size",
            DEFAULT_ITEM_VIEW_CACHE_SIZE
        ) ?: DEFAULT_ITEM_VIEW_CACHE_SIZE
        binding.sectionsList.setItemViewCacheSize(itemViewCacheSize)
        // The first onScrolled is skipped for the filters toggle. RecyclerView also calls
        // onScrolled with 0, 0 after a layout changes the visible range.
        var isFirstOnScrolled = true
        // Track viewed items and scroll state
        binding.sectionsList.addOnScrollListener(object : ItemViewTracker() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolling marks the list as scrolled and moves focus to it.
                if (dy > 0) {
                    recyclerView.requestFocus()
                    hasScrolled = true
                }
                // The coordinator and every manager that implements ListScrollListener are
                // notified of each scroll with its dy.
                sectionAdapterManagerCoordinator.onListScrolled(
                    recyclerView, layoutManager, dy
                )
                sectionManagers.filterIsInstance<AbsSectionItemAdapterManager.ListScrollListener>().forEach {
                    it.onListScrolled(recyclerView, recyclerView.layoutManager as GridLayoutManager, dy)
                }
                super.onScrolled(recyclerView, dx, dy)
                if (isFirstOnScrolled) {
                    isFirstOnScrolled = false
                } else {
                    // Passes true for dy == 0 and false for any vertical movement.
                    filtersAccessCallbacks?.toggleFiltersAccessState(dy == 0)
                }
                binding.sectionsList.updateShadowVisibility(null, binding.shadow)
            }

            override fun onViewItem(isInSamePageSession: Boolean, adapterPosition: Int) {
                // Adverts are tracked with their section's source and style, and cards with the
                // page-session flag. Both happen before the hasScrolled check, so they count even
                // without scrolling.
                adapter.getItem(adapterPosition).let { item ->
                    if (item is Advert) {
                        val source =
                            findSectionManager(adapterPosition)?.section?.content?.source
                        val style = getStyleForItemAt(adapterPosition)
                        advertTracker.trackAdViewedUserSignal(item, source, style)
                    }
                }

                adapter.getItem(adapterPosition).let { card ->
                    if (card is Card) {
                        mixpanelTracker.trackCardView(isInSamePageSession, card)
                    }
                }

                if (!hasScrolled) return

                val section = findSectionManager(adapterPosition)?.section
                val trackType = getTrackType(section)
                val isFromHomeFragment = parentFragment is HomeFragment
                when (trackType) {
                    TrackType.SIMILAR_ADS -> {
                        if (trackedTypeSet.contains(TrackType.SIMILAR_ADS).not()) {
                            // Reads the adapter item at position 1, not the viewed item. If that
                            // row is not an Advert, the callback returns and nothing is marked as
                            // tracked.
                            val item = adapter.getItem(1) as? Advert ?: return
                            mixpanelTracker.trackViewedSimilarAdsSection(item)
                            trackedTypeSet.add(TrackType.SIMILAR_ADS)
                        }
                    }

                    TrackType.FOR_YOU -> {
                        // The FOR_YOU, FOLLOWING and fallback events are sent only when the parent
                        // fragment is a HomeFragment.
                        if (trackedTypeSet.contains(TrackType.FOR_YOU).not() && isFromHomeFragment) {
                            mixpanelTracker.trackEventWithFeedVersion(
                                "Scrolled Home Page",
                                JSONObject().put("Tab", "for_you")
                            )
                            trackedTypeSet.add(TrackType.FOR_YOU)
                        }
                    }

                    TrackType.FOLLOWING -> {
                        if (trackedTypeSet.contains(TrackType.FOLLOWING)
                                .not() && isFromHomeFragment
                        ) {
                            mixpanelTracker.trackEventWithFeedVersion(
                                "Scrolled Home Page",
                                JSONObject().put("Tab", "following")
                            )
                            trackedTypeSet.add(TrackType.FOLLOWING)
                        }
                    }

                    else -> {
                        // Reached for a null track type, meaning an unknown source or no owning
                        // manager. It sends the tise_picks tab once.
                        if (trackedTypeSet.contains(TrackType.TISE_PICKS)
                                .not() && isFromHomeFragment
                        ) {
                            mixpanelTracker.trackEventWithFeedVersion(
                                "Scrolled Home Page",
                                JSONObject().put("Tab", "tise_picks")
                            )
                            trackedTypeSet.add(TrackType.TISE_PICKS)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Coming to rest at the top reports true to the filters callback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.canScrollVertically(-1).not()) {
                    filtersAccessCallbacks?.toggleFiltersAccessState(true)
                }
                binding.sectionsList.updateShadowVisibility(null, binding.shadow)
            }
        })

        // Delegates are injected before the adapter is attached on the next line.
        sectionsListDelegatesManagerProvider.injectDelegates(
            delegatesManager,
            sectionHeaderCallbacks,
            horizontalSectionItemClickListener,
            cardChipItemClickListener,
            sectionItemClickListener,
            playbackEventCallbacks,
            dividerItemCallback,
            feedItemClickListener,
            adItemClickCallback,
            userItemClickListener,
            listParentDelegate,
            udlClickListener
        )
        binding.sectionsList.adapter = adapter

        // Sections may be passed in via arguments
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("_sections", Section::class.java)
            } else {
                it.getParcelableArrayList<Section>("_sections")
            }
        }?.let {
            // Sections passed as the "_sections" argument are moved into the view model. The
            // argument is then removed so they are read only once.
            viewModel.sectionsData = it
            arguments?.remove("_sections")
        }

        viewModel.sectionsData?.let { sections ->
            arguments?.let { bundle ->
                if (!bundle.getBoolean("_sections_loaded", false)) {
                    // The flag is stored in the arguments, so later calls to onViewCreated do not
                    // load the stored sections again.
                    arguments?.putBoolean("_sections_loaded", true)

                    // load sections to fragment
                    loadSections(sections)
                }
            }
        }
        arguments?.getString("_page_name")?.let {
            // Null or empty page names are ignored.
            it.notNullOrEmpty { page -> viewModel.setFromPage(page) }
        }

        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SectionsListViewModel.Event.RewardMessage -> {
                    showMessageBar(event.message, IconMessage.Type.REWARD)
                }

                is SectionsListViewModel.Event.UpdateAdvertTranslations -> {
                    // A partial update keyed by "_update_advert_translations", so only that advert
                    // row is refreshed.
                    adapter.updateItemPartially(event.advert, "_update_advert_translations")
                }
                else -> Unit
            }
        }
        binding.swipeRefreshLayout.isEnabled = swipeRefreshable
    }

    override fun onResume() {
        super.onResume()
        // Starts playback for the visible video rows and then notifies the view model.
        toggleVideoPlaybacksInList(true)
        viewModel.onResume()
    }

    override fun onPause() {
        toggleVideoPlaybacksInList(false)
        // Playback stops and the global layout listener is removed before the view model hears of
        // the pause.
        binding.sectionsList.viewTreeObserver.removeOnGlobalLayoutListener(
            sectionsListGlobalLayoutListener
        )
        viewModel.onPause()
        super.onPause()
    }
    //endregion

    //region ItemListener overrides
    override fun onItemsLoaded(
        sectionManager: AbsSectionItemAdapterManager,
        items: List<Any>,
        extras: Map<String, Any>?
    ) {
        // On a manager's first delivery, its range is placed just after the nearest earlier placed
        // range. Items are then inserted at end + 1, the range grows and later ranges shift. For
        // example, if the previous range ends at 9, this one becomes start 10 and end 9; 6 items
        // go in at 10, end becomes 15 and later placed ranges move up by 6.
        val itemsCount = items.size
        val position = sectionManagers.indexOf(sectionManager)
        if (sectionManager.adapterStart == -1) {
            val initialPosition = getInitialSectionAdapterStartPosition(position)
            sectionManager.adapterStart = initialPosition + 1
            sectionManager.adapterEnd = initialPosition
        }

        // Registered for this manager before the rows are inserted.
        adapter.registerAdapterDataObserver(SectionsListItemsLoadedObserver(sectionManager, this))
        // Argument extras are added first and the manager's extras second, so manager keys win on
        // a clash.
        val adapterExtras = HashMap<String, Any>()
        extraAttributes?.let {
            adapterExtras.putAll(it)
        }
        extras?.let { adapterExtras.putAll(it) }

        val nextStart = sectionManager.adapterEnd + 1
        // If addItems returns false, the ranges stay untouched and onLoadComplete reports 0 rows
        // added.
        if (adapter.addItems(items, nextStart)) {
            sectionManager.adapterEnd += itemsCount // update end position & move the rest
            moveAllSectionsAfter(sectionManager, itemsCount)
            loadCallbacks?.onLoadComplete(
                sectionManager.section,
                adapter.itemCount,
                itemsCount,
                adapterExtras
            )
        } else {
            loadCallbacks?.onLoadComplete(
                sectionManager.section,
                adapter.itemCount,
                0,
                adapterExtras
            )
        }
    }

    override fun onItemLoadFailed(
        sectionManager: AbsSectionItemAdapterManager,
        statusCode: Int,
        errorMessage: String?
    ) {
        // Forwards the failure with the total row count and only the argument extras.
        loadCallbacks?.onLoadFailed(
            sectionManager.section,
            adapter.itemCount,
            statusCode,
            errorMessage,
            extraAttributes
        )
    }
    //endregion

    //region ItemStyleCallback overrides
    override fun getStyleForItemAt(adapterPosition: Int) =
        findSectionManager(adapterPosition)?.section?.style
            ?: Style("no_style", "no_style")

    //endregion

    fun isEmpty(predicate: (Any) -> Boolean): Boolean {
        // True when every row matches the predicate, so an empty adapter counts as empty. A
        // fragment that is detached, or whose parent is not added, also reports true.
        return if (isFragmentAndParentAdded()) {
            (adapter.items?.count(predicate) ?: 0) == adapter.itemCount
        } else {
            true
        }
    }

    fun isListLoading(): Boolean {
        // Reports false when detached; otherwise true while any manager is in the Busy state.
        return if (isFragmentAndParentAdded()) {
            sectionManagers.any { it.state == SectionAdapterManagerState.Busy }
        } else {
            false
        }
    }

    /**
     * Returns the first manager whose inclusive range holds the position. An empty range, where
     * end is below start, matches nothing.
     */
    internal fun findSectionManager(adapterPosition: Int) = sectionManagers.find { sm ->
        adapterPosition in (sm.adapterStart..sm.adapterEnd)
    }

    private fun findDelegate(adapterPosition: Int): AbsSectionItemAdapterDelegate? {
        // Resolves the row's view type, then the delegate for it. A delegate that is not an
        // AbsSectionItemAdapterDelegate gives null.
        return adapter.items?.let { delegatesManager.getItemViewType(it, adapterPosition) }?.let {
            delegatesManager.getDelegateForViewType(it) as? AbsSectionItemAdapterDelegate
        }
    }

    fun handleCardClick(card: Card) {
        // Card clicks are tracked only on the "discover" page, ignoring case.
        val isDiscoverPage = arguments
            ?.getString("_page_name")
            .equals("discover", ignoreCase = true)
        if (isDiscoverPage) {
            mixpanelTracker.trackCardClick(card)
        }
        // The "browse" card is handed to the host and never navigated.
        if (card.id == "browse") {
            callbacks?.onClickBrowseHexagon(card)
            return
        }

        // A universal link takes precedence over opening the card destination.
        card.universalLink?.let {
            appNavigator.navigate(it)
            return
        }
        // mRouter also copies "_page_name" into this destination's arguments.
        appNavigator.navigate(
            DestinationCard(
                card,
                card.id,
                card.title,
                fromPage = arguments?.getString("_page_name"),
                csReferrerName = arguments?.getString("_cs_referrer")
            )
        )
    }

    /**
     * Shifts every later manager that has been placed (adapterStart > -1) by offSet, for example
     * -3 after three rows are removed. Unplaced managers are skipped because they are positioned
     * from their neighbours when they first load.
     */
    private fun moveAllSectionsAfter(sectionManager: AbsSectionItemAdapterManager, offSet: Int) {
        val position = sectionManagers.indexOf(sectionManager)
        for (i in position + 1 until sectionManagers.size) {
            if (sectionManagers[i].adapterStart > -1) {
                sectionManagers[i].moveItemsBy(offSet)
            }
        }
    }

    fun deleteItem(item: Any) {
        // The position is looked up before removal, because the owning manager is found by it
        // afterwards.
        val position = adapter.getItemPosition(item)
        if (adapter.removeItem(item)) {
            // If only headers or nothing remain, the host is notified and the ranges are left as
            // they are.
            if (isAdapterEmptyOrOnlyContainsHeader()) {
                callbacks?.onSectionsEmptied(resultData)
            } else {
                // Otherwise the owning range shrinks by one from its end and later ranges move
                // back by one.
                findSectionManager(position)?.let { sectionManager ->
                    sectionManager.removeItemsFromEnd(1)
                    moveAllSectionsAfter(sectionManager, -1)
                }
            }
        }
    }

    private fun isAdapterEmptyOrOnlyContainsHeader(): Boolean {
        val items = adapter.items ?: return true
        // Only the first two items are inspected: an empty list, a single header, or two leading
        // headers all count as header-only.
        return when {
            items.isEmpty() -> true
            items.size == 1 && items[0] is SectionHeader -> true
            items.size > 1 && items[0] is SectionHeader && items[1] is SectionHeader -> true
            else -> false
        }
    }

    /**
     * Walks the visible positions from first to last, skips ones outside the adapter such as -1,
     * and toggles every holder type that supports playback.
     */
    private fun toggleVideoPlaybacksInList(play: Boolean) {
        // Toggle playback of videos in the visible items
        (binding.sectionsList.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            var pos = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            while (pos <= last) {
                if (pos in 0 until adapter.itemCount) {
                    binding.sectionsList.findViewHolderForAdapterPosition(pos)?.let { holder ->
                        (holder as? VideoInlineViewHolder)?.togglePlayback(play)
                        (holder as? FeedItemViewHolder)?.toggleVideoPlayback(play)
                        (holder as? FeedVideoViewHolder)?.togglePlayback(play)
                        (holder as? FullWidthCarouselAdapterDelegate.FullWidthCarouselViewHolder)?.apply {
                            togglePlayback(play)
                        }
                    }
                }
                // The explicit break ends the walk after the last visible position has been
                // handled.
                if (pos == last) {
                    break
                }
                pos += 1
            }
        }
    }

    internal fun requestBlockUser(advert: Advert) {
        // Runs in the fragment's lifecycleScope, so collection is cancelled when the fragment is
        // destroyed. Each emission goes to a collector that knows this fragment and the advert.
        lifecycleScope.launch {
            userRepository.blockUser(advert.userId).collect(
                SectionsListBlockUserCollector(this, this@SectionsListFragment, advert)
            )
        }
    }

    internal fun showMessageBar(message: String?, type: IconMessage.Type = IconMessage.Type.ERROR) {
        // Does nothing when detached. A null message becomes the generic something_went_wrong
        // string, and the bar is attached to the activity's content view.
        activity?.let {
            MessageBar(it).show(
                IconMessage(message ?: getString(R.string.something_went_wrong), type),
                it.findViewById(android.R.id.content)
            )
        }
    }

    internal fun subscribeUser(userId: String, userName: String, fromPage: String?) {
        // On success it shows the reward text, if there is one, then tracks the follow. Errors are
        // ignored.
        createUserSubscriptionUseCase(
            lifecycleScope, userId, userName, fromPage,
            object : CreateSubscriptionUseCase.Callback {
                override fun onSubscribed(reward: Reward?) {
                    reward?.text?.let { message ->
                        showMessageBar(
                            message,
                            type = IconMessage.Type.REWARD
                        )
                    }
                    appsFlyerEventTracker.trackFollowedTiser()
                }

                override fun onError(errorMessage: String?) {
                    // no op
                }
            }
        )
    }

    internal fun unSubscribeUser(userId: String, userName: String, fromPage: String?) {
        // The outcome is handled by SectionsListUnsubscribeCallback.
        deleteUserSubscriptionUseCase(
            lifecycleScope, userId, userName, fromPage,
            SectionsListUnsubscribeCallback()
        )
    }

    internal fun openFullScreenVideo(card: Card) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        // The video URL is put as a Parcelable extra under "_video_uri"; a card without video puts
        // a null extra.
        intent.putExtra("_video_uri", card.video?.url as Parcelable?)
        startActivity(intent)
        // Fades the player in and gives the outgoing screen no animation.
        activity?.overridePendingTransition(R.anim.fade_in, 0)
    }
}
