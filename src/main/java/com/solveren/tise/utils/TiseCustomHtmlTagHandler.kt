/*
 * Lets Html.fromHtml style the text inside custom tags with spans that a subclass supplies. On an
 * opening tag listed in tags, a zero-length marker span goes at the current end of output. On a
 * closing tag, the latest marker is removed, and each span that getSpans returns for the current
 * counter and tag then covers the range from that marker's start to the end of output. The counter
 * index grows by one per closed tag, shared across all tags, so a subclass can tell repeated tags
 * apart by their order.
 */
package com.solveren.tise.utils

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.UnderlineSpan

import org.xml.sax.XMLReader

abstract class TiseCustomHtmlTagHandler(
    @CustomTag vararg val tags: String = ALL_TAGS
) : Html.TagHandler {
    private var index: Int = 0
    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        tags.forEach { checkTag ->
            if (tag.equals(checkTag, true) && output != null) {
                val length = output.length
                if (opening) {
                    output.setSpan(TemporarySpan(), length, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    val tempStart = findStartIndexOfLastTemporarySpan(output)
                    // A closing tag with no pending marker returns from handleTag at once and
                    // leaves index unchanged.
                    if (tempStart < 0) {
                        return
                    }
                    getSpans(index, checkTag).forEach {
                        output.setSpan(it, tempStart, output.length, 0)
                    }
                    index++
                }
            }
        }
    }

    private fun findStartIndexOfLastTemporarySpan(text: Editable): Int {
        val spans = text.getSpans(0, text.length, TemporarySpan::class.java)
        // get the last span which has inclusive-exclusive flags
        for (i in spans.indices.reversed()) {
            if (text.getSpanFlags(spans[i]) == Spannable.SPAN_INCLUSIVE_EXCLUSIVE) {
                val start = text.getSpanStart(spans[i])
                // The marker is removed once it is matched, so no second closing tag can pair with
                // it.
                text.removeSpan(spans[i])
                return start
            }
        }
        return -1
    }

    abstract fun getSpans(index: Int, tag: String): List<Any>

    class TemporarySpan : UnderlineSpan()

    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CustomTag

    companion object {
        const val TAG = "tise-tag"
        const val SIZE_PREFERENCE_TAG = "ul-size-preferences"
        const val BRAND_PREFERENCE_TAG = "ul-brand-preferences"
        const val YOUR_LOCATION_PREFERENCE_TAG = "ul-your-location"
        const val GENDER_PREFERENCE_TAG = "ul-gender-preferences"
        const val FILTERS_UL_TAG = "ul-filters"

        private val ALL_TAGS = arrayOf(
            TAG,
            SIZE_PREFERENCE_TAG,
            BRAND_PREFERENCE_TAG,
            YOUR_LOCATION_PREFERENCE_TAG,
            GENDER_PREFERENCE_TAG
        )
    }
}
