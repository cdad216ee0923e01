/*
 * Collects, in one object, plain-function forms of extensions, for callers that pass the receiver
 * as the first argument. Three imports are aliased because the object declares members with the
 * same names. Inside the object, an unaliased call would resolve to the object's own member first
 * and recurse. Each member makes exactly one delegating call, apart from the null checks in
 * showNotificationInMessageBar and startExternalIntent.
 */
package com.solveren.tise.kotlinext

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.view.Display
import android.view.DisplayCutout
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.background.manager.MediaUploadResponseData
import com.solveren.tise.commons.ApiConstants
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.domain.model.ad.AdvertRequest.Media
import com.solveren.tise.domain.model.common.ImageSet
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.solveren.tise.kotlinext.containsAnyItemOf as containsAnyItemOfList
import com.solveren.tise.kotlinext.hasDayAlike as hasDayAlikeCalendar
import com.solveren.tise.kotlinext.showErrorMessageBar as showErrorMessageBarOn

/**
 * The functions of ExtensionUtils.kt for callers that reach them through this object: the receiver
 * is passed as the first argument, or the extension is imported from here. Each one hands on to
 * the extension of the same name.
 */
object ExtensionUtils {

    fun allFetchAPIs(advert: ApiConstants.Apis.Advert): List<String> = advert.allFetchAPIs()

    /**
     * A null context is passed on as the receiver of the nullable extension, which handles that
     * case.
     */
    fun copyToClipboard(context: Context?, text: String, label: String, toastMessage: String? = null) =
        context.copyToClipboard(text, label, toastMessage)

    /**
     * Only block is named, so the extension's parameters between waitMs and block keep their
     * defaults.
     */
    fun delayOnLifecycle(lifecycleOwner: Fragment, waitMs: Long, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleOwner.delayOnLifecycle(waitMs, block = block)

    fun disableTouchWindow(activity: Activity, disable: Boolean) = activity.disableTouchWindow(disable)

    fun executeAfterCloseKeyboard(fragment: Fragment, call: () -> Unit) = fragment.executeAfterCloseKeyboard(call)

    fun fetchScreenHeight(windowManager: WindowManager): Int = windowManager.fetchScreenHeight()

    fun fetchScreenWidth(windowManager: WindowManager): Int = windowManager.fetchScreenWidth()

    fun getActionBarHeight(context: Context): Int? = context.getActionBarHeight()

    fun getAdvertRequestMedia(imageSets: List<ImageSet>, adMediaItem: AdMediaItem): Media? =
        imageSets.getAdvertRequestMedia(adMediaItem)

    fun getAdvertRequestMediaMediaUploadResponseData(
        responseData: List<MediaUploadResponseData>,
        adMediaItem: AdMediaItem
    ): Media? = responseData.getAdvertRequestMediaMediaUploadResponseData(adMediaItem)

    fun getDefaultDisplay(activity: Activity): Display? = activity.getDefaultDisplay()

    fun getDisplayCutout(activity: Activity): DisplayCutout? = activity.getDisplayCutout()

    @JvmStatic
    fun getFileName(contentResolver: ContentResolver, fileUri: Uri): String = contentResolver.getFileName(fileUri)

    fun getFragmentOnTop(fragmentManager: FragmentManager): Fragment? = fragmentManager.getFragmentOnTop()

    @JvmStatic
    fun getSafeInsetTop(activity: Activity): Int = activity.getSafeInsetTop()

    fun getUploadId(responseData: List<MediaUploadResponseData>, mediaUri: Uri?): String? =
        responseData.getUploadId(mediaUri)

    fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

    fun hideSoftKeyboard(view: View) = view.hideSoftKeyboard()

    fun hideSystemUI(window: Window, root: View) = window.hideSystemUI(root)

    /**
     * Fixes the generic extension's type parameter to View. The result is the inflated view, or
     * null.
     */
    fun inflateSafely(viewStub: ViewStub): View? = viewStub.inflateSafely<View>()

    fun isFragmentAndParentAdded(fragment: Fragment): Boolean = fragment.isFragmentAndParentAdded()

    fun isVisible(view: View): Boolean = view.isVisible()

    fun linkifyText(textView: TextView, urlClickCallback: (urlLink: String) -> Unit) =
        textView.linkifyText(urlClickCallback)

    /**
     * Arguments keep their order after the receiver: maxLine, expandText, expandTextColor, then
     * onExpand.
     */
    fun makeTextResizable(textView: TextView, maxLine: Int, expandText: String, expandTextColor: Int, onExpand: () -> Unit) =
        textView.makeTextResizable(maxLine, expandText, expandTextColor, onExpand)

    fun onTextChanged(editText: EditText, callback: (text: CharSequence) -> Unit) = editText.onTextChanged(callback)

    fun overrideUrlSpans(textView: TextView, getSpanReplacement: (url: String) -> List<Any>) =
        textView.overrideUrlSpans(getSpanReplacement)

    fun restoreMessagingStyle(notificationManager: NotificationManager, notificationID: Int): NotificationCompat.MessagingStyle? =
        notificationManager.restoreMessagingStyle(notificationID)

    fun scrollToView(scrollView: ScrollView, view: View) = scrollView.scrollToView(view)

    fun setTextSizeInSdp(textView: TextView, sizeInSdp: Int) = textView.setTextSizeInSdp(sizeInSdp)

    fun setUpShadowVisibility(
        recyclerView: RecyclerView,
        upwardShadowView: View?,
        downWardShadowView: View?
    ): RecyclerView.OnScrollListener = recyclerView.setUpShadowVisibility(upwardShadowView, downWardShadowView)

    /**
     * Takes the activity as an argument and names view, so the extension's timeout keeps its
     * default.
     */
    fun showErrorMessageBar(activity: BaseAppCompatActivity, message: String, container: ViewGroup? = null) =
        activity.showErrorMessageBarOn(message, view = container)

    /**
     * A member extension, so it is reachable with an activity receiver only where ExtensionUtils
     * is in scope, such as after importing it from here. cancelAfterMillis defaults to 2000 ms and
     * is passed positionally with the container.
     */
    fun BaseAppCompatActivity.showErrorMessageBar(error: String, cancelAfterMillis: Long = 2000, container: ViewGroup? = null) =
        showErrorMessageBarOn(error, cancelAfterMillis, container)

    /**
     * The safe call skips everything when context is null. The block body makes the return type
     * Unit, whatever the extension returns.
     */
    fun showNotificationInMessageBar(context: Context?, notificationObjString: String?, anchor: ViewGroup) {
        context?.showNotificationInMessageBar(notificationObjString, anchor)
    }

    fun startExternalIntent(
        context: Context?,
        uri: Uri,
        intentPackage: String? = null,
        onException: ((ActivityNotFoundException) -> Unit)? = null
    ) {
        // With a null context nothing starts, and onException is not called either.
        context?.startExternalIntent(uri, intentPackage, onException)
    }

    fun toggleSoftKeyBoard(fragment: Fragment, show: Boolean, view: View) = fragment.toggleSoftKeyBoard(show, view)

    /**
     * Resolves to the aliased top-level extension, with this Calendar as receiver.
     */
    fun Calendar.hasDayAlike(other: Calendar?): Boolean = hasDayAlikeCalendar(other)

    /**
     * Both the receiver list and other may be null; how nulls are handled is left to the aliased
     * extension.
     */
    fun List<Any>?.containsAnyItemOf(other: List<Any>?): Boolean = containsAnyItemOfList(other)
}
