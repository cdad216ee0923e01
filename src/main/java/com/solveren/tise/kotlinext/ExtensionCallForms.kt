/*
 * Adds no behaviour of its own: results, nulls and exceptions are those of the wrapped extension,
 * so a change there changes these forms too.
 */
package com.solveren.tise.kotlinext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.commons.ApiConstants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/*
 * The functions of ExtensionUtils.kt in the forms some callers use: the receiver passed as the
 * first argument, or read as a property. Each one hands on to the extension.
 */

val View.bitmap: Bitmap
    get() = getBitmap()

/**
 * Nullable because the wrapped extension returns Int?, and callers must handle a missing height.
 */
val Context.actionBarHeight: Int?
    get() = getActionBarHeight()

val Activity.safeInsetTop: Int
    get() = getSafeInsetTop()

/**
 * The body calls the extension with windowManager as receiver. A top-level function can't be
 * called that way, so this can't resolve to itself and recurse; the same holds for the other
 * same-named forms below.
 */
fun fetchScreenWidth(windowManager: WindowManager): Int = windowManager.fetchScreenWidth()

fun fetchScreenHeight(windowManager: WindowManager): Int = windowManager.fetchScreenHeight()

fun hideSystemUI(window: Window, root: View) = window.hideSystemUI(root)

fun hideSoftKeyboard(activity: Activity) = activity.hideSoftKeyboard()

fun isFragmentAndParentAdded(fragment: Fragment): Boolean = fragment.isFragmentAndParentAdded()

fun setUpShadowVisibility(
    recyclerView: RecyclerView,
    upwardShadowView: View?,
    downWardShadowView: View?
): RecyclerView.OnScrollListener = recyclerView.setUpShadowVisibility(upwardShadowView, downWardShadowView)

fun updateShadowVisibility(recyclerView: RecyclerView, upwardShadowView: View?, downWardShadowView: View?) =
    recyclerView.updateShadowVisibility(upwardShadowView, downWardShadowView)

fun getPrintableText(hiddenReason: ApiConstants.API_PARAMS.AdvertHiddenReason, reason: String?): String? =
    hiddenReason.getPrintableText(reason)

fun delayOnBackground(
    scope: CoroutineScope,
    durationInMillis: Long,
    block: suspend CoroutineScope.() -> Unit
): Job = scope.delayOnBackground(durationInMillis, block)

/**
 * The two dispatchers default to Dispatchers.IO and Dispatchers.Main and are passed on unchanged.
 * The result is nullable like the View extension's, so a caller may get no Job.
 */
fun delayOnLifecycle(
    view: View,
    durationInMillis: Long,
    runningDispatcher: CoroutineDispatcher = Dispatchers.IO,
    returningDispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): Job? = view.delayOnLifecycle(durationInMillis, runningDispatcher, returningDispatcher, block)

/**
 * The container is passed by name as view; the extension's other parameters keep their defaults.
 */
fun showErrorMessageBar(activity: BaseAppCompatActivity, message: String, container: ViewGroup? = null) =
    activity.showErrorMessageBar(message, view = container)

/**
 * decodeSafely(this) takes one argument, so it can't match this no-argument extension; it calls a
 * separate function.
 */
fun String.decodeSafely(): String = decodeSafely(this)
