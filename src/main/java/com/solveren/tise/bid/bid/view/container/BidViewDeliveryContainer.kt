/*
 * Shows and edits the delivery part of a bid form by rendering the view model's LiveData streams
 * into one inflated layout. A preflight result decides which picker rows (shipping provider,
 * address, pickup point, timeslot) are visible and what they say, and later streams fill in the
 * chosen values, progress, errors and descriptions. User actions go the other way: row clicks, the
 * fallback switch and the delivery-method tabs call back into the view model. Links and map
 * targets are handed to an outside listener, which is set with setActionListener. All wiring
 * starts in readyToObserve, so nothing updates until it has been called.
 */
package com.solveren.tise.bid.bid.view.container

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.solveren.tise.R
import com.solveren.tise.bid.bid.helpers.BidViewDeliveryMethod
import com.solveren.tise.bid.bid.helpers.BidViewDeliveryMethodToggleItem
import com.solveren.tise.bid.bid.viewmodel.BidViewModel
import com.solveren.tise.bid.bid.viewmodel.BidViewModel.Field
import com.solveren.tise.bid.respond.view.containers.DeliveryInstructionsView
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.LayoutBidViewDeliveryInfoBinding
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.navigator.route.destination.DestinationMap
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.TiseCustomHtmlTagHandler
import com.solveren.tise.widgets.ConstraintLayoutWithViewModel
import com.solveren.tise.widgets.TiseInfoIconActionLayout
import com.solveren.tise.widgets.TiseStatusLayout

class BidViewDeliveryContainer @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ConstraintLayoutWithViewModel<BidViewModel>(context, attrs, defStyleAttr) {

