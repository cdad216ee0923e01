/*
 * Groups standalone Android extension and helper functions used across the app: system bars and
 * window flags, soft-keyboard handling, clickable and expandable text spans, number formatting,
 * lifecycle-bound delayed coroutines, version-gated Bundle and Intent readers, and small lookups
 * over domain lists. Most functions act only on the receiver and arguments they are given. The
 * span helpers all rewrite the text as a spannable and then install LinkMovementMethod, without
 * which their ClickableSpans would not receive taps. The Fragment helpers that wait before acting
 * recheck isFragmentAndParentAdded after the delay. setExpandableText measures its text through
 * toStaticLayout.
 */
package com.solveren.tise.kotlinext

import android.Manifest
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.background.manager.MediaUploadResponseData
import com.solveren.tise.commons.ApiConstants
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.createedit.model.AdMediaItem
import com.solveren.tise.domain.model.UiText
import com.solveren.tise.domain.model.ad.AdvertRequest.Media
import com.solveren.tise.domain.model.common.ImageSet
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.model.shipping.ShippingType
import com.solveren.tise.domain.model.user.profile.MeUser.NotificationPreference
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import java.io.Serializable
import java.net.URLDecoder
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Matches by id against the given string and returns the first hit, so repeated ids resolve to the
 * earliest entry; a null type matches only an entry whose id is null.
 */
fun List<ShippingType>.findTheOne(type: String?): ShippingType? = this.firstOrNull { it.id == type }

/**
 * Turning off decor fitting lets content draw under the bars. With the swipe behaviour, a swipe
 * shows the bars transiently and they hide again without further calls. showSystemUI undoes both
 * settings.
 */
fun Window.hideSystemUI(root: View) {
    WindowCompat.setDecorFitsSystemWindows(this, false)
    val controller = WindowInsetsControllerCompat(this, root)
    controller.apply {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * Restores decor fitting so content is laid out inside the bars again, then shows status and
 * navigation bars.
 */
fun Window.showSystemUI(root: View) {
    WindowCompat.setDecorFitsSystemWindows(this, true)
    val controller = WindowInsetsControllerCompat(this, root)
    controller.show(WindowInsetsCompat.Type.systemBars())
}

/**
 * When animating, two separate animators run side by side with ArgbEvaluator. Each starts from its
 * own bar's current colour and moves to the target over the platform short animation time. Without
 * animation both bars are set at once.
 */
fun Window.setSystemUIColor(color: Int, animate: Boolean = true) {
    if (animate) {
        val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), statusBarColor, color).apply {
            this.duration = duration
            // ArgbEvaluator produces a boxed colour value, so the cast to Int is needed before it
            // is written back on every frame.
            addUpdateListener { animator -> statusBarColor = animator.animatedValue as Int }
        }
        colorAnimation.start()
        val colorAnimation2 = ValueAnimator.ofObject(ArgbEvaluator(), navigationBarColor, color).apply {
            this.duration = duration
            addUpdateListener { animator -> navigationBarColor = animator.animatedValue as Int }
        }
        colorAnimation2.start()
    } else {
        navigationBarColor = color
        statusBarColor = color
    }
}

/**
 * Change the camera location and add a marker for current latLng.
 * */
fun GoogleMap.setLocation(latLng: LatLng) {
    // Clearing first removes every earlier marker and overlay, so the map shows only the marker
    // for this position after each call.
    clear()
    // The zoom level is fixed at 13, and moveCamera jumps without animating.
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13f)
    moveCamera(cameraUpdate)
    addMarker(MarkerOptions().position(latLng))
    mapType = GoogleMap.MAP_TYPE_NORMAL
}

/**
 * Add even value, or find the same and replace
 */
fun Uri.Builder.appendUniqueQueryParameter(paramName: String, paramValue: String): Uri.Builder {
    // A snapshot Uri is built only to read the current value. An existing parameter with an empty
    // value counts as absent, so a second occurrence is appended rather than replaced.
    if (build().getQueryParameter(paramName).isNullOrEmpty()) {
        // Not present - then we can add it
        appendQueryParameter(paramName, paramValue)
    } else {
        // Present with a value: every occurrence of the parameter is collapsed into the single new
        // value.
        replaceParam(paramName, paramValue)
    }
    return this
}

/**
 * Rebuilds the whole query from a snapshot. Keys come back in order of first appearance. Every
 * value of paramName becomes one newValue, and other keys keep all their values. Example:
 * "?a=1&b=2&a=3" with a set to 9 gives "?a=9&b=2". If paramName is absent, nothing is added.
 */
fun Uri.Builder.replaceParam(paramName: String, newValue: String): Uri.Builder {
    // The snapshot must be built before clearQuery, because the loop reads names and values from
    // it while the builder is being refilled.
    with(build()) {
        clearQuery()
        queryParameterNames.forEach { key ->
            when (key) {
                paramName -> appendQueryParameter(key, newValue)
                else -> getQueryParameters(key).forEach { value -> appendQueryParameter(key, value) }
            }
        }
    }
    return this
}

/**
 * Looks the fragment up by the name of the newest back-stack entry. This finds it only when the
 * transaction was added to the back stack under the same string as the fragment's tag. Returns
 * null for an empty back stack or when no fragment has that tag.
 */
fun FragmentManager.getFragmentOnTop(): Fragment? {
    if (backStackEntryCount == 0) {
        return null
    }
    val backStackEntry = getBackStackEntryAt(backStackEntryCount - 1)
    return findFragmentByTag(backStackEntry.name)
}

