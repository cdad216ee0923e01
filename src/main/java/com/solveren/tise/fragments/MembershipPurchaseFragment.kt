/*
 * Shows the membership offers in a bottom sheet dialog and lets the user buy, switch or downgrade
 * a membership. When the view is created it loads an offer from the repository, fills the header,
 * the video and the membership list, and remembers which entry is active. Tapping an entry selects
 * it and shows the purchase button. That button opens a second sheet listing the entry's products.
 * A product cheaper than the active membership is charged straight to the stored membership card
 * after a confirmation; any other product goes to the payment activity, whose result either ends
 * the flow or shows an error.
 */
package com.solveren.tise.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.MembershipListAdapterDelegate
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.databinding.FragmentMembershipPurchaseBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.membership.Membership
import com.solveren.tise.domain.model.membership.MembershipOffer
import com.solveren.tise.domain.model.payment.paymentrequestmodels.InAppPayment
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.repo.MembershipRepository
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.domain.use_case.stripe.GetStripePaymentMethodsUseCase
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.payment.view.MakePaymentActivity
import com.solveren.tise.payment.view.payment_cards.PaymentCardsActivity
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.SpacesItemDecoration
import com.solveren.tise.widgets.TiseBottomSheetDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import jp.wasabeef.blurry.Blurry

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint(DialogFragment::class)
class MembershipPurchaseFragment : Hilt_MembershipPurchaseFragment(R.layout.fragment_membership_purchase) {
    /**
     * The binding is tied to the dialog's view, so it is only valid between onViewCreated and
     * onDestroyView.
     */
    private val binding: FragmentMembershipPurchaseBinding by DialogFragmentViewBindingDelegate(FragmentMembershipPurchaseBinding::class.java)