    /**
     * Links the view-model fields that have their own row to that row, so progress and error
     * events can find it; any field not in the map, such as DEFAULT, looks up to null and is
     * skipped by the null-safe calls.
     */
    private val fieldToViewMap : Map<BidViewModel.Field?, TiseInfoIconActionLayout?>
    private val binding = LayoutBidViewDeliveryInfoBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Every call through this is null-safe, so links, scroll requests and map taps before
     * setActionListener are dropped silently.
     */
    private var listener: BidViewDeliveryContainerListener? = null
    /**
     * Keeps the current tab listener so the next toggle rebuild can remove it; without this,
     * listeners would pile up across emissions and each would report selections.
     */
    private var deliveryMethodTabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * One shared instance, so the fallbackLocationState observer can detach it and reattach the
     * same one around a programmatic change.
     */
    private val fallbackLocationCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel?.onFallbackLocationToggleStateChange(isChecked)
    }
    init {
        fieldToViewMap = mapOf(
                Field.ADDRESS to binding.layoutSelectAddress,
                Field.SHIPPING_PROVIDER to binding.layoutSelectShippingProvider,
                Field.LOCATION to binding.layoutSelectPickupPoint,
                Field.TIMESLOT to binding.layoutSelectTimeslot
        )
    }

    interface BidViewDeliveryContainerListener {
        fun openUrl(uri: Uri)
        fun scrollToLayout(layout: View)
        fun navigateToMap(destinationMap: DestinationMap)
    }

    fun setActionListener(listener: BidViewDeliveryContainerListener) {
        this.listener = listener
    }

    /**
     * Registers every observer against the given lifecycle; if viewModel is null when this runs,
     * nothing is observed at all.
     */
    override fun readyToObserve(lifecycleOwner: LifecycleOwner) {
        viewModel?.preflightLD?.observe(lifecycleOwner, Observer {
            setFields(it)
        })

        viewModel?.selectedShippingProvider?.observe(lifecycleOwner, Observer {
            binding.layoutSelectShippingProvider.setInfo(it?.name)
        })

        viewModel?.selectedAddress?.observe(lifecycleOwner, Observer {
            setAddress(it)
        })

        viewModel?.selectedTimeslot?.observe(lifecycleOwner, Observer {
            binding.layoutSelectTimeslot.setInfo(it?.label)
        })

        viewModel?.selectedLocation?.observe(lifecycleOwner, Observer {
            binding.layoutSelectPickupPoint.setInfo(it?.name)
        })

        viewModel?.fallbackLocationState?.observe(lifecycleOwner, Observer { fallbackLocationEnabled ->
            binding.switchFallbackLocation.apply {
                // The listener is removed while the state is written, so that pushing the view
                // model's own value into the switch is not sent back to it as a user toggle.
                setOnCheckedChangeListener(null)
                isChecked = fallbackLocationEnabled
                setOnCheckedChangeListener(fallbackLocationCheckedChangeListener)
            }
        })

        // For a meeting, the card drops the logo and shows a fixed title plus an HTML text built
        // around the advert location's label.
        viewModel?.meetDescription?.observe(lifecycleOwner, Observer {description->
            binding.imgShippingProviderLogo.visibility = View.GONE
            binding.textShippingProviderTitle.run {
                visibility = View.VISIBLE
                text = this.resources.getString(description.textRes)
            }
            binding.textShippingProviderDescription.run {
                this.text = HtmlCompat.fromHtml(this.resources.getString(R.string.purchase_view__delivery__item_location,description.advertLocation.label),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,null,
                    object : TiseCustomHtmlTagHandler(){
                        // The custom tag handler asks for spans per tag; each one is a clickable
                        // span that opens a map centred on the advert location, widened by its
                        // radius.
                        override fun getSpans(index: Int, tag: String): MutableList<Any> {
                            val linkSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val args = DestinationMap(
                                        latlng      = LatLng(description.advertLocation.lat, description.advertLocation.long),
                                        extraRadius = description.advertLocation.radius
                                    )
                                    listener?.navigateToMap(args)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = true
                                    ds.color = ContextCompat.getColor(this@run.context, R.color.neutral_20)
                                }
                            }
                            return arrayListOf(linkSpan)
                        }
                    })
                // Without a link movement method, clickable spans in a TextView draw but do not
                // receive taps.
                this.movementMethod = LinkMovementMethod.getInstance()
                visibility = View.VISIBLE
            }
            binding.cardShippingProviderDescriptionWrapper.visibility = View.VISIBLE

            // The top margin depends on whether the tab wrapper is visible at the moment this
            // fires, so it follows whatever the last deliveryMethodToggle emission left.
            if(binding.tabLayoutWrapper.visibility == View.VISIBLE) {
                adjustCardShippingProviderDescriptionWrapperTopMargin(
                        this.resources.getDimensionPixelSize(R.dimen._8px)
                )
            } else {
                adjustCardShippingProviderDescriptionWrapperTopMargin(
                        this.resources.getDimensionPixelSize(R.dimen._0dp)
                )
            }
        })

        viewModel?.instructions?.observe(lifecycleOwner, Observer {list->
            binding.layoutShippingInstructions.run {
                updateWith(list)
                // The callback is set again on each emission and replaces the previous one, so
                // opened URLs always reach the current listener.
                setCallback(object : DeliveryInstructionsView.Callback {
                    override fun openUrl(url: String) {
                        listener?.openUrl(Uri.parse(url))
                    }
                })
            }
        })

        viewModel?.optionalFieldsHidden?.observe(lifecycleOwner, Observer { shouldHideFields ->
            // False leaves the rows as the preflight's fields set them.
            if (shouldHideFields == true) {
                binding.layoutSelectShippingProvider.visibility = View.GONE
                binding.layoutSelectAddress.visibility = View.GONE
                binding.layoutSelectPickupPoint.visibility = View.GONE
                binding.layoutSelectTimeslot.visibility = View.GONE
            }
        })

        viewModel?.deliveryMethodToggle?.observe(lifecycleOwner, Observer { toggleItems ->
            initiateDeliveryMethodToggle(toggleItems)
        })

        viewModel?.uiState?.observe(lifecycleOwner, Observer {
            if(it is BidViewModel.UIState.ToggleProgress) {
                // DEFAULT and DELIVERY_METHOD have no row of their own, so their progress shows as
                // the full-width shimmer instead.
                if (it.progressFor == Field.DEFAULT || it.progressFor == Field.DELIVERY_METHOD) {
                    binding.layoutLoadingShimmer.visibility = if(it.inProgress) VISIBLE else GONE
                } else {
                    val layout = fieldToViewMap[it.progressFor]
                    layout?.setProgress(it.inProgress)
                }
            }
        })

        viewModel?.event?.observe(lifecycleOwner, Observer {
            when (it) {
                is BidViewModel.Event.SetErrorField -> {
                    // DEFAULT has no row, so an error on it is not shown here; any other mapped
                    // field gets the message and the screen scrolls to its row.
                    if(it.field != Field.DEFAULT){
                        val layout= fieldToViewMap[it.field]
                        layout?.setErrorState(it.message)
                        fieldToViewMap[it.field]?.let { layout ->
                            listener?.scrollToLayout(layout)
                        }
                    }
                }
                is BidViewModel.Event.ClearErrorField -> {
                    if(it.field != Field.DEFAULT){
                        val layout= fieldToViewMap[it.field]
                        layout?.clearErrorState()
                    }
                }
                is BidViewModel.Event.ShakePreflightStatus -> {
                    // Scrolls first so the shake happens where the user can see it.
                    listener?.scrollToLayout(binding.layoutStatusPreflight)
                    shakeLayout(binding.layoutStatusPreflight)
                }
                else -> {}
            }
        })
    }

    /**
     * Sets the layout from a preflight result: hides the shimmer, shows or hides each picker row,
     * sets up the fallback-location block, then the shipping description and the status banner.
     */
    private fun setFields(preflight: Preflight) {
        binding.layoutLoadingShimmer.visibility = GONE

        val fields = preflight.fields
        val fallbackLocation = fields?.fallbackLocation

        // Unlike the other sections, shippingProvider is read without a null check; here only a
        // null fields object or hidden = true hides the row.
        if (fields == null || fields.shippingProvider.hidden) {
            binding.layoutSelectShippingProvider.visibility = GONE
        } else {
            binding.layoutSelectShippingProvider.apply {
                // Server-given label and placeholder win; string resources are used only when they
                // are null.
                val shippingProviderLabel = fields.shippingProvider.label
                    ?: this.resources.getString(R.string.purchase_view__delivery__chosen_provider)
                setTitle(shippingProviderLabel)
                val shippingProviderPlaceHolder = fields.shippingProvider.placeholder
                    ?: this.resources.getString(R.string.purchase_view__delivery__select_provider)
                setHint(shippingProviderPlaceHolder)
                val iconUrl = fields.shippingProvider.icon?.default
                setIcon(iconUrl)
                visibility = VISIBLE
                setOnClickListener {
                    viewModel?.onShippingProviderPicker()
                }
            }
        }

        // A null address section and hidden = true both give a result other than false, so both
        // hide the row; only hidden == false shows it.
        if (fields == null || fields.address?.hidden != false) {
            binding.layoutSelectAddress.visibility = GONE
        } else {
            binding.layoutSelectAddress.apply {
                val addressLabel = fields.address?.label
                    ?: this.resources.getString(R.string.purchase_view__delivery__adress)
                setTitle(addressLabel)
                val addressPlaceholder = fields.address?.placeholder
                    ?: this.resources.getString(R.string.purchase_view__delivery__select_adress)
                setHint(addressPlaceholder)
                val iconUrl = fields.address?.icon?.default
                setIcon(iconUrl)
                visibility = VISIBLE
                setOnClickListener { viewModel?.onAddressPicker() }
            }
        }

        if (fields == null || fields.location?.hidden != false) {
            binding.layoutSelectPickupPoint.visibility = GONE
        } else {
            binding.layoutSelectPickupPoint.apply {
                val pickupPointLabel = fields.location?.label
                    ?: this.resources.getString(R.string.purchase_view__delivery__chosen_pickup_point)
                setTitle(pickupPointLabel)
                val pickupPointPlaceHolder = fields.location?.placeholder
                    ?: this.resources.getString(R.string.select_pickup_point)
                setHint(pickupPointPlaceHolder)
                val iconUrl = fields.location?.icon?.default
                setIcon(iconUrl)
                visibility = VISIBLE
                setOnClickListener { viewModel?.onShippingLocationPicker() }
            }
        }

        if (fields == null || fields.timeslot?.hidden != false) {
            binding.layoutSelectTimeslot.visibility = GONE
        } else {
            binding.layoutSelectTimeslot.apply {
                val timeslotLabel = fields.timeslot?.label
                    ?: this.resources.getString(R.string.timeslot)
                setTitle(timeslotLabel)
                val timeslotPlaceholder = fields.timeslot?.placeholder
                        ?: this.resources.getString(R.string.select_timeslot)
                setHint(timeslotPlaceholder)
                val iconUrl = fields.timeslot?.icon?.default
                setIcon(iconUrl)
                visibility = VISIBLE
                setOnClickListener { viewModel?.onTimeslotPicker() }
            }
        }

        // The switch's checked state is not set here; it comes from fallbackLocationState, and
        // only the listener is attached.
        fallbackLocation?.let {
            binding.layoutFallbackLocation.visibility = VISIBLE
            binding.textFallbackLocationTitle.text = it.title
            binding.textFallbackLocationDesc.run {
                setHtml(it.description)
                ExtensionUtils.linkifyText(this) { url->
                    listener?.openUrl(Uri.parse(url))
                }
            }
            binding.switchFallbackLocation.setOnCheckedChangeListener(fallbackLocationCheckedChangeListener)
        } ?: run {
            binding.layoutFallbackLocation.visibility = GONE
        }

        // When shipping is null, the description card is left as the previous call or the
        // meet-description observer set it.
        if(preflight.shipping != null) {
            setShippingDescription(preflight.description)
        }
        // Runs on every preflight, so a result with no status or description hides a banner shown
        // by an earlier one.
        setPreflightStatusDescription(preflight.statusDescription, preflight.status)
    }

    private fun setAddress(address: Address?) {
        // Builds three lines: the address name, or the profile name when it is null or empty, then
        // line1, then postal code and city. Example: name "Home", line1 "Main St 1", postal code
        // "0150", city null gives "Home\nMain St 1\n0150 " with a trailing space, because city
        // becomes "".
        fun format(address: Address): String {
            val fullAddress = StringBuilder().apply {

                if(address.address.name.notNullOrEmpty()) {
                    append(address.address.name)
                } else {
                    append(viewModel?.userPrefHelper?.profileName ?: "")
                }
                appendLine()
                append(address.address.line1)
                appendLine()
                append("${address.address.postalCode} ${address.address.city.orEmpty()}")
            }

            return fullAddress.toString()
        }

        if(address != null) {
            val addressStr = format(address)
            binding.layoutSelectAddress.setInfo(addressStr)
        } else {
            // A null address also hides the preflight status banner through clearAddress.
            clearAddress()
        }
    }

    /**
     * The card is shown when at least one of logo, title or text is present. Example: no logo,
     * title "Tracked", empty text gives topTextVisible true, then fullLayoutVisible true, so the
     * card is visible with a 16px top margin; a null description keeps container false and hides
     * it.
     */
    private fun setShippingDescription(description: Preflight.Description?) {
        var container = false

        description?.run {
            var topTextVisible = false
            var fullLayoutVisible = false

            binding.imgShippingProviderLogo.apply {
                // The logo is loaded only when a default URL exists, and loading it also counts as
                // visible top content for the card.
                visibility = logo?.default?.let {
                    displayImage(it, binding.imgShippingProviderLogo)
                    topTextVisible = true
                    View.VISIBLE
                } ?: View.GONE
            }

            // Description text is smaller when a title is shown above it
            val topTextSize = if (description?.title.notNullOrEmpty()) {
                binding.textShippingProviderTitle.text = description?.title
                binding.textShippingProviderTitle.visibility = View.VISIBLE
                topTextVisible = true
                R.dimen._10sdp
            } else {
                binding.textShippingProviderTitle.visibility = View.GONE
                R.dimen._11sdp
            }

            if (description?.text.notNullOrEmpty()) {
                binding.textShippingProviderDescription.run {
                    setHtml(description?.text ?: "")
                    // Links are made clickable after the HTML is set, and taps go to the outside
                    // listener as URIs.
                    ExtensionUtils.linkifyText(binding.textShippingProviderDescription) { url ->
                        listener?.openUrl(Uri.parse(url))
                    }
                    ExtensionUtils.setTextSizeInSdp(binding.textShippingProviderDescription, topTextSize)
                    binding.textShippingProviderDescription.visibility = View.VISIBLE
                }
                fullLayoutVisible = true
            } else {
                binding.textShippingProviderDescription.visibility = View.GONE
                // With no text, the card still shows if a logo or title was shown above.
                fullLayoutVisible = topTextVisible
            }

            container = fullLayoutVisible
        }

        binding.cardShippingProviderDescriptionWrapper.visibility = if (container) View.VISIBLE else View.GONE
        // The margin is only changed when the card is shown; a hidden card keeps whatever margin
        // it had.
        if (container) {
            adjustCardShippingProviderDescriptionWrapperTopMargin(
                this.resources.getDimensionPixelSize(R.dimen._16px)
            )
        }
    }

    /**
     * Changes only the top margin and reassigns the params so the layout is requested again with
     * the new value.
     */
    private fun adjustCardShippingProviderDescriptionWrapperTopMargin(top: Int) {
        binding.cardShippingProviderDescriptionWrapper.apply {
            // The cast is safe-typed, so the margin is only written when the card's params are
            // MarginLayoutParams.
            val params = this.layoutParams as? MarginLayoutParams
            params?.topMargin = top
            this.layoutParams = params
        }
    }

    private fun setPreflightStatusDescription(description: String?, status:String?) {
        // Both strings must be non-empty; if either is null or empty, the banner is hidden.
        val showLayout = !description.isNullOrEmpty() && !status.isNullOrEmpty()

        if (showLayout) {
            // Only "info", "success" and "warning" get their own values; any other status,
            // including an unknown one, falls to the last branch.
            val drawableStatus = when (status) {
                "info" -> 0
                "success" -> 1
                "warning" -> 2
                else -> 3
            }

            binding.layoutStatusPreflight.apply {
                setStatus(drawableStatus)
                setText(description ?: "")
                // The URL listener is set again on each call, so taps always go through the
                // current outside listener.
                setOnUrlClickListener(object : TiseStatusLayout.OnUrlClickListener {
                    override fun onUrlClick(url: String) {
                        listener?.openUrl(Uri.parse(url))
                    }
                })

                visibility = VISIBLE
            }
        } else {
            binding.layoutStatusPreflight.visibility = GONE
        }

    }

    private fun displayImage(urlOrPath: String, imageView: ImageView) {
        // Each step is null-safe, so if the wrapper returns null the image is simply not loaded.
        GlideWrapper.with(imageView.context)?.load(urlOrPath)?.into(imageView)
    }

    /**
     * Clears the row's shown value and, by passing two nulls, hides the status banner.
     */
    private fun clearAddress() {
        binding.layoutSelectAddress.setInfo(null)
        setPreflightStatusDescription(null, null)
    }

    /**
     * Moves the view side to side with amplitudes that fall from 25 to 15 to 6 pixels over 700 ms
     * and ends at 0, so the view finishes where it started.
     */
    private fun shakeLayout(layout: View) {
        ObjectAnimator.ofFloat(
            layout,
            "translationX",
            0f,
            25f,
            -25f,
            25f,
            -25f,
            15f,
            -15f,
            6f,
            -6f,
            0f
        ).apply {
            duration = 700
        }.start()
    }

   /**
    * Rebuilds the two delivery-method tabs from a pair of items; a null pair hides the whole tab
    * wrapper and changes nothing else.
    */
   private fun initiateDeliveryMethodToggle(toggleItems: Pair<BidViewDeliveryMethodToggleItem, BidViewDeliveryMethodToggleItem>?) {
        binding.tabLayoutWrapper.visibility= if(toggleItems==null) GONE else View.VISIBLE
        if (toggleItems==null) {
            return
        }
        // The old listener goes first so it can no longer report selections once the new tabs and
        // listener are in place.
        deliveryMethodTabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        binding.tabLayout.removeAllTabs()
        val (first, second) = toggleItems
        // An enabled first item gets an icon tab for shipping; a disabled one gets a text-only tab
        // with the no-shipping label.
        val firstView= if(first.enabled) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_bid_delivery_tab_icon_text, null)
            view.findViewById<ImageView>(R.id.iv_tab).setImageResource(R.drawable.ic_shipping_24)
            view.findViewById<TextView>(R.id.tv_tab).text =view.context.getString(R.string.purchase_view__delivery__shipping)
            view
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_bid_delivery_tab_text, null)
            view.findViewById<TextView>(R.id.tv_tab).text =view.context.getString(R.string.purchase_view__delivery__no_ship_toggle)
            view
        }

        // Type 3 is pickup, anything else is a meeting
        val secondView =
            if (second.enabled) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_bid_delivery_tab_icon_text, null)
                if (second.type == BidViewDeliveryMethod.PICK_UP) {
                    view.findViewById<ImageView>(R.id.iv_tab).setImageResource(R.drawable.ic_pickup_24)
                    view.findViewById<TextView>(R.id.tv_tab).text =view.context.getString(R.string.purchase_view__delivery__pick_up_toggle)
                } else {
                    view.findViewById<ImageView>(R.id.iv_tab).setImageResource(R.drawable.ic_meet_24)
                    view.findViewById<TextView>(R.id.tv_tab).text =view.context.getString(R.string.purchase_view__delivery__meet)
                }
                view
            } else {
                // When the second item is disabled, both branches inflate the text-only layout
                // with the same only-ship label.
                if (second.type == BidViewDeliveryMethod.PICK_UP) {
                    val view = LayoutInflater.from(context).inflate(R.layout.layout_bid_delivery_tab_text, null)
                    view.findViewById<TextView>(R.id.tv_tab).text =view.context.getString(R.string.purchase_view__delivery__only_ship_toggle)
                    view
                } else {
                    val view = LayoutInflater.from(context).inflate(R.layout.layout_bid_delivery_tab_text, null)
                    view.findViewById<TextView>(R.id.tv_tab)
                        .text = view.context.getString(R.string.purchase_view__delivery__only_ship_toggle)
                    view
                }
            }
        // The overlay is hidden only when both items are enabled and shown when either one is
        // disabled.
        binding.vTabClickState.visibility=if(first.enabled && second.enabled) View.GONE else View.VISIBLE
        with(binding.tabLayout) {
            // TabLayout selects the first tab added to an empty layout, and because the listener
            // is attached after both tabs, that automatic selection never reaches the view model.
            addTab(
                this.newTab().apply {
                    customView = firstView
                }
            )
            addTab(
                this.newTab().apply {
                    customView = secondView
                }
            )
            addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Reads the layout's selected position instead of the tab argument: 0 maps
                        // to first, any other position to second.
                        val selectedItem = if(selectedTabPosition ==0) first else second
                        viewModel?.onDeliveryMethodSelected(selectedItem.type)
                    }
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                }.also { deliveryMethodTabListener = it }
            )

            // If first is enabled, tab 0 is already selected, so this only counts as a reselect
            // and does not call the view model; if first is disabled, tab 1 becomes selected and
            // onDeliveryMethodSelected gets second's type.
            val selectedTab= if(first.enabled) getTabAt(0) else getTabAt(1)
            selectTab(selectedTab)
        }
    }
}