/**
 * Returns null when no fragment has the tag or it is not a T. Unless the check is skipped, it also
 * returns null when the fragment is not added or its view has not been created.
 */
inline fun <reified T> FragmentManager.getFragment(tag: String, ignoreIsAddedCheck: Boolean): T? {
    val fragment = findFragmentByTag(tag) ?: return null
    if (fragment !is T) return null
    // Skipping the check returns fragments that are detached or have no view, so callers must not
    // touch their views.
    if (ignoreIsAddedCheck) return fragment as T
    if (!fragment.isAdded || fragment.view == null) {
        return null
    }
    return fragment as T
}

/**
 * Closes the soft keyboard if there is a focused view.
 */
fun Activity.hideSoftKeyboard() {
    // With nothing focused, a new unattached View stands in; its windowToken is null.
    val view: View = currentFocus ?: View(this)
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    // Clearing focus also drops focus from the field that was being edited, so it does not keep
    // showing as active.
    view.clearFocus()
}

fun Fragment.hideSoftKeyboard() {
    // Returns quietly when the fragment is not attached to an activity.
    val activity = activity ?: return
    val view: View = activity.currentFocus ?: View(activity)
    val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    view.clearFocus()
}

fun View.hideSoftKeyboard() {
    // Uses this view's own window token rather than the focused view's, so the view must be
    // attached to the window that shows the keyboard.
    val imm = this.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * API 29+ reads the cutout from the display. API 28 reads it from the decor view's root insets,
 * which are null until the view is attached, giving null. Below API 28 there is no cutout API, so
 * null is returned.
 */
fun Activity.getDisplayCutout(): DisplayCutout? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        windowManager.defaultDisplay?.cutout
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.decorView.rootWindowInsets?.displayCutout
    } else {
        null
    }
}

fun Activity.getSafeInsetTop(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Zero when there is no cutout, when it is not yet known, or on older releases.
        getDisplayCutout()?.safeInsetTop ?: 0
    } else {
        0
    }
}

fun View.getBitmap(): Bitmap {
    // The bitmap uses the view's current size, so the view must have been laid out; a width or
    // height of 0 makes createBitmap throw.
    val b = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    this.background?.let {
        it.draw(c)
    } ?: c.drawColor(Color.WHITE)
    this.draw(c)
    return b
}

fun TextView.setUiText(uiText: UiText?) {
    // A null UiText clears the text.
    this.text = uiText?.asString(context)
}

/**
 * Make TextView text expandable if longer than specified maxLine value.
 * @param maxLine specify the maximum line a TextView must have, if more than this, content will be expandable.
 * @param expandText specify the text which will be used to show that content is expandable
 * @param expandTextColor specify the color of expand text
 */
fun TextView.makeTextResizable(
    maxLine: Int,
    expandText: String,
    expandTextColor: Int,
    onExpand: () -> Unit
) {
    // Values below 2 do nothing.
    if (maxLine < 2) return
    // lineCount and layout are only valid after a layout pass, so the work waits for the next
    // global layout. The listener removes itself first, so it runs once; if the text already fits,
    // nothing changes.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // We use to intercept event on TextView to show full text
            if (lineCount > maxLine) {
                // getLineVisibleEnd gives the offset just past the last visible character of line
                // maxLine. Example: end 80 with an 8-character expandText keeps 72 characters and
                // appends expandText; the span then runs from 72 to the end.
                val lineEndIndex = layout.getLineVisibleEnd(maxLine - 1)
                // The cut point is forced to at least 1, so the first character survives even when
                // expandText is longer than the visible text.
                val completeTextWithExtra = "${text.subSequence(
                    0,
                    (lineEndIndex - expandText.length).coerceAtLeast(1)
                )}$expandText"

                val spannableString = SpannableStringBuilder(completeTextWithExtra)
                // The clickable range starts at the same coerced cut point and runs to the end, so
                // only the appended expandText reacts to taps.
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onExpand()
                        }

                        // Drops the default link underline and paints the expand label in the
                        // given colour.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = expandTextColor
                        }
                    },
                    (lineEndIndex - expandText.length).coerceAtLeast(1),
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The new text triggers another layout, but the listener is already removed, so
                // this does not loop.
                setText(spannableString)
                // Without LinkMovementMethod the ClickableSpan would never get touch events.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    })
}

@SuppressLint("Recycle")

/**
 * Using a fake drag, we can create a nice scrolling effect programmatically
 *
 * There is also no way to specify the duration of a call to `ViewPager.setCurrentItem`,
 * so by looping that we could create a nice effect for any duration autoscroller
 *
 */
fun ViewPager.animatePageTransition(isForward: Boolean, animDuration: Long = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()) {
    // Distance is the page width minus the leading padding; for example width 1080 and paddingLeft
    // 40 going forward animates 0 to 1040 px. beginFakeDrag is repeated at start and on each
    // frame, so a drag is in progress whenever fakeDragBy is allowed to run.
    beginFakeDrag()
    with(
        ValueAnimator.ofInt(0, width - (if (isForward) paddingLeft else paddingRight))
    ) {
        // Ending the fake drag on both end and cancel hands control back to the pager, which then
        // settles on the nearest page.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(p0: Animator) {
                if (isFakeDragging) endFakeDrag()
            }

            override fun onAnimationCancel(p0: Animator) {
                if (isFakeDragging) endFakeDrag()
            }

            override fun onAnimationRepeat(p0: Animator) {}
        })

        addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // Per-animator state holding the last absolute position, so each frame can be turned
            // into a relative step.
            private var oldDragPosition = 0

            override fun onAnimationUpdate(animation: ValueAnimator) {
                beginFakeDrag()
                val dragPosition = animation.animatedValue as Int
                // Converts absolute animated values into deltas; values 0, 300, 700 give steps of
                // 300 and 400. The step is negated going forward, because dragging content left
                // moves to the next page.
                val dragOffset: Float = (dragPosition - oldDragPosition).toFloat()
                oldDragPosition = dragPosition
                if (isFakeDragging) fakeDragBy(dragOffset * (if (isForward) -1 else 1))
            }
        })

        duration = animDuration

        start()
    }
}

