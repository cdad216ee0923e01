/*
 * Popup menu of actions for a feed advert. Entries are shown or hidden by comparing the stored
 * user id with the advert owner. Share actions go through SocialShareDelegate, using dialogs, the
 * callback manager and the view root supplied by Callbacks. All other actions are handed to
 * Callbacks. Instagram sharing first downloads an advert image to a file with Glide, then passes
 * it on as a FileProvider uri.
 */
package com.solveren.tise.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.FileProvider
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.CallbackManager
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.solveren.tise.R
import com.solveren.tise.components.SocialShareDelegate
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.utils.GlideWrapper
import java.io.File

class FeedOptionPopupMenu(
    val context: Context,
    anchor: View,
    private val ad: Advert,
    private val userPrefHelper: UserPrefHelper,
    private val callbacks: Callbacks
) : PopupMenu(context, anchor), PopupMenu.OnMenuItemClickListener {

    /**
     * This is nullable, so when no request manager is available the Instagram action does nothing.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)

    /**
     * Both are lazy. The delegate is built on the first share action, and the user id is read on
     * first use, which happens during init.
     */
    private val socialShareDelegate by lazy { SocialShareDelegate(context, userPrefHelper) }
    private val userId by lazy { userPrefHelper.userId }

    init {
        menuInflater.inflate(R.menu.feed_menu, menu)
        setOnMenuItemClickListener(this)

        // delete_tise and block are looked up without a null check, so feed_menu must contain
        // them; get_bid may be absent.
        menu.findItem(R.id.delete_tise).isVisible = isOwnAd
        menu.findItem(R.id.block).isVisible = !isOwnAd
        menu.findItem(R.id.get_bid)?.isVisible = isOwnAd
    }

    /**
     * This works from init because it is a getter computed on each access, not a stored field.
     */
    private val isOwnAd get() = userId == ad.userId

    /**
     * Every click is reported as handled, including unlisted ids. A null item matches no branch.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.share_with_messenger -> {
                socialShareDelegate.shareToMessenger(
                    socialShareDelegate.getShareUriForAd(ad),
                    callbacks.messageDialog,
                    callbacks.fbCallbackManager,
                    callbacks.trackerCallbacks
                )
            }
            R.id.share_with_fb -> {
                socialShareDelegate.shareToFacebook(
                    socialShareDelegate.getShareUriForAd(ad),
                    callbacks.viewRoot,
                    callbacks.shareDialog,
                    callbacks.fbCallbackManager,
                    callbacks.trackerCallbacks
                )
            }
            R.id.share_with_instagram -> { fetchAdImageToShare() }
            R.id.share_with_sms -> { socialShareDelegate.shareWithSms(ad, callbacks.viewRoot, callbacks.trackerCallbacks) }
            R.id.share_with_email -> { socialShareDelegate.shareWithEmail(ad, callbacks.viewRoot, callbacks.trackerCallbacks) }
            R.id.share_with_tise -> { callbacks.onShareDirect() }
            R.id.copy_link -> { socialShareDelegate.copyToClipboard(socialShareDelegate.getShareUrlForAd(ad)) }
            R.id.report -> { callbacks.onReportAd() }
            R.id.copy_ad_id -> { callbacks.copyAdId() }
            R.id.copy_user_id -> { callbacks.copyUserId() }
            R.id.delete_tise -> { callbacks.onDeleteAdvert() }
            R.id.block_advert -> { callbacks.blockAdvert() }
            R.id.block_user -> { callbacks.blockUser() }
            R.id.get_bid -> { callbacks.onNavigateWebView(constructGetBidUrl()) }
        }
        return true
    }

    private fun constructGetBidUrl(): String {
        // The id comes from Callbacks, not from the advert object.
        val adId = callbacks.adShortId
        return "https://marketplace.example/admin/devtools/payments/get-bid?advertId=$adId"
    }

    private fun fetchAdImageToShare() {
        // Prefers the original of the first image set and falls back to the raw cover image set
        // when there is none.
        val imageUrl = ad.getImageSetAt(0)?.original ?: ad.rawCoverImageSet.original
        glideRequestManager?.asFile()
            ?.load(imageUrl)
            ?.into(object : CustomTarget<File>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    shareToInstagram(resource)
                }
            })
    }

    private fun shareToInstagram(imageFile: File) {
        try {
            // The authority must match a FileProvider declared for the app. A file outside its
            // configured paths makes getUriForFile throw, and the error is caught and printed
            // below.
            val fileUri = FileProvider.getUriForFile(context, "com.solveren.tise.provider", imageFile)
            socialShareDelegate.shareToInstagram(
                fileUri,
                callbacks.viewRoot,
                callbacks.trackerCallbacks
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Supplies the host screen's sharing objects and handles every action that is not a share;
     * viewRoot may be null.
     */
    interface Callbacks {
        val viewRoot: ViewGroup?
        fun copyUserId()
        fun copyAdId()
        val adShortId: String
        fun onReportAd()
        fun blockUser()
        fun blockAdvert()
        val fbCallbackManager: CallbackManager
        val messageDialog: MessageDialog
        val shareDialog: ShareDialog
        fun onShareDirect()
        fun onDeleteAdvert()
        fun onNavigateWebView(url: String)
        val trackerCallbacks: SocialShareDelegate.TrackerCallbacks
    }
}
