/*
 * Shares adverts and images to Facebook, Facebook Stories, Messenger, Instagram, SMS, email, a
 * system chooser or the clipboard, and records successful advert shares with a tracker. The
 * Facebook paths check that a Facebook app is installed and that the dialog can show the content
 * type. They then register a result callback on the caller's dialog and CallbackManager before
 * showing it. The Intent paths start an activity and catch ActivityNotFoundException, showing a
 * MessageBar error anchored to the given view. A share that carries TrackerCallbacks with an
 * advert ends in trackTiseSharedEvent, which sends the advert's properties as JSON.
 */
package com.solveren.tise.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.solveren.tise.R
import com.solveren.tise.commons.putList
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONObject

class SocialShareDelegate(private val context: Context, private val userPrefHelper: UserPrefHelper) {

  /**
   * Supplies the advert and tracker for a share; when ad is null the share still happens but
   * nothing is tracked.
   */
  interface TrackerCallbacks {
    val ad: Advert?
    val mixpanelTracker: MixpanelTracker
  }

  /**
   * A new MessageBar is built on the delegate's context for every error; anchor may be null.
   */
  private fun showErrorSnack(error: String, anchor: ViewGroup?) {
    val msgBar = MessageBar(context)
    val message = IconMessage(error, IconMessage.Type.ERROR)
    msgBar.show(message, anchor)
  }

  /**
   * Does nothing when trackerCallbacks or its ad is null. Otherwise it sends a "Shared Advert"
   * event with the advert's properties, then increments the current user's shared-ads count.
   * toPlatform is the label chosen by the caller, such as "facebook" or "SMS".
   */
  private fun trackTiseSharedEvent(toPlatform: String, trackerCallbacks: TrackerCallbacks?) {
    trackerCallbacks?.ad?.let {
      val adTracker = it
      val userId = userPrefHelper.userId
      val advertJson = JSONObject().apply {
        put("Sharer", userId)
        put("Shared with", "external")
        put("Shared via", toPlatform)
        put("Advert ID", adTracker.id)
        put("Advert Name", adTracker.title)
        put("Advert Price", adTracker.priceInMainUnit)
        put("Currency", adTracker.currency)
        put("Category", adTracker.category)
        put("Likes count", adTracker.likeCount)
        // The advert's dateInMillis is converted to UTC and printed in ISO 8601 with milliseconds,
        // so 0 becomes "1970-01-01T00:00:00.000Z".
        put(
            "Created",
            ISODateTimeFormat.dateTime().print(DateTime(adTracker.dateInMillis)
                .toDateTime(DateTimeZone.UTC)))
        put("Country code", adTracker.countryCode)
        put("Image count", adTracker.imageSetCount)
        put("Has video", adTracker.videoUri != null)
        put("Sold", adTracker.sold)
        put("Condition", adTracker.condition)
        put("Show Approximate Address", adTracker.location.isApproximate())
        // Null colour or material lists are sent as empty lists, so both keys are always present.
        putList("Color", adTracker.colors?.map { color -> color.id } ?: emptyList<String>())
        putList("Material", adTracker.materials?.map { material -> material.id } ?: emptyList<String>())
    }
      trackerCallbacks.mixpanelTracker.trackEvent("Shared Advert", advertJson)
      trackerCallbacks.mixpanelTracker.trackIncrementNumberOfSharedAds(userId)
    }
  }

  companion object {
    const val TAG = "SocialShareDelegate"
    /**
     * Used both to target Instagram intents and to grant that package read access to shared
     * images.
     */
    const val PACKAGE_INSTAGRAM = "com.instagram.android"
  }

  /**
   * FacebookCallback with empty default onCancel and onError.
   */
  private abstract class FacebookCallbacksAdapter<T> : FacebookCallback<T> {
    override fun onCancel() {}
    override fun onError(error: FacebookException) {}
  }

  /**
   * getApplicationInfo throws NameNotFoundException when the package is absent, and that is turned
   * into false; flag 0 asks for no extra data.
   */
  private fun isApplicationInstalled(packageName: String): Boolean {
    return try {
      context.packageManager.getApplicationInfo(packageName, 0)
      true
    } catch (e: PackageManager.NameNotFoundException) {
      false
    }

  }

  /**
   * Returns true as soon as one of the three packages is found. It is recomputed on every read,
   * not cached.
   */
  private val isFacebookAppInstalled: Boolean
    get() {
      val packageNames = arrayOf("com.facebook.orca", "com.facebook.katana", "com.facebook.android")
      for (packageName in packageNames) {
        if (isApplicationInstalled(packageName)) return true
      }
      return false
    }

  /**
   * Builds the public link from the advert's shortId; getShareUriForAd parses the same string.
   */
  fun getShareUrlForAd(ad: Advert): String {
    return "https://marketplace.example/t/${ad.shortId}"
  }

  fun getShareUriForAd(ad: Advert): Uri {
    return Uri.parse(getShareUrlForAd(ad))
  }