/**
 * Start [MessagingStyle] from extract.
 */
fun NotificationManager.restoreMessagingStyle(notificationID: Int): NotificationCompat.MessagingStyle? {
    // Takes the first active notification with this id, ignoring any tag. Returns null when none
    // is showing or when it carries no messaging style.
    return activeNotifications.firstOrNull { item ->
        item?.id == notificationID
    }?.notification?.let { notification ->
        return NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
    }
}

fun NotificationManager.getCountForGroup(groupKey: String): Int {
    // Counts every active notification whose group equals the key; a group summary posted with the
    // same group is counted too.
    val matchedCount = activeNotifications.filter { item ->
        item?.notification?.group == groupKey
    }
    return matchedCount.size
}

/**
 * Splits at the first '.', or else the first ',', then groups the integer part in threes from the
 * right with a space, keeping the fraction as is. Example: "1234567.89" reverses the integer part
 * to "7654321", gets separators after 3 and 6 digits, and returns "1 234 567.89".
 */
fun String.formatWithThousandSeparator(): String {
    var mainString = this
    val separator = ' '
    var floatingPart = ""
    var indexOfFloatingPart = mainString.indexOf('.')
    if (indexOfFloatingPart == -1) {
        indexOfFloatingPart = mainString.indexOf(',')
    }
    if (indexOfFloatingPart != -1) {
        floatingPart = mainString.substring(indexOfFloatingPart, mainString.length)
        mainString = mainString.substring(0, indexOfFloatingPart)
    }
    // Values below 1000 need no separator
    if (mainString.length < 4) return this
    val builder = StringBuilder()
    var counter = 0
    val valueStr = mainString.reversed()
    for (value in valueStr) {
        // After six digits of "-123456" reversed, the next character is '-'. The check stops a
        // separator from being placed between the sign and the digits, giving "-123 456".
        if (counter % 3 == 0 && counter > 0 && value != '-') builder.append(separator)
        counter++
        builder.append(value)
    }
    return builder.toString().reversed() + floatingPart
}

fun Number.formatWithThousandSeparator(): String {
    // Formats whatever toString produces, so the number type decides the decimal form that is
    // grouped.
    return this.toString().formatWithThousandSeparator()
}

/**
 * Get file name from uri.
 */
fun ContentResolver.getFileName(fileUri: Uri): String {
    // The initial empty name is returned when the provider gives no cursor, has no DISPLAY_NAME
    // column, or has no rows.
    var name = ""
    val returnCursor = this.query(fileUri, null, null, null, null)
    if (returnCursor != null) {
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (nameIndex >= 0 && returnCursor.moveToFirst()) {
            name = returnCursor.getString(nameIndex)
        }
        // The cursor is closed on every path that obtained one, including when no row was read.
        returnCursor.close()
    }
    return name
}

/**
 * Detect links in TextView and apply custom behaviour.
 */
fun TextView.linkifyText(urlClickCallback: ((urlLink: String) -> Unit)) {
    // Works only on URLSpans already in the text, for example from autoLink or HTML. Each one is
    // replaced over the same range, with the same flags, by a ClickableSpan that passes the raw
    // URL to the callback.
    val text = this.text
    val spannable = SpannableStringBuilder(text)
    val spans = spannable.getSpans(0, text.length, URLSpan::class.java)
    for (span in spans) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        val flags = spannable.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                urlClickCallback.invoke(span.url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(context, R.color.accent)
            }
        }
        // The new span is attached before the URLSpan is removed; the old span's start, end and
        // flags were read beforehand.
        spannable.setSpan(clickable, start, end, flags)
        spannable.removeSpan(span)
    }
    this.text = spannable
    // Needed so the replacement ClickableSpans receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun Fragment.toggleSoftKeyBoard(show: Boolean, view: View) {
    // A fragment without a context does nothing. Hiding uses the given view's window token, so any
    // attached view in that window works.
    val imm = context?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (show) imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    else imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.toggleSoftKeyBoard(show: Boolean, view: View) {
    // Hiding uses the given view's window token, so any attached view in that window works.
    val imm = getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (show) imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    else imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun String.containsDigit() = this.any { it.isDigit() }

/**
 * return _true_ if both Calendar instances have same day of, month and year
 */
fun Calendar.hasDayAlike(other: Calendar?): Boolean {
    // A null other is never alike.
    other ?: return false
    // Each calendar's fields are read in its own time zone, so the same instant can differ by a
    // day across zones.
    return get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH) &&
            get(Calendar.MONTH) == other.get(Calendar.MONTH) &&
            get(Calendar.YEAR) == other.get(Calendar.YEAR)
}

fun EditText.onTextChanged(callback: (text: CharSequence) -> Unit) {
    // Each call adds another listener. The callback gets the field's current text rather than the
    // watcher's argument, and it fires on every change, including changes made in code.
    this.addTextChangedListener(object : TextWatcherAdapter() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callback.invoke(this@onTextChanged.text)
        }
    })
}

