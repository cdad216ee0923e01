/*
 * Shows a dialog that confirms a membership purchase or a reactivation and fills it with the
 * signed-in user's avatar and decorations. A single boolean argument set in newInstance picks the
 * title text and the action button's text and behavior. When the view is created, the fragment
 * asks GetSelfUserUseCase for the user and resets app data if the result code is 401. For a new
 * purchase, the button dismisses the dialog and then tells the host activity, through Callback, to
 * open the membership centre.
 */
package com.solveren.tise.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solveren.tise.R
import com.solveren.tise.activities.MembershipCentreActivity
import com.solveren.tise.components.AppDataResetHandler
import com.solveren.tise.databinding.FragmentMembershipPurhcaseSuccessBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.user.profile.MeUser
import com.solveren.tise.domain.use_case.GetSelfUserUseCase
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(DialogFragment::class)
class MembershipPurchaseSuccessFragment : Hilt_MembershipPurchaseSuccessFragment(R.layout.fragment_membership_purhcase_success) {

    @Inject
    lateinit var appDataResetHandler: AppDataResetHandler

    /**
     * Read lazily from the arguments; it falls back to false when the arguments or the key are
     * missing, so an instance created without newInstance acts as a new purchase.
     */
    private val isReactivated by lazy { arguments?.getBoolean(ARG_IS_REACTIVATED, false) ?: false }

    private val binding: FragmentMembershipPurhcaseSuccessBinding by DialogFragmentViewBindingDelegate(
        FragmentMembershipPurhcaseSuccessBinding::class.java)

    /**
     * Stays null when the host activity does not implement Callback, so every use goes through a
     * safe call.
     */
    private var callback: Callback? = null

    /**
     * One buffer that the show listener refills with the current display size before it sizes the
     * window.
     */
    private val displayMetrics: DisplayMetrics by lazy { DisplayMetrics() }

    private val glideRequestManager by lazy { GlideWrapper.with(this) }

    private val imageOptions: RequestOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.ic_avatar_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
    }

    @Inject
    lateinit var getSelfUserUseCase: GetSelfUserUseCase

    @Inject
    lateinit var mixpanelAPI: MixpanelAPI

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the cast throws, the error is only logged and callback stays null, so the
            // membership-centre action then does nothing.
            callback = this.activity as Callback
        } catch (e: ClassCastException) {
            Timber.e(requireActivity()::class.simpleName + " should implement " + Callback::class.simpleName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // The window is sized when the dialog shows, at 75% of the display width; a 1080 px wide
        // display gives 810 px, and the height wraps the content.
        dialog.setOnShowListener { dialogInterface ->
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            (dialogInterface as Dialog).window?.apply {
                setDimAmount(0.1f)
                // Replaces the default window background with a transparent one, so only the
                // layout's own drawing is visible.
                setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)))
                setLayout((displayMetrics.widthPixels * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUp runs only when a user comes back; the 401 check is separate, so the reset can run
        // whether or not a user was returned.
        getSelfUserUseCase.invoke { code, self, _ ->
            if (self != null) {
                setUp(self)
            }
            // Unauthorized: reset the app data and UI state
            if (code == 401) {
                activity?.let { appDataResetHandler.resetWithUiState(it) }
            }
        }

        // Both titles get a space and the same emoji from Commons appended.
        binding.thankYouText.text =
            if (isReactivated) {
                getString(R.string.congratulate_membership_reactivation_title) + " " + Commons.getEmojiByUnicode(0x1F389)
            } else {
                getString(R.string.congratulate_new_member_title) + " " + Commons.getEmojiByUnicode(0x1F389)
            }
        // Lets long membership text scroll inside its own view.
        binding.membershipText.movementMethod = ScrollingMovementMethod()

        // For a new purchase the button leads to the membership centre, so it is hidden when the
        // host is already MembershipCentreActivity.
        if (activity is MembershipCentreActivity && !isReactivated) {
            binding.btnMyMembership.visibility = View.GONE
        }

        if (isReactivated) {
            binding.btnMyMembership.text = getString(R.string.ok)
        }

        binding.btnMyMembership.setOnClickListener {
            if (isReactivated) {
                dialog?.dismiss()
            } else {
                // The listener is set before dismiss so that onViewMembershipCentre runs only
                // after the dialog has closed.
                dialog?.setOnDismissListener {
                    callback?.onViewMembershipCentre()
                    this.dismiss()
                }
                dialog?.dismiss()
            }
        }
    }

    private fun setUp(self: MeUser) {
        val profilePictureUri = self.profile.picture
        val imageUrl = profilePictureUri?.toString()

        // A null imageUrl (no profile picture) makes Glide show the fallback drawable from
        // imageOptions; any other failure shows the error drawable.
        glideRequestManager
            ?.load(imageUrl)
            ?.apply(imageOptions)
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(binding.membershipAvatar.getAvatar())
        binding.membershipAvatar.setDecorations(self.decorationObjects)
    }

    interface Callback {
        fun onViewMembershipCentre()
    }

    companion object {
        private const val ARG_IS_REACTIVATED = "_is_reactivated"
        const val TAG = "MembershipPurchaseSuccessFragment"

        /**
         * Stores the flag in the arguments so that it is still there when the fragment is
         * recreated.
         */
        fun newInstance(isReactivated: Boolean = false): MembershipPurchaseSuccessFragment {
            return MembershipPurchaseSuccessFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_REACTIVATED, isReactivated)
                }
            }
        }
    }
}
