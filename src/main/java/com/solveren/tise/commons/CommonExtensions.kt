package com.solveren.tise.commons

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import org.json.JSONArray
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * The contract lets callers smart-cast the receiver to non-null once this returns true.
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.notNullOrEmpty(): Boolean {
    contract {
        returns(true) implies (this@notNullOrEmpty != null)
    }
    return !isNullOrEmpty()
}

@OptIn(ExperimentalContracts::class)
inline infix fun String?.notNullOrEmpty(f: (String) -> Unit): Unit? {
    contract {
        callsInPlace(f, InvocationKind.AT_MOST_ONCE)
    }
    return if (!isNullOrEmpty()) {
        f(this)
    } else {
        null
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T> List<T>?.notNullOrEmpty(f: (List<T>) -> Unit): Unit? {
    contract {
        callsInPlace(f, InvocationKind.AT_MOST_ONCE)
    }
    return if (!isNullOrEmpty()) {
        f(this)
    } else {
        null
    }
}

/**
 * Uses the first occurrence of t. It is false for single-element arrays and when t also appears
 * earlier.
 */
fun <T> Array<T>.isLastElement(t: T) = size > 1 && indexOf(t) == size - 1

/**
 * Assumes keys and values iterate in the same order. Each elementAt walks the set, so the cost is
 * quadratic.
 */
fun <K, V> Map<K, V>.toPairs(): Array<Pair<K, V>> = Array(size) { i ->
    Pair(keys.elementAt(i), values.elementAt(i))
}

fun CharSequence.isEmptyOrEqualTo(value: String): Boolean {
    return isEmpty() || this == value
}

/**
 * Returns a string containing the [Number] value formatted as money (no thousand separator).
 * Removes decimal part if number is whole.
 */
fun Number.formatAsMoney(): String {
    // Only a positive fractional part selects two decimals: 12.5 gives "12.50" and 12.0 gives
    // "12". The default locale sets the decimal separator.
    return (if (this.toDouble() - this.toInt() > 0.0) "%.2f" else "%.0f").format(this.toFloat())
}

/**
 * Main unit to fractional unit, e.g. 25 becomes 2500.
 */
fun Int.toMoneyInFractionalUnit() = this * 100

/**
 * Transforms an [Int] to a decimal [Number] if needed to show it in main unit of money.
 * If the number has fractional parts then returns number with decimals, else converts
 * to int.
 */
fun Int.toMoneyInMainUnit(): Number = (this / 100f).let { if (it - it.toInt() > 0) it else it.toInt() }

@OptIn(ExperimentalContracts::class)
fun <T> T?.letOr(block: (T) -> Unit, orBlock: () -> Unit) {
    contract {
        callsInPlace(block, InvocationKind.AT_MOST_ONCE)
        callsInPlace(orBlock, InvocationKind.AT_MOST_ONCE)
    }
    if (this == null) {
        orBlock()
    } else {
        block(this)
    }
}

/**
 * Returns default value if [CharSequence] is null or empty string.
 */
fun CharSequence?.ifNullOrEmpty(other: CharSequence): CharSequence = if (isNullOrEmpty()) other else this

/**
 * until is clamped to size, and a non-positive until yields "". For example, ["a","b","c"] with 2
 * gives "a,b".
 */
fun List<String>.concatValues(until: Int): String {
    var until = until
    if (until > size) until = size
    val builder = java.lang.StringBuilder()
    for (i in 0 until until) {
        builder.append(this[i])
        builder.append(",")
    }
    return builder.removeSuffix(",").toString()
}

@JvmName("concatValuesOf")
fun concatValues(values: List<String>, until: Int): String = values.concatValues(until)

fun <T> concatenate(vararg lists: List<T>): List<T> {
    return listOf(*lists).flatten()
}

fun String.getDateWithServerTimeStamp(): Date? {
    // 'Z' is matched as a literal, so the zone is set to UTC explicitly. A new formatter per call
    // avoids sharing SimpleDateFormat, which isn't thread-safe. Unparseable input returns null.
    val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    dateFormatter.timeZone = TimeZone.getTimeZone("Etc/UTC")
    return try {
        dateFormatter.parse(this)
    } catch (e: ParseException) {
        null
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> List<T>.clonedList(): ArrayList<T> {
    val list = arrayListOf<T>()
    forEach {
        if (it is Cloneable<*>) {
            val clonedElem = it.clone() as T
            list.add(clonedElem)
        } else {
            list.add(it)
        }
    }
    return list
}

fun View.enableWithAlpha(
    enable: Boolean,
    alphaValue: Float = 0.5f
) {
    isEnabled = enable
    alpha = if (enable) 1f else alphaValue
}

/**
 * Sets a url to the [MediaMetadataRetriever].
 * If the url is a network url then it does it via [MediaMetadataRetriever.setDataSource] with a [String],
 * else it does it via the [MediaMetadataRetriever.setDataSource] with [Context] and [Uri].
 *
 * @param uri instance of [Uri].
 * @param context instance of [Context].
 * @param headers optional headers passed as Map<String,String>. Not used if not a network url.
 */
fun MediaMetadataRetriever.setDataSourceByNetworkCheck(uri: Uri, context: Context, headers: Map<String, String> = emptyMap()) {
    // check if url is a network url
    if (URLUtil.isNetworkUrl(uri.toString()))
        setDataSource(uri.toString(), headers)
    else
        setDataSource(context, uri)
}

fun View.setOnClickListenerWithDoubleTapBlocker(listener: View.OnClickListener, delay: Long = 500L) {
    setOnClickListener(object : View.OnClickListener {
        // Starts at creation time, so clicks within delay after attaching are also dropped. A gap
        // exactly equal to delay is dropped too.
        private var lastClickedTime = System.currentTimeMillis()
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickedTime > delay) {
                lastClickedTime = currentTime
                listener.onClick(v)
            }
        }
    })
}

/**
 * Returns the index of the first element matching the given [predicate], or null if the collection does not contain such an element.
 */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = indexOfFirst(predicate)
    return when {
        // indexOfFirst returns -1 when nothing matches.
        index in 0 until size -> index
        else -> null
    }
}

fun JSONObject.putList(name: String, list: Collection<Any?>): JSONObject {
    return put(name, JSONArray(list))
}

fun String.toUri(params: Map<String, Any>): Uri  = Uri.parse(this).buildUpon().apply {
    params.forEach {
        // String values are split on commas and each piece is added under the same key. For
        // example, "ids" to "1,2" gives ids=1&ids=2.
        val values = when (val value = it.value) {
            is String -> value.split(",")
            else -> listOf(value)
        }
        values.forEach { value ->
            appendQueryParameter(it.key, "$value")
        }
    }
}.build()

/**
 * Only scheme and authority are compared; the path is ignored. A missing scheme counts as https,
 * and the authority keeps any port.
 */
fun Uri.isTiseUrl() = buildString {
    append(scheme ?: "https")
    append("://")
    append(authority)
} in BuildConfig.TISE_URLS

@OptIn(ExperimentalContracts::class)
public inline infix fun <T : Any> T?.ifNullThen(other: T): T {
    contract {
        returnsNotNull()
    }
    return this ?: other
}

@JvmName("ifNullThenOf")
fun <T : Any> ifNullThen(value: T?, other: T): T = value ?: other

/*
 * The extensions above in the forms some callers use, with the receiver as the first argument.
 */

@OptIn(ExperimentalContracts::class)
@JvmName("notNullOrEmptyOf")
fun notNullOrEmpty(value: CharSequence?): Boolean {
    contract {
        returns(true) implies (value != null)
    }
    return value.notNullOrEmpty()
}

@OptIn(ExperimentalContracts::class)
@JvmName("notNullOrEmptyOf")
inline fun notNullOrEmpty(value: String?, f: (String) -> Unit): Unit? {
    contract {
        callsInPlace(f, InvocationKind.AT_MOST_ONCE)
    }
    return value.notNullOrEmpty(f)
}

@JvmName("getDateWithServerTimeStampOf")
fun getDateWithServerTimeStamp(value: String?): Date? = value?.getDateWithServerTimeStamp()

@JvmName("toMoneyInMainUnitOf")
fun toMoneyInMainUnit(value: Int): Number = value.toMoneyInMainUnit()

@JvmName("putListOf")
fun putList(json: JSONObject, name: String, list: Collection<Any?>): JSONObject = json.putList(name, list)

@JvmName("toUriOf")
fun toUri(url: String, params: Map<String, Any>): Uri = url.toUri(params)

@get:JvmName("isTiseUrlValue")
val Uri.isTiseUrl: Boolean
    get() = isTiseUrl()