/**
 * Membership uses equals. A null list on either side, or an empty other list, gives false.
 */
fun List<Any>?.containsAnyItemOf(other: List<Any>?): Boolean {
    if (this == null || other == null) return false
    for (item in other) {
        if (this.contains(item)) return true
    }
    return false
}

fun Context?.copyToClipboard(text: String, label: String, toastMessage: String? = null) {
    // A null context does nothing. The toast appears only when the message is not empty, and only
    // after the clip was set.
    this ?: return
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    clipboard?.let {
        val clip = ClipData.newPlainText(label, text)
        it.setPrimaryClip(clip)
        if (toastMessage.notNullOrEmpty()) {
            Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Only the exact string "1" counts as enabled; any other value, including null, is disabled.
 */
fun NotificationPreference.isEnabled(): Boolean = currentValue == "1"

fun NotificationPreference.changeState(enabled: Boolean) {
    currentValue = if (enabled) "1" else "0"
}

fun BaseAppCompatActivity.showErrorMessageBar(error: String, cancelAfterMillis: Long = 2000, view: ViewGroup? = null) {
    // Without an anchor, the activity's content root is used, and the bar dismisses itself after
    // cancelAfterMillis, 2000 ms by default.
    MessageBar(this)
            .show(
                message = IconMessage(
                    message = error,
                    type = IconMessage.Type.ERROR
                ),
                anchor = view ?: findViewById(android.R.id.content),
                cancelAfterMillis = cancelAfterMillis
            )
}

fun Activity.showMessageBar(message: String, type: IconMessage.Type) {
    // No cancel time is passed, so MessageBar's own default applies.
    MessageBar(this)
            .show(
                    message = IconMessage(
                            message = message,
                            type = type
                    ), anchor = this.findViewById(android.R.id.content)
            )
}

/**
 * Retrieves screen's width
 */
fun WindowManager.fetchScreenWidth(): Int =
        when {
            // API 30+ subtracts the system bar insets from the window bounds, ignoring visibility,
            // so hidden bars still reduce the result. Example: bounds 1080 wide with no side
            // insets gives 1080. Older releases read the default display's metrics.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                currentWindowMetrics.let { windowMetrics ->
                    val windowInsets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.systemBars()
                    )
                    windowMetrics.bounds.width() - windowInsets.left - windowInsets.right
                }
            }
            else -> DisplayMetrics().apply {
                @Suppress("DEPRECATION")
                defaultDisplay.getMetrics(this)
            }.widthPixels
        }

/**
 * Retrieves screen's height
 */
fun WindowManager.fetchScreenHeight(): Int =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                currentWindowMetrics.let { windowMetrics ->
                    val windowInsets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.systemBars()
                    )
                    // Example: bounds 2400 tall with an 80 px status bar and 120 px navigation bar
                    // give 2200.
                    windowMetrics.bounds.height() - windowInsets.top - windowInsets.bottom
                }
            }
            else -> DisplayMetrics().apply {
                @Suppress("DEPRECATION")
                defaultDisplay.getMetrics(this)
            }.heightPixels
        }

fun Activity.getDefaultDisplay(): Display? {
    // API 30+ uses the activity's own display; earlier releases fall back to the window manager's
    // default display.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display
    } else {
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay
    }
}

fun Activity.disableTouchWindow(disable: Boolean) {
    // While the flag is set the window ignores every touch, so the caller must clear it again with
    // false.
    if (disable) window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
    else window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

fun <T1: Any, T2: Any, R: Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2)->R?): R? {
    // Runs the block only when both values are non-null; the block may still return null.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun ViewGroup.inflate(@LayoutRes layoutResId: Int, attachToRoot: Boolean = false): View {
    // The receiver supplies layout params for the inflated root, and by default the root is not
    // attached.
    return LayoutInflater.from(context).inflate(layoutResId, this, attachToRoot)
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

inline fun <reified T> JSONArray.toList(): List<T> {
    val length = length()
    // Elements that are not a T are skipped silently, so the result can be shorter than the array.
    if (length == 0) return emptyList()
    return ArrayList<T>().also {
        for (i in 0 until length) {
            val item = get(i)
            if (item is T) it.add(item)
        }
    }
}

fun DialogFragment.getRootLayout(): ViewGroup? {
    // Goes two levels above the fragment's view. Null when the view is not created or that
    // ancestor is not a ViewGroup.
    return (view?.parent?.parent as? ViewGroup?)
}

/**
 * Forcefully opens any application capable of opening a given URL
 *
 * @param targetUri URI that should be opened
 */
fun Context.forceOpenBrowserIntent(targetUri: Uri) {
    try {
        // Used as the selector, this generic http browse intent makes the system resolve against
        // apps that browse the web in general. The real target URI is then delivered to the chosen
        // app, so apps that register only for the target's own links do not capture it.
        val genericBrowseActivityQueryIntent: Intent =
            Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null))

        val customLinkHandlerIntent: Intent =
            Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(targetUri)
        customLinkHandlerIntent.selector = genericBrowseActivityQueryIntent

        this.startActivity(customLinkHandlerIntent)
    } catch (e: ActivityNotFoundException) {
        // When nothing can handle the intent, the failure is only logged and the caller is not
        // told.
        Timber.i("Could not find a browsable activity to start")
    }
}

/**
 * If there is no application to open the URI, [onException] is invoked, or, when it is not given,
 * an error message bar is shown if this is a [BaseAppCompatActivity].
 */
