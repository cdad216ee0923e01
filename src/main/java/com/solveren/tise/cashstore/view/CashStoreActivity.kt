/*
 * Runs the cash store screen. It shows one set of products in two places: a two-column grid, and a
 * pager inside a bottom sheet that is always expanded or collapsed. onCreate wires the views, then
 * setupData registers LiveData observers and starts the first fetch, and setEventObservers routes
 * the view model's one-shot events to UI actions. Each products emission is appended to both
 * adapters, so list positions double as pager positions, and scroll and page listeners keep the
 * two in step. The shared fields referrer, bottomSheet and viewedLargeCouponAdapterPositions are
 * read across these callbacks, so setupBottomSheet must run before the pager or any event touches
 * bottomSheet.
 */
package com.solveren.tise.cashstore.view

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AbsFragmentPagerAdapter
import com.solveren.tise.cashstore.viewmodel.CashStoreViewModel
import com.solveren.tise.commons.CashStoreExtras
import com.solveren.tise.databinding.ActivityCashStoreBinding
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.setSystemUIColor
import com.solveren.tise.player.VideoPlayerActivity
import com.solveren.tise.prompts.view.FullScreenPromptActivity
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.EndlessRecyclerViewScrollListener
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashSet

/**
 * Cash store's main screen.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class CashStoreActivity : Hilt_CashStoreActivity(), ProductsListAdapter.OnItemInteractListener {
    /**
     * Sent as sourcePage with tracking events. It starts as the CS value, may be replaced by the
     * "_referrer" extra, and goes back to CS when the sheet collapses or a pager page is selected
     * while the sheet is expanded.
     */
    private var referrer = CashStoreExtras.Referrer.CS.r

    /**
     * Only read in this file, by onLoadMore, which skips requesting another page while it is true.
     */
    internal var isLoadingList = false

    /**
     * Starts with an empty list and is filled by the products observer; as the
     * OnItemInteractListener, this activity receives onClickProduct.
     */
    private val productsListAdapter: ProductsListAdapter by lazy {
        ProductsListAdapter(this, arrayListOf(), this)
    }

    /**
     * Keeps its own product list, separate from the list adapter's, which gets the same batches in
     * the same order.
     */
    private val pagerAdapter: ProductPagerAdapter by lazy { ProductPagerAdapter(supportFragmentManager) }
    /**
     * Pager positions already tracked as "Viewed Full Coupon", so that showing a page again is
     * reported with samePageSession = true.
     */
    private val viewedLargeCouponAdapterPositions: HashSet<Int> by lazy { hashSetOf() }
    internal val viewModel: CashStoreViewModel by viewModels()
    private lateinit var binding: ActivityCashStoreBinding

    /**
     * Assigned in setupBottomSheet; onPageSelected, onBackPressed, onWindowFocusChanged and
     * collapseBottomSheet all read it, so it must be set before they run.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<*>

    /**
     * Runs initial cashstore product fetch from the back end
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A "_referrer" extra overrides the default source page for tracking; without it the CS
        // value stays.
        intent.extras?.let {
            it.getString("_referrer")?.let { referrer ->
                this.referrer = referrer
            }
        }
        viewModel.trackEventOnMixpanel("Opened Cash Store")
        viewModel.trackEventOnAppsFlyer("cash_store_opened")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This may defer its work until the grid has a width.
        setupRecyclerView()
        binding.cashstoreProductsSwipeRefresh.setOnRefreshListener {
            // The refresh spinner is turned off again in the products observer when the next list
            // arrives.
            viewModel.refresh()
        }
        // setupBottomSheet assigns bottomSheet, which the pager's page listener from setupPager
        // reads.
        setupBottomSheet()
        setupPager()
        binding.purchaseHistory.setOnClickListener {
            showReceipts()
        }
        binding.btnHowToEarnTiseCash.setOnClickListener {
            openCashStoreFullscreenPrompt("view_cash_store_info")
            viewModel.trackEventOnMixpanel("Clicked Info Button")
        }
        binding.btnClosePager.setOnClickListener { collapseBottomSheet() }
        // Data observers and the first fetch come after the views and adapters they update are in
        // place.
        setupData()
        setEventObservers()
    }

    /**
     * Sets up the observers which react to various viewmodel events and updates the ui
     *
     */
    private fun setEventObservers() {
        viewModel.isCashStoreAvailable.observe(this) {
            // The "unavailable" label is the inverse of availability: true hides it, false shows
            // it.
            binding.lblCashStoreUnavailable.visibility = if (it) View.GONE else View.VISIBLE
        }
        viewModel.event.observe(this) {
            when (it) {
                is CashStoreViewModel.Event.ToggleLoading -> {
                    val resource = if (it.show) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.cashStoreLoadProgress.visibility = resource
                }
                is CashStoreViewModel.Event.ShowProduct -> {
                    openProductsPager(it.product)
                    // Clearing the action keeps the launch intent from being acted on again by
                    // later checks of intent.action.
                    intent.action = null
                }
                is CashStoreViewModel.Event.ClearList -> {
                    productsListAdapter.clear()
                    // LiveData observers run on the main thread, so runOnUiThread here runs the
                    // block straight away.
                    runOnUiThread { pagerAdapter.clear() }
                }
                is CashStoreViewModel.Event.Error -> {
                    // An empty or null message falls back to the generic error string, so the
                    // value passed on below is never null.
                    val message =
                        if (it.message.isNullOrEmpty()) getString(R.string.something_went_wrong) else it.message
                    MessageBar(this).show(
                        IconMessage(
                            message = message!!, type = IconMessage.Type.ERROR
                        ), findViewById(android.R.id.content)
                    )
                }
                is CashStoreViewModel.Event.PurchaseComplete -> {
                    onPurchaseComplete(it.beforePurchase, it.afterPurchase)
                }
                is CashStoreViewModel.Event.VideoPlayback -> {
                    // Playback needs a product; an event without one is ignored.
                    it.product?.let { product ->
                        onRequestVideoPlayback(
                            product,
                            it.seekPosition
                        )
                    }
                }
                is CashStoreViewModel.Event.CollapseBottomSheet -> {
                    collapseBottomSheet()
                }
                is CashStoreViewModel.Event.OpenURL -> {
                    openUrl(it.url)
                }
                is CashStoreViewModel.Event.RewardMessage -> {
                    showRewardOrOpenDeepLink(message = it.message, deepLink = it.deepLink)
                }
                is CashStoreViewModel.Event.TrackMixpanelEvent -> {
                    // Forwards the view model's tracking request with the current referrer, and
                    // only when a product is attached.
                    it.product?.let { product ->
                        viewModel.trackEventOnMixpanel(
                            samePageSession = null,
                            mixpanelEvent = it.event,
                            sourcePage = referrer,
                            product = product
                        )
                    }
                }
                is CashStoreViewModel.Event.ShowCashStorePrompt -> {
                    openCashStoreFullscreenPrompt("first_cash_store_view")
                }
                is CashStoreViewModel.Event.StartMembershipPurchase -> {
                    startMembershipPurchase()
                }
                is CashStoreViewModel.Event.MarkProductAsSeen -> {
                    productsListAdapter.markProductSeen(it.product)
                }
            }
        }
    }

    /**
     * Shows the reward message if there is one, and opens the deep link once it is dismissed.
     * Without a message the deep link is opened right away.
     */
    private fun showRewardOrOpenDeepLink(message: String?, deepLink: String?) {
        // With message "Bought!" and a deep link, the bar shows for 2000 ms; either dismissal or
        // timeout calls back here with a null message, which takes this branch and navigates to
        // the link.
        if (message.isNullOrEmpty()) {
            if (!deepLink.isNullOrEmpty()) {
                appNavigator.navigate(Uri.parse(deepLink))
            }
        } else {
            MessageBar(this).show(
                IconMessage(
                    message = message, type = IconMessage.Type.REWARD
                ), findViewById(android.R.id.content), cancelAfterMillis = 2000L, onDismiss = {
                    showRewardOrOpenDeepLink(
                        message = null,
                        deepLink = deepLink
                    )
                }, onTimeout = {
                    showRewardOrOpenDeepLink(message = null, deepLink = deepLink)
                }
            )
        }
    }

    /**
     * Adds all the products that were fetched earlier to the list and pager
     * Refreshes the tise cash balance
     *
     */
    private fun setupData() {
        viewModel.tiseCash.observe(this) {
            // A null balance is shown as 0; a balance of 150 becomes the diamond glyph, a space
            // and "150", set on both the toolbar subtitle and the pager title.
            val diamonds = "${getString(R.string.fa_diamond)} ${it ?: 0}"
            supportActionBar?.subtitle = diamonds
            binding.titlePagerCashstore.text = diamonds
        }

        viewModel.products.observe(this) { products ->
            binding.cashstoreProductsSwipeRefresh.isRefreshing = false
            // Each emission is appended, not swapped in, so emptying the adapters before a reload
            // depends on the ClearList event.
            productsListAdapter.addItems(products)
            runOnUiThread { pagerAdapter.addItems(products) }
            // "_open_all" opens the pager at the first product and then clears the action so later
            // pages do not reopen it; "_open_all_purchased" opens the receipts.
            when (intent.action) {
                "_open_all" -> {
                    openProductsPager(productsListAdapter.getItems()[0])
                    intent.action = null
                }
                "_open_all_purchased" -> {
                    showReceipts()
                }
            }
        }

        // The balance is requested on every creation, independently of which products are fetched
        // below.
        viewModel.getTiseCash()

        // With a "_product_id" extra, only a single product is fetched and only when the action is
        // "_open_product"; with the id but another action neither fetch runs here. Without the id,
        // the full list is requested.
        if (intent.extras?.containsKey("_product_id") == true) {
            intent.extras?.getString("_product_id")?.let { productId ->
                if ("_open_product" == intent.action) {
                    viewModel.getProduct(productId)
                }
            }

        } else {
            viewModel.getProducts()
        }
    }

    /**
     * Sets up the bottom sheet and the callback reacting to its state changes and sliding
     *
     */
    @SuppressLint("SwitchIntDef")
    private fun setupBottomSheet() {
        bottomSheet = BottomSheetBehavior.from(binding.productPagerBottomSheet)
        bottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Both colors are resolved once, when the callback is created, and are reused on every
            // slide.
            val systemUIStartColor =
                Commons.getResolvedAttr(this@CashStoreActivity, R.attr.colorPrimaryDark).data
            val systemUITargetColor =
                ContextCompat.getColor(this@CashStoreActivity, R.color.deep_black)

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Collapsing ends any externally referred session, so later tracking reports
                    // the cash store itself as the source.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (referrer != CashStoreExtras.Referrer.CS.r)
                            referrer = CashStoreExtras.Referrer.CS.r
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Any user drag snaps the sheet back to expanded, so it only collapses
                        // when code sets the state, as collapseBottomSheet does.
                        this@CashStoreActivity.bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset blends each ARGB channel: 0 gives the primary dark color, 1 gives
                // deep black, and 0.5 lands halfway between them.
                val interpolatedColor =
                    ArgbEvaluator().evaluate(slideOffset, systemUIStartColor, systemUITargetColor)
                window.setSystemUIColor(interpolatedColor as Int, false)
            }

        })
    }

    /**
     * Sets up the recycler view by creating a grid layout manager with a scroll listener with handlers for viewing the
     * products from the back end.
     * If the recycler view has not been laid out yet (its width is zero), the setup is retried
     * once the first global layout has happened.
     */
    internal fun setupRecyclerView() {
        binding.cashstoreProducts.apply {
            // Before the first layout the width is 0. The listener removes itself before calling
            // back in, so each wait fires once; if the width is still 0 it simply waits again.
            if (width == 0) {
                viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setupRecyclerView()
                    }
                })
            } else {
                // The layout manager is set up first because the scroll listener needs it to find
                // visible positions.
                val gridLayoutManager = setupLayoutManager()
                addItemDecoration(CustomSpacesItemDecoration())
                adapter = productsListAdapter
                // With no item animator, item updates are redrawn in place without change
                // animations.
                itemAnimator = null
                setupScrollListener(gridLayoutManager)
            }
        }
    }

    /**
     * Attaches the scroll listener which handles pagination and UI updates when scrolling
     *
     * @param gridLayoutManager
     */
    private fun setupScrollListener(gridLayoutManager: GridLayoutManager) {
        val scrollListener = object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // The false argument is passed to getProducts as is; the page numbers from the
                // base listener are not used.
                if (!isLoadingList) viewModel.getProducts(false)
            }

            override fun onViewItem(samePageSession: Boolean, adapterPosition: Int) {
                onViewProduct(samePageSession, adapterPosition)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Scroll callbacks can still arrive while the activity is going away; they are
                // dropped so that the pager is not touched.
                if (isDestroyed || isFinishing) return
                // The pager is only synced when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleIndex = gridLayoutManager.findFirstVisibleItemPosition()
                    val lastVisibleIndex = gridLayoutManager.findLastVisibleItemPosition()
                    probablyAdjustPagerCurrentItem(firstVisibleIndex, lastVisibleIndex)
                }
                // The base class still gets the call, so its paging and view tracking keep
                // working.
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        binding.cashstoreProducts.apply {
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }

    /**
     * Sets up the layout manager for viewing the products in the list
     *
     * @return
     */
    private fun setupLayoutManager(): GridLayoutManager {
        // Two columns. View type 1 takes one column and every other type spans both; for example a
        // product card at type 1 sits beside another, while a type 2 item fills the row.
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (1 == productsListAdapter.getItemViewType(position)) {
                    1
                } else {
                    2
                }
            }
        }
        binding.cashstoreProducts.layoutManager = gridLayoutManager
        return gridLayoutManager
    }

    /**
     * Moves the product pager to the item in the middle of the visible range of the list,
     * if both positions are within the pager's range
     *
     * @param firstVisibleItemPosition [Int] position of the first visible item
     * @param lastVisibleItemPosition [Int] position of the last visible item
     */
    internal fun probablyAdjustPagerCurrentItem(
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int
    ) {
        // Both ends must be valid pager indices, so an empty pager or a list row past the pager's
        // count leaves the pager alone.
        if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= pagerAdapter.count
            || lastVisibleItemPosition < 0 || lastVisibleItemPosition >= pagerAdapter.count
        ) return
        // For first 4 and last 7, integer division gives (4 + 7) / 2 = 5.
        val pagerItem: Int =
            (firstVisibleItemPosition + lastVisibleItemPosition) / 2
        runOnUiThread { binding.productPager.setCurrentItem(pagerItem, false) }
    }

    /**
     * Adds product view pager and attaches listeners for moving between items in the pager and the list
     *
     */
    private fun setupPager() {
        binding.productPager.apply {
            // Keeps up to ten pages on each side of the current one alive, so nearby coupons are
            // not recreated while swiping.
            offscreenPageLimit = 10
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // setCurrentItem calls made while the sheet is collapsed, such as the scroll
                    // sync, land here too; this check keeps them from being tracked or marked
                    // seen.
                    if (BottomSheetBehavior.STATE_EXPANDED != bottomSheet.state) return
                    (adapter as ProductPagerAdapter? ?: return).getProduct(position)?.let {
                        // A position of -1 is passed because the pager index is not a list index.
                        productsListAdapter.markProductSeen(product = it, position = -1, shouldUpdateUI = true)
                        if (referrer != CashStoreExtras.Referrer.CS.r) {
                            referrer = CashStoreExtras.Referrer.CS.r
                        }
                        // The first time a page is shown this is false; after position 3 has been
                        // viewed once, later visits to 3 report true.
                        val isFullScreenRepeatCoupon = viewedLargeCouponAdapterPositions.contains(position)
                        viewModel.trackEventOnMixpanel(
                            samePageSession = isFullScreenRepeatCoupon,
                            mixpanelEvent = "Viewed Full Coupon",
                            sourcePage = referrer,
                            product = it
                        )
                        viewedLargeCouponAdapterPositions.add(position)
                    }
                    // Fetches ahead when fewer than 5 pages remain: with 20 pages, selecting
                    // position 16 leaves 4 and triggers a request. This only runs while the sheet
                    // is expanded, because of the early return above.
                    if ((pagerAdapter.count - position) < 5) {
                        viewModel.getProducts()
                    }
                }
            })
            // Horizontal padding with clipping off lets the neighbouring pages show at the edges,
            // and the page gap is a quarter of that padding.
            clipToPadding = false
            val pagerMargin = resources.getDimensionPixelSize(R.dimen._12sdp)
            setPadding(pagerMargin, 0, pagerMargin, pagerMargin)
            pageMargin = pagerMargin / 4
            adapter = pagerAdapter
        }
    }

    /**
     * Opens the bottom sheet pager at the given product, if the pager holds it
     *
     * @param product [Product] to be shown
     */
    private fun openProductsPager(product: Product) {
        // The pager is searched by product id; a product it does not hold leaves the sheet closed
        // and sends no tracking.
        val productPosition = pagerAdapter.getProductPosition(product)
        if (productPosition != -1) {
            // The page is set while the sheet may still be collapsed, so onPageSelected returns
            // early; this is why this method sends the "Viewed Full Coupon" event itself, as a new
            // session.
            binding.productPager.setCurrentItem(productPosition, false)
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            viewModel.trackEventOnMixpanel(
                samePageSession = false,
                mixpanelEvent = "Viewed Full Coupon",
                sourcePage = referrer,
                product = product
            )
        }
    }

    /**
     * Shows bottom all the CS receipts for products that were purchased.
     *
     */
    private fun showReceipts() {
        supportFragmentManager.beginTransaction().also {
            // Adds the receipts fragment on top of the container under the tag that
            // onWindowFocusChanged, onBackPressed and collapseBottomSheet use to find it; the back
            // stack entry lets back remove it.
            val storeReceiptsFragment = StoreReceiptsFragment.newInstance()
            it.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            it.add(
                R.id.fragment_container,
                storeReceiptsFragment,
                "StoreReceiptsFragment"
            )
            it.addToBackStack(null)
            it.commit()
        }
    }

    /**
     * Navigates to the fullscreen prompt screen for the given action.
     *
     * @param action [String] the action to show
     */
    private fun openCashStoreFullscreenPrompt(action: String) {
        val intent = Intent(this, FullScreenPromptActivity::class.java)
        // The prompt screen reads which prompt to show from the "_action" extra, for example
        // "view_cash_store_info" or "first_cash_store_view".
        intent.putExtra("_action", action)
        resultViewCashStoreFullScreenPromptLauncher.launch(intent)
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.nothing)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val resultViewCashStoreFullScreenPromptLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Only RESULT_OK is handled; a dismissed prompt id takes precedence over a
                // returned action when both extras are present.
                when {
                    // if the view prompt activity returns a prompt id, then execute the dismiss action
                    data != null && data.hasExtra("_dismiss_prompt_id") -> {
                        viewModel.dismissPrompt(data.getStringExtra("_dismiss_prompt_id"))
                    }
                    data != null && data.hasExtra("_result_action") -> {
                        // From API 33 the typed getParcelableExtra is used; older versions cast
                        // instead, and anything that is not a Prompt.Action becomes null before
                        // being passed on.
                        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra("_result_action", Prompt.Action::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<Parcelable>("_result_action") as? Prompt.Action
                        }
                        viewModel.handlePromptAction(action)
                    }
                }
            }
        }

    /**
     * Colors the system UI deep black when the product pager or the receipts bottom sheet is expanded
     *
     * @param hasFocus
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The receipts fragment only counts when it is added and has a view, so its sheet
            // state is only read from a live fragment.
            val storeFragment =
                (supportFragmentManager.findFragmentByTag("StoreReceiptsFragment") as? StoreReceiptsFragment)
                    .takeIf { it?.isAdded == true && it.view != null }
            // When the window regains focus with either sheet expanded, the bars are set to deep
            // black.
            if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED || storeFragment?.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED) {
                window.setSystemUIColor(
                    ContextCompat.getColor(
                        this@CashStoreActivity,
                        R.color.deep_black
                    )
                )
            }
        }
    }

    /**
     * Overrides the default back behavior and hides the bottom sheet or the receipts fragment when one
     * of them is opened.
     *
     */
    override fun onBackPressed() {
        // Back closes the expanded pager sheet first, then lets the receipts fragment handle it,
        // and only then finishes with the exit animation.
        if (BottomSheetBehavior.STATE_EXPANDED == bottomSheet.state) {
            collapseBottomSheet()
            return
        }
        val storeFragment =
            supportFragmentManager.findFragmentByTag("StoreReceiptsFragment")
        val hasHandledBack = (storeFragment as? StoreReceiptsFragment)?.onBackPressed()
        if (true == hasHandledBack) return
        super.onBackPressed()
        overridePendingTransition(0, R.anim.exit_from_top)
    }

    /**
     * Launches the bottom sheet product viewer when a product in the list is clicked.
     *
     * This also tells all the products in the list to release the exoplayer that is used for autoplaying.
     *
     * @param storeProduct [Product] to be shown when full screen pager is opened
     */
    override fun onClickProduct(storeProduct: Product) {
        // Not-yet-bound positions give a null view holder, so only banner holders currently
        // attached have their player released before the pager opens.
        for (i in 0 until productsListAdapter.itemCount) {
            val viewHolder = binding.cashstoreProducts.findViewHolderForAdapterPosition(i)
            if (viewHolder is ProductsListAdapter.ProductBannerViewHolder) {
                viewHolder.releaseExoPlayer()
            }
        }
        openProductsPager(storeProduct)
    }

    /**
     * Tracks the viewed coupon and updates the "seen" state of the product to true
     *
     * @param sameOrNewSession [Boolean]
     * @param adapterPosition [Int] position of the item within the adapter range
     */
    internal fun onViewProduct(sameOrNewSession: Boolean, adapterPosition: Int) {
        // An out-of-range position returns without tracking.
        val product: Product = productsListAdapter.getItems().getOrNull(adapterPosition) ?: return
        // Every view is tracked with CS as the source, whatever the current referrer is.
        viewModel.trackEventOnMixpanel(
            samePageSession = sameOrNewSession,
            mixpanelEvent = "Viewed Small Coupon",
            sourcePage = CashStoreExtras.Referrer.CS.r,
            product = product
        )
        // The seen flag is only set once; products already seen are tracked but not sent to the
        // view model again.
        if (product.isSeen) return
        viewModel.markProductAsSeen(product)
    }

    /**
     * Replaces the purchased product in the list and pager adapters and, after a delay,
     * shows a dialog for the user to rate the app
     *
     * @param previousProductState [Product] object before it was purchased
     * @param currentProductState [Product] object from the api response after purchase
     */
    private fun onPurchaseComplete(
        previousProductState: Product,
        currentProductState: Product
    ) {
        // Both adapters swap the pre-purchase product for the post-purchase one, so the list and
        // pager show the new state.
        productsListAdapter.updateItem(previousProductState, currentProductState)
        pagerAdapter.updateItem(previousProductState, currentProductState)
        // The rating dialog is opened 2000 ms after the purchase.
        delayOnLifecycle(2000L) {
            openAppRatingDialog(true)
        }
    }

    /**
     * Navigates to the video playback screen with the coupon's video e uri
     *
     * @param storeProduct [Product] whose coupon has the video
     * @param currentPlaybackPosition [Long] the position of the video which has to be played
     */
    private fun onRequestVideoPlayback(storeProduct: Product, currentPlaybackPosition: Long?) {
        viewModel.trackEventOnMixpanel(
            samePageSession = null,
            mixpanelEvent = "Viewed Video on Coupon",
            sourcePage = referrer,
            product = storeProduct
        )
        val intent = Intent(this, VideoPlayerActivity::class.java)
        intent.putExtra("_video_uri", storeProduct.coverVideoUri)
        // The position extra is only added when known; without it the player gets just the video
        // uri.
        if (null != currentPlaybackPosition) {
            intent.putExtra("_current_playback_position", currentPlaybackPosition)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.fade_in, 0)
    }

    /**
     * Opens the given url through the app navigator
     *
     * @param url [Uri] to be launched
     */
    private fun openUrl(url: Uri?) {
        // A null url returns without navigating.
        appNavigator.navigate(url ?: return)
    }

    /**
     * Helper method to collapse the bottom sheet
     *
     */
    private fun collapseBottomSheet() {
        val storeFragment =
            supportFragmentManager.findFragmentByTag("StoreReceiptsFragment")
        // While the receipts fragment exists, only its own sheet is collapsed and this activity's
        // sheet state is left unchanged.
        if (storeFragment is StoreReceiptsFragment) {
            storeFragment.collapseBottomSheet()
        } else {
            bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Calls {@link CashStoreViewModel.onResume} when user resumes activity
     *
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onNewMembership() {
        // Forwards the membership change to the pager page currently shown, but only when it is an
        // added, visible StorePagerItemFragment with a view, and then calls the base behaviour.
        binding.productPager.adapter?.let {
            val storePagerFragment =
                (it as AbsFragmentPagerAdapter).registeredFragment.get(binding.productPager.currentItem)
                    .takeIf { e -> e?.isAdded == true && e.view != null && e is StorePagerItemFragment }
            if (storePagerFragment?.isVisible == true) {
                (storePagerFragment as? StorePagerItemFragment)?.onNewMembership()
            }
        }
        super.onNewMembership()
    }

    /**
     * Pager pages are built from the products list: getItem makes a StorePagerItemFragment for the
     * product at that index.
     */
    class ProductPagerAdapter(fm: FragmentManager?) :
        AbsFragmentPagerAdapter(fm!!, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        val products = arrayListOf<Product>()

        /**
         * Appends, never replaces, and notifies so the pager count grows.
         */
        fun addItems(products: List<Product>) {
            this.products.addAll(products)
            notifyDataSetChanged()
        }

        /**
         * Compares by id, so a product object whose fields changed is still found; returns -1 when
         * no id matches.
         */
        fun getProductPosition(product: Product): Int {
            for (i in this.products.indices) {
                if (this.products[i].id == product.id) {
                    return i
                }
            }
            return -1
        }

        /**
         * Out-of-range positions give null instead of throwing.
         */
        fun getProduct(position: Int): Product? {
            return products.getOrNull(position)
        }

        override fun getCount(): Int = products.size

        override fun getItem(position: Int): Fragment = StorePagerItemFragment.newInstance(
            storeProduct = products[position]
        )

        fun clear() {
            products.clear()
            notifyDataSetChanged()
        }

        /**
         * Unlike getProductPosition, indexOf matches by equality; when no element equals oldItem
         * the list is left as it is.
         */
        fun updateItem(oldItem: Product, newItem: Product) {
            val previousProductPosition = products.indexOf(oldItem)
            if (previousProductPosition != -1) {
                products[previousProductPosition] = newItem
            }
        }
    }

    /**
     * Adds spacing only around items of view types 1 and 2.
     */
    private inner class CustomSpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            // Views being removed can report NO_POSITION; they get no offsets.
            if (RecyclerView.NO_POSITION == adapterPosition) return
            if (productsListAdapter.getItemViewType(adapterPosition) == 1 || productsListAdapter.getItemViewType(
                    adapterPosition
                ) == 2
            ) {
                val space = resources.getDimensionPixelSize(R.dimen._10sdp)
                val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                // For a type 1 item (span size 1) the total is 2, and for a type 2 item (span size
                // 2) it is 4.
                val totalSpanSize = layoutParams.spanSize * 2
                val spanIndex = layoutParams.spanIndex
                // With space 20: the left type 1 column gets left 20 and right 10, the right
                // column left 10 and right 20, which gives a gap of 20 in the middle. A full-width
                // type 2 item gets 20 on both sides.
                outRect.left = space - spanIndex * space / totalSpanSize
                outRect.right =
                    if (productsListAdapter.getItemViewType(adapterPosition) == 2) outRect.left else (spanIndex + 1) * space / totalSpanSize
                outRect.bottom = space
            }
        }
    }
}
