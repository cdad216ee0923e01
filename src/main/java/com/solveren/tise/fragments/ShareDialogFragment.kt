/*
 * Shows a dialog of share targets for one ShareableContent carried in its arguments. The targets
 * are Messenger, Facebook, SMS, email and in-app direct share. The newInstance overloads parcel
 * the content, and onViewCreated reads it back. Each button then calls SocialShareDelegate or
 * starts DirectShareActivity, and every handler dismisses the dialog. The Facebook dialogs get
 * this fragment's CallbackManager, and onActivityResult forwards results into it.
 */
package com.solveren.tise.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.DialogFragment
import com.facebook.CallbackManager
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.solveren.tise.R
import com.solveren.tise.components.SocialShareDelegate
import com.solveren.tise.databinding.LayoutDialogShareBinding
import com.solveren.tise.directshare.view.DirectShareActivity
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class ShareDialogFragment : Hilt_ShareDialogFragment(R.layout.layout_dialog_share) {

    @Inject
    lateinit var userPrefHelper: UserPrefHelper
    /**
     * One manager per fragment, shared by the Messenger and Facebook dialogs and by
     * onActivityResult.
     */
    private val fbCallbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    /**
     * Created lazily because it needs a context and the injected helper, both first used inside
     * the click handlers.
     */
    private val socialShareDelegate: SocialShareDelegate by lazy {
        SocialShareDelegate(requireContext(), userPrefHelper)
    }
    private val binding by DialogFragmentViewBindingDelegate(LayoutDialogShareBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve args
        val shareableContent = arguments?.run {
            // From API 33 the typed lookup is used. Older versions read the value untyped, and the
            // safe cast gives null on a type mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(ARG_SHARE_CONTENT, ShareableContent::class.java)
            } else {
                getParcelable<Parcelable>(ARG_SHARE_CONTENT) as? ShareableContent
            }
        } ?: ShareableContent.Builder().build()

        binding.shareWithMessenger.setOnClickListener {
            Uri.parse(shareableContent.url).also { shareUri ->
                socialShareDelegate.shareToMessenger(shareUri,
                                                     MessageDialog(this), fbCallbackManager, null)
            }
            dismiss()
        }

        binding.shareWithFb.setOnClickListener {
            Uri.parse(shareableContent.url).also { shareUri ->
                socialShareDelegate.shareToFacebook(shareUri, dialog?.findViewById(android.R.id.content),
                                                    ShareDialog(this), fbCallbackManager, null)
            }

            dismiss()
        }

        binding.shareWithSms.setOnClickListener {
            // A missing text becomes an empty message.
            val msg = shareableContent.text ?: ""
            socialShareDelegate.shareWithSms(msg,
                                             dialog?.findViewById(android.R.id.content), null)
            dismiss()
        }

        binding.shareWithEmail.setOnClickListener {
            // A null title or text is replaced by an empty string.
            val subject = shareableContent.title ?: ""
            val msg = shareableContent.text ?: ""
            socialShareDelegate.shareWithEmail(subject, msg,
                                               dialog?.findViewById(android.R.id.content), null)
            dismiss()
        }

        binding.shareWithTise.setOnClickListener {
            Intent(activity, DirectShareActivity::class.java).also {
                // Sends the content on under the same key this fragment reads it from.
                it.putExtra(ARG_SHARE_CONTENT, shareableContent)
                startActivity(it)
            }
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so that callbacks registered through the Facebook share dialogs receive
        // them.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val TAG = "ShareDialogFragment"
        private const val ARG_SHARE_CONTENT = "_share_content"

        fun newInstance(shareUrl: String, title: String? = null, text: String? = null): ShareDialogFragment {
            val fragment = ShareDialogFragment()
            val args = Bundle()
            val shareableContent = ShareableContent.Builder()
                    .withUrl(shareUrl).withText(text).withTitle(title).build()
            args.putParcelable(ARG_SHARE_CONTENT, shareableContent)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(shareableContent: ShareableContent?): ShareDialogFragment {
            val fragment = ShareDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_SHARE_CONTENT, shareableContent)
            fragment.arguments = args
            return fragment
        }
    }

}