fun Context.startExternalIntent(uri: Uri, intentPackage: String? = null, onException: ((ActivityNotFoundException) -> Unit)? = null) {
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        // A non-empty package limits resolution to that one app.
        intentPackage.notNullOrEmpty { setPackage(it) }
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // invoke returns Unit, never null, so the fallback runs only when no onException was
        // given; it shows an error bar only if this context is a BaseAppCompatActivity.
        onException?.invoke(e) ?: run {
            (this as? BaseAppCompatActivity?)?.showErrorMessageBar(
                    getString(R.string.something_went_wrong)
            )
        }
    }
}

fun Context.showNotificationInMessageBar(notificationObjString: String?, anchor: ViewGroup) {
    // A null string does nothing. Malformed JSON, or a missing "title" or "type" key, makes
    // org.json throw rather than return.
    val notificationObj = notificationObjString?.let { JSONObject(it) } ?: return
    val title = notificationObj.getString("title")
    // An empty title shows nothing. "success" and "error" choose their message types; any other
    // type is shown as plain.
    if (title.isNullOrEmpty()) return

    MessageBar(this)
            .show(message = IconMessage(title, when (notificationObj.getString("type")) {
                "success" -> IconMessage.Type.SUCCESS
                "error" -> IconMessage.Type.ERROR
                else -> IconMessage.Type.PLAIN
            }), anchor = anchor)
}

/**
 * Execute a process after keyboard closes completely.
 */
fun AppCompatActivity.executeAfterCloseKeyboard(call: () -> Unit) {
    // If a view has focus, the keyboard is hidden and the call waits 300 ms in lifecycleScope, so
    // it is dropped if the activity is destroyed first, then runs on the main thread. With nothing
    // focused it runs at once, before this method returns.
    if (currentFocus != null) {
        hideSoftKeyboard()
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main) {
                call.invoke()
            }
        }
    } else {
        call.invoke()
    }
}

/**
 * Execute a process after keyboard closes completely.
 */
fun Fragment.executeAfterCloseKeyboard(call: () -> Unit) {
    // Same flow as the activity version, using the fragment's scope. After the wait it also
    // requires this fragment and its parent to still be added; otherwise the call is dropped.
    if (activity?.currentFocus != null) {
        hideSoftKeyboard()
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            if (isActive && this@executeAfterCloseKeyboard.isFragmentAndParentAdded()) {
                withContext(Dispatchers.Main) {
                    call.invoke()
                }
            }
        }
    } else {
        call.invoke()
    }
}

/**
 * Manipulate String of a TextView. Using spans, we can append a string to a TextView, then manipulate that appended section
 * and let the user click that section.
 */
fun TextView.appendClickableSpan(mainString: String, spannedString: String, color: Int? = null, underline: Boolean = false, clicked: () -> Unit) {
    // Replaces the whole text with mainString and links only the first occurrence of
    // spannedString. Example: "Read terms now" with "terms" gives the range 5 to 10.
    val ss = SpannableString(mainString)
    val spannedStringStartIndex = mainString.indexOf(spannedString)
    val spannedStringEndIndex = spannedString.length + spannedStringStartIndex

    // When the substring is not found, the method returns before touching the text, so the view
    // keeps its previous content.
    if (spannedStringStartIndex < 0) return

    val clickableSpan: ClickableSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {
            clicked()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The underline and colour are applied only when asked for; otherwise the default link
            // styling is changed only by the underline flag.
            ds.isUnderlineText = underline
            color?.let { ds.color = it }
        }
    }
    ss.setSpan(
            clickableSpan,
            spannedStringStartIndex,
            spannedStringEndIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.text = ss
    this.movementMethod = LinkMovementMethod.getInstance()
}
fun View.delayOnLifecycle(
        durationInMillis: Long,
        runningDispatcher: CoroutineDispatcher = Dispatchers.IO,
        returningDispatcher: CoroutineDispatcher = Dispatchers.Main,
        action: suspend CoroutineScope.() -> Unit
): Job? {
    // Returns null when the view has no lifecycle owner in its tree, for example before it is
    // attached.
    val lifecycleOwner = findViewTreeLifecycleOwner() ?: return null
    // The wait runs in the owner's lifecycle scope, so destroying the owner cancels it. The action
    // is launched as a child on the returning dispatcher, so cancelling the returned Job cancels
    // both.
    return lifecycleOwner.lifecycle.coroutineScope.launch(runningDispatcher) {
        delay(durationInMillis)
        if (isActive) launch(returningDispatcher) { action() }
    }
}

fun AppCompatActivity.delayOnLifecycle(
        durationInMillis: Long,
        runningDispatcher: CoroutineDispatcher = Dispatchers.IO,
        returningDispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
): Job {
    // Same pattern in the activity's lifecycleScope; the block is skipped if the scope was
    // cancelled during the delay.
    return lifecycleScope.launch(runningDispatcher) {
        delay(durationInMillis)
        if (isActive) launch(returningDispatcher) { block() }
    }
}

fun Fragment.delayOnLifecycle(
        durationInMillis: Long,
        runningDispatcher: CoroutineDispatcher = Dispatchers.IO,
        returningDispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
): Job {
    // The fragment version also drops the block when this fragment or its parent is no longer
    // added after the delay.
    return lifecycleScope.launch(runningDispatcher) {
        delay(durationInMillis)
        if (isActive && this@delayOnLifecycle.isFragmentAndParentAdded()) {
            launch(returningDispatcher) { block() }
        }
    }
}