  /**
   * The steps run in order: install check, canShow check, callback registration, then show. Only
   * onSuccess records a "facebook" share. Errors are logged, and a cancel is ignored through the
   * adapter.
   */
  fun shareToFacebook(shareUri: Uri,
                      viewRoot: ViewGroup?,
                      shareDialog: ShareDialog,
                      callbackManager: CallbackManager,
                      trackerCallbacks: TrackerCallbacks?) {
    if (!isFacebookAppInstalled) {
      val error = context.getString(R.string.contact_no_client_facebook)
      showErrorSnack(error, viewRoot)
      return
    }
    if (ShareDialog.canShow(ShareLinkContent::class.java)) {
      val shareHashtag = ShareHashtag.Builder()
          .setHashtag(context.getString(R.string.share_dialog_fragment_fb_hashtag)).build()
      val content = ShareLinkContent.Builder()
          .setShareHashtag(shareHashtag)
          .setContentUrl(shareUri)
          .build()
      // The callback is registered before show so that the result routed through callbackManager
      // reaches it.
      shareDialog.registerCallback(
          callbackManager,
          object : FacebookCallbacksAdapter<Sharer.Result>() {
            override fun onError(error: FacebookException) {
              Log.d(TAG, error.toString())
            }

            override fun onSuccess(result: Sharer.Result) {
              trackTiseSharedEvent("facebook", trackerCallbacks)
            }
          })
      shareDialog.show(content)
    } else {
      val error = context.getString(R.string.unsupported_file_for_facebook)
      showErrorSnack(error, viewRoot)
    }
  }

  /**
   * Uses the same checks as shareToFacebook, but posts the image as a story background. Success is
   * only logged and never tracked.
   */
  fun shareToFacebookStories(imageUri: Uri, viewRoot: ViewGroup, shareDialog: ShareDialog,
    callbackManager: CallbackManager) {
    if (!isFacebookAppInstalled) {
      val error = context.getString(R.string.contact_no_client_facebook)
      showErrorSnack(error, viewRoot)
      return
    }
    if (ShareDialog.canShow(ShareStoryContent::class.java)) {
      val sharePhoto = SharePhoto.Builder().setImageUrl(imageUri).build()
      val storyContent =
          ShareStoryContent.Builder()
              .setBackgroundAsset(sharePhoto)
              .build()
      shareDialog.registerCallback(
          callbackManager,
          object : FacebookCallbacksAdapter<Sharer.Result>() {
            override fun onSuccess(result: Sharer.Result ) {
              Log.d(TAG, "Shared with Facebook Story")
            }
            override fun onError(error: FacebookException) {
              Log.d(TAG, error.toString())
            }
          })
      shareDialog.show(storyContent)
    } else {
      val error = context.getString(R.string.unsupported_file_for_facebook)
      showErrorSnack(error, viewRoot)
    }
  }

  /**
   * Posts a single photo built from imageUri. As with stories, success is logged but not tracked.
   */
  fun shareImageWithFacebook(imageUri: Uri, viewRoot: ViewGroup?, shareDialog: ShareDialog,
                             callbackManager: CallbackManager) {
    if (!isFacebookAppInstalled) {
      val error = context.getString(R.string.contact_no_client_facebook)
      showErrorSnack(error, viewRoot)
      return
    }
    if (ShareDialog.canShow(SharePhotoContent::class.java)) {
      val image = SharePhoto.Builder()
          .setImageUrl(imageUri)
          .build()
      val content = SharePhotoContent.Builder()
          .addPhoto(image)
          .build()
      shareDialog.registerCallback(
          callbackManager,
          object : FacebookCallbacksAdapter<Sharer.Result>() {
            override fun onSuccess(result: Sharer.Result ) {
              Log.d(TAG, "Shared with Facebook")
            }
            override fun onError(error: FacebookException) {
              Log.d(TAG, error.toString())
            }
          })
      shareDialog.show(content)
    } else {
      val error = context.getString(R.string.unsupported_file_for_facebook)
      showErrorSnack(error, viewRoot)
    }
  }

  /**
   * There is no install check here. When MessageDialog cannot show link content, nothing happens
   * and the user sees no error. Success is tracked as "messenger".
   */
  fun shareToMessenger(shareUri: Uri, messageDialog: MessageDialog, callbackManager: CallbackManager,
                       trackerCallbacks: TrackerCallbacks?) {
    if (MessageDialog.canShow(ShareLinkContent::class.java)) {
      val shareHashtag = ShareHashtag.Builder()
          .setHashtag(context.getString(R.string.share_dialog_fragment_fb_hashtag)).build()
      val linkContent = ShareLinkContent.Builder()
          .setShareHashtag(shareHashtag)
          .setContentUrl(shareUri)
          .build()
      messageDialog.registerCallback(
          callbackManager,
          object : FacebookCallbacksAdapter<Sharer.Result>() {
            override fun onSuccess(result: Sharer.Result ) {
              trackTiseSharedEvent("messenger", trackerCallbacks)
            }
          })

      messageDialog.show(linkContent)
    }
  }

