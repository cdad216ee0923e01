/*
 * Shows one payment's status timeline in a bottom sheet dialog. newInstance stores the Payment in
 * the fragment arguments, and onViewCreated reads it back. The header shows the title, thumbnail
 * and asking price, and the avatar of the other party. The statuses are then listed through an
 * adapter backed by a delegate manager. The delegate is registered before the adapter is attached
 * and items are added. Its callback either dismisses the dialog or hands the parsed link to the
 * navigator.
 */
package com.solveren.tise.bid

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.components.base.BaseDialogFragment
import com.solveren.tise.databinding.FragmentBidTimelineBinding
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseBottomSheetDialog

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BaseDialogFragment::class)
class BidTimelineFragment : Hilt_BidTimelineFragment(R.layout.fragment_bid_timeline) {

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    private val binding by DialogFragmentViewBindingDelegate(FragmentBidTimelineBinding::class.java)

    /**
     * The adapter is built over this manager, so the delegate added in onViewCreated is what
     * renders the timeline rows.
     */
    private val delegatesManager by lazy {
        AdapterDelegatesManager<List<Any>>()
    }
    private val bidTimelineAdapter by lazy {
        AnyListAdapter(delegatesManager)
    }

    /**
     * In Glide, placeholder shows while loading, error shows on failure and fallback shows for a
     * null model, so every non-loaded state shows the same drawable.
     */
    private val thumbImageOptions = RequestOptions().placeholder(R.drawable.bg_placeholder)
        .error(R.drawable.bg_placeholder)
        .fallback(R.drawable.bg_placeholder)

    private val avatarImageOptions = RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)
        .error(R.drawable.ic_avatar_placeholder)
        .fallback(R.drawable.ic_avatar_placeholder)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tapping outside the sheet does not dismiss it, which leaves btnClose as the explicit way
        // out.
        return TiseBottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme).also {
            it.setCanceledOnTouchOutside(false)
            it.setBehaviorParams(
                TiseBottomSheetDialog.BottomSheetBehaviorParams(true, false)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 and later use the typed lookup, while older versions cast safely. A missing
        // Bundle, a missing key or a wrong type all return early with the views left unfilled.
        val payment = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_PAYMENT, Payment::class.java)
            } else {
                it.getParcelable<Parcelable>(ARG_PAYMENT) as? Payment
            }
        } ?: return

        binding.advertTitle.text = payment.title
        displayImage(payment.advert?.thumbnail, binding.advertThumb, thumbImageOptions)

        // The price is formatted in the payment's currency from fractional units. A null advert or
        // price hides the price view instead of showing empty text.
        payment.advert?.price?.let {
            val formattedPrice = moneyFormatter.formatByFractionalUnit(it, payment.currency)
            binding.advertPrice.text = getString(R.string.asking_price, formattedPrice)
        } ?: run { binding.advertPrice.visibility = View.GONE }

        // Only the exact role "seller" shows the buyer's picture. Any other role, including null,
        // shows the seller's picture.
        val image = if (payment.role == "seller") {
            payment.buyer?.picture
        } else {
            payment.seller?.picture
        }
        displayImage(image, binding.userAvatar, avatarImageOptions)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        delegatesManager.addDelegate(
            BidTimelineAdapterDelegate(requireContext(), object : BidTimelineAdapterDelegate.Callback {
                override fun onClickActionButton(universalLink: String) {
                    val uri = Uri.parse(universalLink)
                    // The first path segment decides the action. For example, "/t/42/chat"
                    // dismisses, "/t/42/offer" navigates, "/chat/…" dismisses, and a link with no
                    // path segments falls to else and navigates.
                    when(uri.pathSegments.getOrNull(0)) {
                        "t" -> {
                            if (uri.lastPathSegment == "chat") {
                                dismiss()
                            } else {
                                appNavigator.navigate(uri, null, true)
                            }
                        }
                        "chat" -> {
                            dismiss()
                        }
                        else -> {
                            appNavigator.navigate(uri, null, true)
                        }
                    }
                }
            })
        )

        binding.bidTimeline.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = bidTimelineAdapter
        }

        // Rows are added only after the delegate and adapter are in place.
        bidTimelineAdapter.addItems(payment.statuses)
    }

    /**
     * GlideWrapper.with can yield null, which makes the whole chain a no-op. A null url loads the
     * options' fallback drawable.
     */
    private fun displayImage (url: String?, imageView: ImageView, imageOptions: RequestOptions) {
        GlideWrapper.with(this)
            ?.load(url)
            ?.apply(imageOptions)
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(imageView)
    }

    companion object {
        const val TAG = "BidTimeline"
        private const val ARG_PAYMENT = "_payment"

        /**
         * The payment travels in the fragment arguments, so it survives fragment recreation and is
         * read back under the same ARG_PAYMENT key.
         */
        fun newInstance(payment: Payment): BidTimelineFragment {
            return BidTimelineFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PAYMENT, payment)
                }
            }
        }
    }
}