fun ViewModel.delayOnViewModel(
        durationInMillis: Long,
        runningDispatcher: CoroutineDispatcher = Dispatchers.IO,
        returningDispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
): Job {
    // Tied to viewModelScope, so clearing the ViewModel cancels a pending block.
    return viewModelScope.launch(runningDispatcher) {
        delay(durationInMillis)
        if (isActive) launch(returningDispatcher) { block() }
    }
}

fun CoroutineScope.delayOnBackground(
        durationInMillis: Long,
        block: suspend CoroutineScope.() -> Unit
): Job {
    // The caller's context, including its dispatcher, is captured before switching to IO, so after
    // the delay the block runs back in that context.
    val capturedContext = coroutineContext
    return launch(Dispatchers.IO) {
        delay(durationInMillis)
        if (isActive) withContext(capturedContext, block)
    }
}

/**
 * A fragment with no parent counts its missing parent as added.
 */
fun Fragment.isFragmentAndParentAdded() =
    this.isAdded && (parentFragment?.isAdded ?: true)

/**
 * The first entry whose uri equals mediaUri; null when none matches.
 */
fun List<MediaUploadResponseData>.getUploadId(mediaUri: Uri?): String? =
        find { item -> item.uri == mediaUri }?.uploadId

/**
 * Compares the item's video or image URI string with each set's video or original URL. A match
 * yields Media holding only the index, for example Media(null, null, 2) for the third set; -1
 * yields null.
 */
fun List<ImageSet>.getAdvertRequestMedia(adMediaItem: AdMediaItem): Media? =
        indexOfFirst { imageSet ->
            if (adMediaItem.isVideo()) imageSet.video == adMediaItem.videoUri.toString()
            else imageSet.original == adMediaItem.imageUri.toString()
        }.let { index -> if (index >= 0 && index < size) Media(null, null, index) else null }

/**
 * Find the related MediaUploadResponseData for Uri in AdMediaItem, if couldn't find anything, method returns null.
 */
fun List<MediaUploadResponseData>.getAdvertRequestMediaMediaUploadResponseData(adMediaItem: AdMediaItem): Media? {
    // Every item needs an uploaded image id, and video items also need a video id. If either is
    // missing the result is null; otherwise the upload ids are returned with no index.
    val imageReference = getUploadId(adMediaItem.imageUri) ?: return null
    val videoReference = if (adMediaItem.isVideo()) getUploadId(adMediaItem.videoUri) ?: return null else null
    return Media(imageReference, videoReference, null)
}

/**
 * Get the top element, remove it from original list and return that.
 * This method throws exception when list is empty.
 */
fun <T> MutableList<T>.pop(): T {
    // Empty lists throw. remove deletes the first equal element, which is index 0 itself, so [a,
    // b, a] pops a and leaves [b, a].
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    return first().apply {
        remove(this)
    }
}

/**
 * Inflates the ViewStub and returns the inflated view, or null if inflating throws
 * (for example when the ViewStub has no parent or is already inflated).
 */
inline fun <reified T: View> ViewStub.inflateSafely(): T? =
  try {
      // Returns null when inflation throws IllegalArgumentException or IllegalStateException, and
      // also when the inflated view is not a T.
      inflate()
  } catch (e: IllegalArgumentException) {
      null
  } catch (e: IllegalStateException) {
      null
  } as? T

/**
 * Decodes URL escapes as UTF-8, turning "+" and "%20" into spaces, so "a%20b+c" becomes "a b c".
 * On any exception, such as a broken % escape, the input is returned unchanged and the trace is
 * printed.
 */