    /**
     * Replaced on every playVideo call and released in onDestroyView.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Built on first use from delegatesManager, whose only delegate is added in onViewCreated
     * before the adapter is attached to the list.
     */
    private val adapter: AnyListAdapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    @Inject
    lateinit var afEventTracker: AppsFlyerEventTracker
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }

    @Inject
    lateinit var membershipRepository: MembershipRepository

    @Inject
    lateinit var stripeRepository: StripeRepository

    @Inject
    lateinit var getStripePaymentMethodsUseCase: GetStripePaymentMethodsUseCase

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    private var callback: Callback? = null

    /**
     * Nullable: if it is null, onMemberShipOfferFetched returns at once, and the image, the video,
     * the title and the list are all left unset.
     */
    private val glideRequestManager: RequestManager? by lazy { GlideWrapper.with(this) }

    /**
     * Index of the active membership in the list, or -1 (NO_POSITION) when none is active; it
     * decides whether a chosen product is a downgrade.
     */
    private var activeMembershipItemPosition = RecyclerView.NO_POSITION

    /**
     * Index of the membership the user tapped; it stays NO_POSITION until the first tap.
     */
    private var selectedMembershipItemPosition = RecyclerView.NO_POSITION

    /**
     * Cached product sheet for the current selection; it is reset to null when the selection
     * changes, so the next purchase tap rebuilds it.
     */
    private var productsListBottomSheetDialog: TiseBottomSheetDialog? = null

    private val imageOptions =
        RequestOptions()
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .fallback(R.drawable.bg_placeholder)

    /**
     * Product sent to the payment activity; the result handler reads it for event tracking and
     * then clears it.
     */
    private var membershipProductToBePurchased: Membership.Product? = null

    /**
     * Registered while the fragment is being constructed, because the Activity Result API needs
     * launchers to be registered before the fragment is created.
     */
    private val resultPaymentSourceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any OK result closes the product sheet, whether or not the payment succeeded.
                productsListBottomSheetDialog?.dismiss()
                val data = result.data
                // The payment activity reports the outcome through the "_payment_success" flag and
                // an optional "_payment_message" text.
                if (data != null && data.getBooleanExtra("_payment_success", false)) {
                    if (membershipProductToBePurchased != null && context != null) {
                        afEventTracker.trackMembershipPurchase(membershipProductToBePurchased!!)
                    }
                    membershipProductToBePurchased = null
                    // The dismiss listener is set before the dialog is dismissed, so the host is
                    // told about the new membership and the fragment is removed only once the
                    // sheet has closed.
                    dialog?.setOnDismissListener {
                        callback?.onNewMembership()
                        dismiss()
                    }
                    dialog?.dismiss()
                } else {
                    showMessageBar(
                        data?.getStringExtra("_payment_message")
                            ?: getString(R.string.something_went_wrong),
                        IconMessage.Type.ERROR)
                }
            }
        }

    /**
     * The host activity must implement this; onAttach logs an error when it does not.
     */
    interface Callback {
        fun onNewMembership()
    }

    /**
     * Optional for the host; it receives the server's message after a downgrade has succeeded.
     */
    interface OnMembershipDowngradeListener {
        fun onMembershipDowngraded(message: String?)
    }

    private var onMembershipDowngradeListener: OnMembershipDowngradeListener? = null

    /**
     * Stores the image URL in preferences, blurs the loaded header bitmap into headerImage, starts
     * the video if there is one, and then fills the title and the list.
     */
    private fun onMemberShipOfferFetched(membershipOffer: MembershipOffer) {
        userPrefHelper.membershipImageUrl = membershipOffer.imageUrl?.toString()
        (glideRequestManager ?: return)
            .asBitmap()
            .load(membershipOffer.imageUrl?.toString())
            .apply(imageOptions)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(object : CustomTarget<Bitmap?>() {
                // Runs only while the fragment is still added, because binding cannot be used
                // after the view has been destroyed; sampling(2) downsamples the bitmap before
                // blurring it.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    if (isAdded) {
                        Blurry.with(this@MembershipPurchaseFragment.context)
                            .sampling(2)
                            .async()
                            .animate()
                            .from(resource)
                            .into(binding.headerImage)
                    }
                }

                // No reference to the bitmap is kept, so there is nothing to clear.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        membershipOffer.videoUrl?.let { playVideo(it) }

        // indexOfFirst gives -1 when no membership is active, which is the same value as
        // RecyclerView.NO_POSITION, so the downgrade check further down skips it.
        activeMembershipItemPosition =
            membershipOffer.memberships.indexOfFirst { it.isActive }

        binding.title.text = membershipOffer.title
        binding.subtitle.text = membershipOffer.subtitle
        adapter.addItems(membershipOffer.memberships)
    }

    /**
     * Collects the offer flow in the lifecycle scope. Success with data fills the screen, Error
     * shows a message, and any other state (such as loading) is ignored.
     */
    private fun fetchMembershipOffer() {
        lifecycleScope.launch {
            membershipRepository.getMembershipProducts()
                .collect { state ->
                    if (isActive && ExtensionUtils.isFragmentAndParentAdded(this@MembershipPurchaseFragment)) {
                        when (state) {
                            is CallState.Success -> state.data?.let { onMemberShipOfferFetched(it) }
                            is CallState.Error -> showMessageBar(
                                state.errorMessage
                                    ?: getString(R.string.something_went_wrong),
                                IconMessage.Type.ERROR
                            )

                            else -> {}
                        }
                    }
                }
        }
    }

    private fun playVideo(videoUri: Uri) {
        // Each call releases any earlier player, then builds a new one and assigns it to exoPlayer.
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        // The video loops muted with no controls, zoomed to fill the header area.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (!isAdded) {
                    return
                }

                // When the player is READY it replaces the header image; in any other state only
                // the player is hidden, and the header image stays gone once it has been hidden.
                if (state == Player.STATE_READY) {
                    binding.playerView.visibility = View.VISIBLE
                    binding.headerImage.visibility = View.GONE
                } else {
                    binding.playerView.visibility = View.GONE
                }
            }
        })
        exoPlayer?.volume = 0f
        binding.playerView.controllerAutoShow = false
        binding.playerView.useController = false
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        binding.playerView.player = exoPlayer

        exoPlayer?.let { player ->
            val dataSourceFactory = DefaultDataSource.Factory(requireContext())
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(videoUri))

            player.setMediaSource(mediaSource)
            player.prepare()
        }
        // Playback starts as soon as preparation finishes.
        exoPlayer?.playWhenReady = true
    }

    /**
     * Shown when no stored card is marked for membership payments; OK opens the card management
     * screen.
     */
    private fun showDefaultPaymentCardNotFoundDialog() {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.dialog_no_membership_payment_card_found))
            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                val intent = Intent(context, PaymentCardsActivity::class.java)
                startActivity(intent)
            }.setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    /**
     * First looks up the membership card, then charges the chosen product to that card through the
     * repository. Both success and error hide the progress indicator and enable the button again.
     */
    private fun proceedWithDowngrade(product: Membership.Product) {
        getDefaultPaymentSource { stripeSource ->
            lifecycleScope.launch {
                // The request body sends the product id, the price, the currency and the card id
                // as paymentMethodId.
                val data: HashMap<String, Any> = HashMap()
                data["productId"] = product.productId
                data["amount"] = product.priceAmount
                data["currency"] = product.currencyCode
                data["paymentMethodId"] = stripeSource.cardId
                stripeRepository.postStripeInAppPurchase(data).collect { state ->
                    if (isActive && ExtensionUtils.isFragmentAndParentAdded(this@MembershipPurchaseFragment)) {
                        when (state) {
                            is CallState.Success -> {
                                binding.downgradeProgress.visibility = View.GONE
                                binding.btnPurchaseMembership.isEnabled = true
                                // A Success state can still carry response.success = false; that
                                // case shows the server message instead of dismissing the sheet.
                                state.data?.let { response ->
                                    if (response.success) {
                                        onMembershipDowngradeListener?.onMembershipDowngraded(response.message)
                                        dismiss()
                                    } else {
                                        showMessageBar(
                                            response.message
                                                ?: getString(R.string.something_went_wrong),
                                            IconMessage.Type.ERROR
                                        )
                                    }
                                }
                            }

                            is CallState.Error -> {
                                binding.downgradeProgress.visibility = View.GONE
                                binding.btnPurchaseMembership.isEnabled = true
                                showMessageBar(
                                    state.errorMessage
                                        ?: getString(R.string.something_went_wrong),
                                    IconMessage.Type.ERROR
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The use case reports loading, error and data through a single callback. While loading, the
     * progress indicator shows and the purchase button is disabled, and any final state restores
     * both.
     */
    private fun getDefaultPaymentSource(callback: (StripeSource) -> Unit) {
        getStripePaymentMethodsUseCase.invoke(lifecycleScope) { isError, isLoading, body, message ->
            if (isLoading) {
                binding.downgradeProgress.visibility = View.VISIBLE
                binding.btnPurchaseMembership.isEnabled = false
            } else {
                binding.downgradeProgress.visibility = View.GONE
                binding.btnPurchaseMembership.isEnabled = true

                if (isError) {
                    showMessageBar(
                        message ?: getString(R.string.something_went_wrong),
                        IconMessage.Type.ERROR
                    )
                } else {
                    // Picks the first card flagged as a membership card, so a user with several
                    // cards is charged only on that one; if none is flagged, the add-card dialog
                    // is shown.
                    val membershipStripeSource = body?.firstOrNull { it.isMembershipCard }
                    if (membershipStripeSource != null) {
                        callback(membershipStripeSource)
                    } else {
                        showDefaultPaymentCardNotFoundDialog()
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation before charging; cancel leaves the membership unchanged.
     */
    private fun downgradeMembership(product: Membership.Product) {
        AlertDialog.Builder(context)
            .setMessage(R.string.membership_downgrade_confirmation)
            .setPositiveButton(R.string.confirm) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
                proceedWithDowngrade(product)
            }.setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Does nothing when the fragment has no context; otherwise the bar is shown in layoutParent.
     */
    private fun showMessageBar(message: String, iconMessageType: IconMessage.Type) {
        context?.let {
            MessageBar(it).show(
                IconMessage(message, iconMessageType),
                binding.layoutParent
            )
        }
    }

    /**
     * Returns early when asked to show a button that is already visible, so the padding is not
     * recalculated.
     */
    private fun setPurchaseButtonVisual(show: Boolean) {
        if (show && ExtensionUtils.isVisible(binding.layoutBtnPurchase)) {
            return
        }

        binding.layoutBtnPurchase.visibility = if (show) View.VISIBLE else View.GONE
        // Posted so the button's height is read after layout. For example, a visible 120 px button
        // gives the list 120 px of bottom padding, so the last entry can scroll clear of it;
        // hiding the button sets the padding to 0.
        binding.layoutBtnPurchase.post {
            binding.membershipPackages.setPadding(
                0,
                0,
                0,
                if (show) binding.layoutBtnPurchase.height else 0
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The hard cast throws if the host lacks Callback, and the exception skips the next
            // line too, so onMembershipDowngradeListener then stays null.
            callback = activity as Callback
            onMembershipDowngradeListener = activity as? OnMembershipDowngradeListener
        } catch (ex: ClassCastException) {
            Timber.e(requireActivity()::class.simpleName + " should implement " + Callback::class.simpleName)
        }
    }

    /**
     * Uses a custom bottom sheet that does not close on touches outside it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TiseBottomSheetDialog(
            requireContext(),
            R.style.AppBottomSheetDialogTheme
        ).apply {
            setCanceledOnTouchOutside(false)
            setBehaviorParams(TiseBottomSheetDialog.BottomSheetBehaviorParams(true, true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            (dialog as TiseBottomSheetDialog).dismiss()
        }

        binding.membershipPackages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.membershipPackages.addItemDecoration(SpacesItemDecoration(LinearLayoutManager.VERTICAL,
            resources.getDimensionPixelSize(R.dimen._8sdp),
            true
        ))

        // A tap on the selected row is ignored. Otherwise the new row and the previous selection
        // are redrawn, the selection is stored, and the cached product sheet is dropped.
        delegatesManager.addDelegate(MembershipListAdapterDelegate(object : MembershipListAdapterDelegate.Callback{
            override fun onClickMembershipPackage(adapterPosition: Int) {
                 if (adapterPosition == selectedMembershipItemPosition) {
                     return
                 }

                adapter.notifyItemChanged(adapterPosition)

                // Nothing picked yet: the active membership is shown as selected, so refresh it too
                if (selectedMembershipItemPosition == RecyclerView.NO_POSITION) {
                    // With nothing selected yet, the active membership is the row drawn as
                    // selected, so that row is refreshed if the index is valid.
                    adapter.items?.indexOfFirst { (it as Membership).isActive }
                        .let { it?.takeIf { it in adapter.items!!.indices } }
                        ?.let { adapter.notifyItemChanged(it) }
                } else {
                    adapter.notifyItemChanged(selectedMembershipItemPosition)
                }

                selectedMembershipItemPosition = adapterPosition

                productsListBottomSheetDialog = null

                (adapter.items?.get(adapterPosition) as? Membership).let {
                    if (it != null) {
                        binding.btnPurchaseMembership.text = it.callToActionLabel
                        if (it.callToActionSubtitleLabel.isNotEmpty()) {
                            binding.lblPurchaseInfo.text = it.callToActionSubtitleLabel
                            binding.lblPurchaseInfo.visibility = View.VISIBLE
                        } else {
                            binding.lblPurchaseInfo.visibility = View.GONE
                        }
                        // The purchase button is shown only for a membership that is not already
                        // active.
                        setPurchaseButtonVisual(!it.isActive)

                        // When the tapped row is the last one visible, the list scrolls down by
                        // that row's height so the row is not left under the purchase button.
                        if (adapterPosition == (binding.membershipPackages.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()) {
                            binding.membershipPackages.findViewHolderForAdapterPosition(
                                adapterPosition
                            )?.let {
                                if (it.itemView != null) {
                                    binding.membershipPackages.smoothScrollBy(0, it.itemView.height)
                                }
                            }
                        }
                    }
                }
            }
        }))
        binding.membershipPackages.adapter = adapter

        // A second tap reuses the cached sheet, so the product checked there before is kept.
        binding.btnPurchaseMembership.setOnClickListener {
            if (productsListBottomSheetDialog != null) {
                if ((activity == null) || (!activity!!.isDestroyed && !activity!!.isFinishing)) {
                    productsListBottomSheetDialog?.show()
                }

                return@setOnClickListener
            }

            val membershipProducts = layoutInflater.inflate(R.layout.layout_membership_products, null)
            val productsListView = membershipProducts.findViewById<ListView>(R.id.membership_products)

            // Reads the products of the selected membership; the selection is set before the
            // button appears, because setPurchaseButtonVisual is only called from the row tap.
            val membership = adapter.getItem(selectedMembershipItemPosition) as Membership
            val products = membership.products
            productsListView.adapter = ProductsListAdapter(requireContext(), products)
            // Moves the checkmark to the tapped row and redraws the list.
            productsListView.onItemClickListener = AdapterView.OnItemClickListener { adapterView, _, i, _ ->
                val adapter = adapterView.adapter as ProductsListAdapter
                adapter.setCheckedItemPosition(i)
                adapter.notifyDataSetChanged()
            }

            membershipProducts.findViewById<Button>(R.id.btn_start_pay_for_membership).setOnClickListener {
                // Defaults to position 0, so the first product is chosen unless the user picks
                // another; getOrNull yields nothing when the list is empty.
                products.getOrNull((productsListView.adapter as ProductsListAdapter).getCheckedItemPosition())?.let { product ->
                    var isMembershipDowngrade: Boolean = false

                    // A product cheaper than the active membership is handled as a downgrade
                    if (activeMembershipItemPosition != RecyclerView.NO_POSITION) {
                        (adapter.getItem(activeMembershipItemPosition) as? Membership)?.let { activeMembership ->
                            if ((activeMembership.products.first()).priceAmount > product.priceAmount) {
                                isMembershipDowngrade = true
                                productsListBottomSheetDialog?.dismiss()
                                downgradeMembership(product)
                            }
                        }
                    }

                    if (!isMembershipDowngrade) {
                        membershipProductToBePurchased = product
                        val intent = Intent(context, MakePaymentActivity::class.java)
                        val extraPayment = InAppPayment(
                            product.priceAmount.toDouble(),
                            product.productId,
                            product.buyButtonText,
                            "",
                            product.currencyCode
                        )
                        // The cast picks the Parcelable overload of putExtra.
                        intent.putExtra("_payment", extraPayment as Parcelable)
                        resultPaymentSourceLauncher.launch(intent)
                    }
                }
            }

            // The sheet is built and shown only while the host activity is neither finishing nor
            // destroyed.
            if ((activity == null) || (!activity!!.isDestroyed && !activity!!.isFinishing)) {
                productsListBottomSheetDialog = TiseBottomSheetDialog(requireContext()).apply {
                    setContentView(membershipProducts)
                }
                productsListBottomSheetDialog?.show()
            }
        }

        // The offer is requested on every view creation, after the list and the listeners are
        // wired up.
        fetchMembershipOffer()
    }

    override fun onDestroyView() {
        // Releases the player with the view and nulls it, so a later playVideo call does not
        // release it again.
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }

    /**
     * Product list adapter that keeps one checked position, 0 at the start, and shows the
     * selection icon only on that row.
     */
    private class ProductsListAdapter(
        context: Context,
        products: List<Membership.Product?>,
    ) :
        ArrayAdapter<Membership.Product?>(
            context,
            R.layout.list_item_membership_product,
            products
        ) {
        private var checkedItemPosition = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses the recycled row view when one is given and inflates a new one only
            // otherwise.
            val itemView =
                convertView ?: LayoutInflater.from(context).inflate(
                    R.layout.list_item_membership_product,
                    parent,
                    false
                )

            getItem(position)?.let { product ->
                itemView.findViewById<TextView>(R.id.product_title).text = product.title
                itemView.findViewById<TextView>(R.id.product_subtitle).text = product.subtitle
                val selectedIcon = itemView.findViewById<View>(R.id.ic_selected_product)

                selectedIcon.visibility = if (checkedItemPosition == position) View.VISIBLE else View.GONE
            }

            return itemView
        }

        fun setCheckedItemPosition(position: Int) {
            checkedItemPosition = position
        }

        fun getCheckedItemPosition(): Int {
            return checkedItemPosition
        }
    }

    companion object {
        const val TAG = "MembershipPurchaseFragment"

        /**
         * Builds the fragment with no arguments; everything it shows is loaded after the view is
         * created.
         */
        fun newInstance(): MembershipPurchaseFragment {
            return MembershipPurchaseFragment()
        }
    }
}