  /**
   * Tracks as soon as the Instagram intent starts, which is when the overload below returns true.
   * Whether the user actually posts is not known.
   */
  fun shareToInstagram(shareableImageUri: Uri, viewRoot: ViewGroup?, trackerCallbacks: TrackerCallbacks
  ) {
    if (shareToInstagram(shareableImageUri, viewRoot)) {
      trackTiseSharedEvent("instagram", trackerCallbacks)
    }
  }

  /**
   * Returns true when the chooser starts. Returns false and shows the no-Instagram error when
   * startActivity throws.
   */
  fun shareToInstagramStories(imageUri: Uri?, viewRoot: ViewGroup): Boolean {
    // The chooser offers the Instagram feed share, with the story intent as an initial option
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "image/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
    shareIntent.setPackage(SocialShareDelegate.PACKAGE_INSTAGRAM)
    val story = Intent("com.instagram.share.ADD_TO_STORY")
    story.setDataAndType(imageUri, "jpg")
      story.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      story.setPackage(PACKAGE_INSTAGRAM)
    // Read access to imageUri is granted to Instagram directly as well as by the flag on the story
    // intent, which is only passed as a chooser extra.
    context.grantUriPermission(PACKAGE_INSTAGRAM, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val extras = arrayOf<Intent>(story)
    val chooser = Intent.createChooser(shareIntent, context.getString(R.string.share_to_instagram_story))
    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extras)
      return try {
      context.startActivity(chooser)
      true
    } catch (e: ActivityNotFoundException) {
      // Instagram app isn't found, let the user know that they don't have Instagram app
      val error = context.getString(R.string.contact_no_client_instagram)
      showErrorSnack(error, viewRoot)
      false
    }
  }

  /**
   * Because the intent is tied to the Instagram package, startActivity throws
   * ActivityNotFoundException when Instagram is missing. That case returns false, so no tracking
   * happens.
   */
  fun shareToInstagram(shareableImageUri: Uri, viewRoot: ViewGroup?): Boolean {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "image/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, shareableImageUri)
    shareIntent.setPackage(SocialShareDelegate.PACKAGE_INSTAGRAM)
    return try {
      context.startActivity(shareIntent)
      true
    } catch (e: ActivityNotFoundException) {
      // Instagram app isn't found, let the user know that they don't have Instagram app
      val error = context.getString(R.string.contact_no_client_instagram)
      showErrorSnack(error, viewRoot)
      false
    }
  }

  /**
   * Has no package restriction, no error handling and no tracking; the chooser lists every app
   * that accepts an image.
   */
  fun shareImageWith(shareableImageUri: Uri, chooserTitle: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "image/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, shareableImageUri)
    context.startActivity(Intent.createChooser(shareIntent, chooserTitle))
  }

  fun copyToClipboard(shareUrl: String) {
    ExtensionUtils.copyToClipboard(context, shareUrl, "Tise-URL", context.getString(R.string.copied_url))
  }

  // SMS
  fun shareWithSms(ad: Advert, viewRoot: ViewGroup?, trackerCallbacks: TrackerCallbacks) {
    // The body is the share prefix string, a space, then the advert's link.
    shareWithSms(context.getString(R.string.share_tise_prefix) + " " + getShareUrlForAd(ad),
        viewRoot, trackerCallbacks)
  }

  /**
   * An "sms:" URI with no number opens an SMS app with the body prefilled through the "sms_body"
   * extra. Tracking runs once the app opens, not when a message is sent.
   */
  fun shareWithSms(body: String, viewRoot: ViewGroup?, trackerCallbacks: TrackerCallbacks?
  ) {
    val sendIntent = Intent(Intent.ACTION_VIEW)
    sendIntent.data = Uri.parse("sms:")
    sendIntent.putExtra("sms_body", body)
    try {
      context.startActivity(sendIntent)
      trackTiseSharedEvent("SMS", trackerCallbacks)
    } catch (e: ActivityNotFoundException) {
      val error = context.getString(R.string.contact_no_client_sms)
      showErrorSnack(error, viewRoot)
    }

  }

  // Email
  fun shareWithEmail(ad: Advert, viewRoot: ViewGroup?, trackerCallbacks: TrackerCallbacks) {
    // The subject is "Tise: " followed by the advert title. The body is built the same way as the
    // SMS text.
    shareWithEmail("Tise: " + ad.title, context.getString(R.string.share_tise_prefix) + " " +
        getShareUrlForAd(ad), viewRoot, trackerCallbacks)
  }

  fun shareWithEmail(subject: String, body: String, viewRoot: ViewGroup?, trackerCallbacks:
  TrackerCallbacks?) {
    val sendIntent = Intent(Intent.ACTION_SENDTO)
    sendIntent.type = "text/plain"
    sendIntent.data = Uri.parse("mailto:") // only email apps should handle this
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    sendIntent.putExtra(Intent.EXTRA_TEXT, body)
    try {
      context.startActivity(sendIntent)
      // Tracking happens only when an email app opened; if none exists, the catch shows an error
      // and nothing is tracked.
      trackTiseSharedEvent("email", trackerCallbacks)
    } catch (e: ActivityNotFoundException) {
      val error = context.getString(R.string.contact_no_client_email)
      showErrorSnack(error, viewRoot)
    }

  }
}