fun decodeSafely(str: String): String {
    var result = str
    try {
        result = URLDecoder.decode(str, "UTF-8")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

fun TextView.overrideUrlSpans(getSpans: (url: String) -> List<Any>) {
    val span = SpannableString.valueOf(text)
    val start = 0
    val end: Int = text.length
    val spans = span.getSpans(start, end, URLSpan::class.java)
    if (spans.isNotEmpty()) {
        for (urlSpanObject in spans) {
            val spanStart = span.getSpanStart(urlSpanObject)
            val spanEnd = span.getSpanEnd(urlSpanObject)
            // Each URLSpan's range gets whatever spans the callback returns for its URL. The
            // URLSpan itself is then removed, so an empty list leaves that range with no link at
            // all.
            getSpans(urlSpanObject.url).forEach { urlSpan ->
                span.setSpan(urlSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            span.removeSpan(urlSpanObject)
        }
    }
    text = span
    // Needed so any clickable spans supplied by the callback receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setTextSizeInSdp(sizeInSdp: Int) {
    // The argument is a dimension resource id. Its pixel value divided by density is applied as
    // SP, so the user's font scale applies on top; for example 32 px at density 2 becomes 16 sp.
    setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            resources.getDimension(sizeInSdp) / resources.displayMetrics.density
    )
}

fun TextView.setExpandableText(
    originalText: CharSequence,
    expandText: String,
    maxLinesWhenCollapsed: Int = 3,
    applyExtraHighlights: ((SpannableString) -> SpannableString)? = null,
    onExpanded: (() -> Unit)? = null
) {
    // Before layout the width is 0 and lines cannot be measured, so the call reposts itself to run
    // after the next layout.
    if (this.width <= 0) {
        post { setExpandableText(originalText, expandText, maxLinesWhenCollapsed, applyExtraHighlights, onExpanded) }
        return
    }

    // Measures the full text with this view's paint, spacing and padding flag at its current
    // width, independent of any maxLines set on the view.
    val layout = this.toStaticLayout(originalText, this.width)

    // Text that fits within the limit is shown whole, with highlights if given, and no expand
    // link.
    if (layout.lineCount <= maxLinesWhenCollapsed) {
        val finalText = applyExtraHighlights?.invoke(SpannableString(originalText)) ?: originalText
        text = finalText
        return
    }

    val lastCharShown = layout.getLineEnd(maxLinesWhenCollapsed - 1)
        .coerceAtMost(originalText.length - 1)
    // Leaves room for the ellipsis and the label plus 5 more characters, but keeps at least one.
    // Example: line end 150 and label "more" give cut 141, so the result is 141 characters, then
    // "…more".
    val cutIndex = (lastCharShown - expandText.length - 5).coerceAtLeast(1)
    val truncated = "${originalText.subSequence(0, cutIndex)}…$expandText"

    val spannable = SpannableString(truncated)

    // The clickable span covers only the label, not the ellipsis.
    val expandStart = truncated.length - expandText.length

    spannable.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Lifting maxLines and ellipsize is required, or the full text would still be
                // clipped by the view's own settings.
                maxLines = Integer.MAX_VALUE
                ellipsize = null

                val fullText = applyExtraHighlights?.invoke(SpannableString(originalText)) ?: originalText
                text = fullText
                onExpanded?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(context, R.color.neutral_20)
                ds.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        },
        expandStart,
        truncated.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // Highlights are applied after the span, on the truncated text, so they can style the visible
    // part including the label.
    val finalSpannable = applyExtraHighlights?.invoke(spannable) ?: spannable
    setText(finalSpannable)
    movementMethod = LinkMovementMethod.getInstance()
}
fun TextView.toStaticLayout(text: CharSequence, width: Int): StaticLayout {
    // Only text start, text end and center are mapped; every other alignment lays out as normal.
    val alignment = when (this.textAlignment) {
        View.TEXT_ALIGNMENT_TEXT_START -> Layout.Alignment.ALIGN_NORMAL
        View.TEXT_ALIGNMENT_TEXT_END   -> Layout.Alignment.ALIGN_OPPOSITE
        View.TEXT_ALIGNMENT_CENTER     -> Layout.Alignment.ALIGN_CENTER
        else                           -> Layout.Alignment.ALIGN_NORMAL
    }

    // API 23+ uses the builder; earlier releases use the deprecated constructor with the same
    // paint, spacing and padding values.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(text, 0, text.length, this.paint, width)
            .setAlignment(alignment)
            .setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier)
            .setIncludePad(this.includeFontPadding)
            .build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(
            text,
            this.paint,
            width,
            alignment,
            this.lineSpacingMultiplier,
            this.lineSpacingExtra,
            this.includeFontPadding
        )
    }
}

/**
 * Returns the first payment source marked as default, if any.
 * */

fun List<StripeSource>.findDefaultSource(): StripeSource? = firstOrNull { it.isDefault }

/**
 * Apply visibility changes as well as the setting/clearing of text.
 * Mostly used with dynamic string values coming from a different place.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    // Empty or null text both clear the text and set the view GONE, so it takes no space; anything
    // else is shown and made visible.
    if (text.notNullOrEmpty()) {
        this.text = text
        visibility = View.VISIBLE
    } else {
        this.text = null
        visibility = View.GONE
    }
}

fun Context.getActionBarHeight(): Int? {
    val tv = TypedValue()
    // Null when the theme does not define actionBarSize; otherwise the dimension is converted to
    // pixels with the current display metrics.
    return if (this.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    } else null
}

fun HashMap<String, String>.toAnyMap(): HashMap<String, Any> {
    val result = HashMap<String, Any>()
    // Returns a new map; the source map is not changed.
    forEach { (k, v) -> result[k] = v }
    return result
}

fun HashMap<String, Any>.toStringMap(): HashMap<String, String> {
    val result = HashMap<String, String>()
    // Each value is stored as its toString result.
    forEach { (k, v) -> result[k] = v.toString() }
    return result
}

fun RecyclerView.updateShadowVisibility(upwardShadowView: View?, downWardShadowView: View?) {
    // The first view tracks whether the list can still scroll down and the second whether it can
    // scroll up.
    upwardShadowView?.visibility = if (canScrollVertically(1)) View.VISIBLE else View.GONE
    downWardShadowView?.visibility = if (canScrollVertically(-1)) View.VISIBLE else View.GONE
}

fun RecyclerView.setUpShadowVisibility(upwardShadowView: View?, downWardShadowView: View?): RecyclerView.OnScrollListener {
    // Visibility only changes on scroll events, so the views keep their current state until the
    // first scroll. The listener is returned so the caller can remove it later.
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updateShadowVisibility(upwardShadowView, downWardShadowView)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateShadowVisibility(upwardShadowView, downWardShadowView)
        }
    }
    this.addOnScrollListener(listener)
    return listener
}

inline fun <reified T: Parcelable> Intent.parcelable(key: String): T? = when {
    // API 33+ uses the typed overload. Older releases use the untyped call with a safe cast,
    // giving null on a type mismatch.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(
        key,
    ) as? T?
}

inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T?
}

inline fun <reified T: Parcelable> Intent.parcelableArrayList(key: String): java.util.ArrayList<T>? = when {
    // On older releases the list comes back unchecked, so elements of another type are not
    // filtered out.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayListExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
}

inline fun <reified T: Parcelable> Bundle.parcelableArrayList(key: String): java.util.ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
}

inline fun <reified T: Serializable> Bundle.serializable(key: String): T? = when {
    // Older releases cast the untyped value safely, giving null when it is not a T.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T?
}

inline fun <reified T: Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T?
}

fun TextView.updateTypography(resId: Int) {
    val attrs = intArrayOf(
        android.R.attr.paddingTop,
        android.R.attr.paddingBottom
    )

    // Indexes into the TypedArray follow the attrs array: 0 is paddingTop and 1 is paddingBottom.
    val ta = this.context.obtainStyledAttributes(resId, attrs)

    // Get topPadding and bottomPadding (0 -> paddingTop, 1 -> paddingBottom)
    val top = ta.getDimension(0, -1f).takeIf { it >= 0f }?.toInt() ?: this.paddingTop
    val bottom = ta.getDimension(1, -1f).takeIf { it >= 0f }?.toInt() ?: this.paddingBottom

    // Clean up TypedArray
    ta.recycle()

    // Font padding is turned off and the text appearance is applied after the paddings are set.
    this.setPadding(this.paddingLeft, top, this.paddingRight, bottom)
    this.includeFontPadding = false
    TextViewCompat.setTextAppearance(this, resId)
}

/**
 * Checks and returns the status of the notifications per device
 *
 * @return returns the following strings: authorized, denied
 */
fun Context.getNotificationPermissionsStatus(): String = if (
    NotificationManagerCompat
        .from(this)
        .areNotificationsEnabled()
) {
    "authorized"
} else {
    "denied"
}

/**
 * Checks only fine location, so an app granted coarse location alone reports "denied".
 */
fun Context.getLocationPermissionsStatus(): String = if (
    ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
) {
    "authorized"
} else {
    "denied"
}

fun View.forceWrapContent(pushToEnd: Boolean = false, pushToBottom: Boolean = false) {
    // Views that are GONE are left alone.
    if (visibility == View.GONE) return
    val hasToBeWrapped = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
    val hasToBeWrappedHeight = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
    // A dimension that is not wrap_content and already has a size is measured exactly at that
    // size. Otherwise 0 is passed, which is an UNSPECIFIED spec, so the view reports its natural
    // size.
    measure(
            if (!hasToBeWrapped && width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) else 0,
            if (!hasToBeWrappedHeight && height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) else 0
    )
    var lastRight =  right
    var lastBottom =  bottom
    var lastLeft = left
    var lastTop =  top
    // The wrapped width is placed from the left edge, or against the right edge when pushing to
    // end. Example: left 100, right 500, measured 250 gives right 350, or left 250 with pushToEnd.
    if (hasToBeWrapped && measuredWidth > 0) {
        if (pushToEnd) lastLeft = lastRight - measuredWidth
        else lastRight = lastLeft + measuredWidth
    }
    if (hasToBeWrappedHeight && measuredHeight > 0) {
        if (pushToBottom) lastTop = lastBottom - measuredHeight
        else lastBottom = lastTop + measuredHeight
    }
    // The view is laid out directly at the new bounds, then requestLayout lets the parent run a
    // normal pass, which may replace these bounds.
    layout(lastLeft, lastTop, lastRight, lastBottom)
    requestLayout()
}

inline fun <reified I, reified V> RecyclerView.isItemTypeOf(adapterPosition: Int): Boolean {
    // Negative positions, such as NO_POSITION, are false. A bound view holder of type V wins;
    // otherwise the adapter item is checked, if the adapter is an AnyListAdapter.
    if (adapterPosition < 0) return false
    if (findViewHolderForAdapterPosition(adapterPosition) is V) return true
    return (adapter as? AnyListAdapter?)?.getItem(adapterPosition) is I
}

fun Bundle.putEnum(key: String, enum: Enum<*>) {
    // Stores only the constant name, so renaming a constant breaks reading older bundles.
    putString(key, enum.name)
}

inline fun <reified T : Enum<T>> Bundle.getEnum(key: String): T? {
    // Null when the key is absent; a stored name that matches no constant of T makes enumValueOf
    // throw IllegalArgumentException.
    return getString(key)?.let {  enumValueOf<T>(it) }
}

fun ApiConstants.API_PARAMS.AdvertHiddenReason.getPrintableText(reason: String?): String? =
    when (reason) {
        "owner_banned" -> "Owner banned"
        "user_blocked_by_owner" -> "Admin blocked"
        "advert_archived" -> "Archived"
        "advert_not_visible_from_profile" -> "Hidden"
        "advert_unpublished" -> "Unpublished"
        else -> null
    }

fun ScrollView.scrollToView(view: View) {

    /* Visible bounds of the view */
    val vBounds = Rect()
    // Height of the visible part of the view on screen. If less than the view's full height is
    // visible, the scroll view scrolls to view.top, which is relative to the view's parent. It
    // lines up only when that parent is the scroll view's content child.
    view.getGlobalVisibleRect(vBounds)
    val vTop =  vBounds.bottom - vBounds.top

    if (vTop != view.height) {
        this.smoothScrollTo(0, view.top)
    }
}

fun ApiConstants.Apis.Advert.allFetchAPIs(): List<String> = listOf(
  "/api/adverts", "/api/tises", "/search/advert", "/search/tise"
)

fun View.getDimensionPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

inline fun <reified T> FragmentManager.getFragment(tag: String): T? {
    // Same as the overload above with the added and view checks always applied.
    val fragment = findFragmentByTag(tag) ?: return null
    if (fragment !is T) return null
    if (!fragment.isAdded || fragment.view == null) {
        return null
    }
    return fragment as T
}

/**
 * Converts [enabled] into the preference value: "1" when enabled, "0" otherwise.
 */
fun NotificationPreference.convertValue(enabled: Boolean): String =
    if (enabled) "1" else "0"
