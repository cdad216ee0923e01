/*
 * Holds ad overlay styles, colours and position names parsed from JSON, and answers lookups by
 * name or id with built-in defaults as the fallback. On construction it reads overlays_v2.json
 * through FileHelper and, if that returns data, feeds it to onOverlayDataUpdated. Later calls to
 * onOverlayDataUpdated replace all three lists together. Font names in each style are rewritten to
 * asset paths under fonts/ as data is loaded, so lookups return ready paths.
 */
package com.solveren.tise.domain.managers.overlay

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.domain.helpers.FileHelper
import com.solveren.tise.domain.managers.AdOverlayDataManager
import com.solveren.tise.domain.model.ad.overlay.OverlayColor
import com.solveren.tise.domain.model.ad.overlay.OverlayPosition
import com.solveren.tise.domain.model.ad.overlay.OverlayResponse
import com.solveren.tise.domain.model.ad.overlay.OverlayStyle
import io.sentry.Sentry

class AdOverlayDataManagerImplV2(
    fileHelper: FileHelper,
    private val gson: Gson
) : AdOverlayDataManagerV2 {

    /**
     * Replaced wholesale by each successful parse and empty until the first one, so lookups fall
     * back to the defaults until then.
     */
    private val styles = ArrayList<OverlayStyle>()

    private val colors = ArrayList<OverlayColor>()

    private val positions = ArrayList<String>()

    /**
     * Built on the first lookup miss; its fonts go through the same name-to-path mapping as loaded
     * styles.
     */
    private val defaultStyle by lazy {
        OverlayStyle(
            "Straight",
            "bottomLeft",
            OverlayStyle.TextComponent(
                getFontResByName("Lato-Black"),
                true
            ),
            OverlayStyle.TextComponent(
                getFontResByName("Lato-Bold"),
                false
            ),
            OverlayStyle.TextComponent(
                getFontResByName("Lato-Bold"),
                false
            )
        )
    }

    private val defaultColor by lazy {
        OverlayColor("white", true, "FFFFFF", null)
    }

    init {
        Sentry.addBreadcrumb("Overlay data manager initialize")

        val jsonData = fileHelper.readJsonFileFromFiles("overlays_v2.json")
        if (jsonData != null) {
            onOverlayDataUpdated(jsonData)
        }
    }

    override fun onOverlayDataUpdated(data: String) {
        val response = parseOverlayData(data)
        // A null parse leaves the current lists untouched, so malformed JSON never wipes earlier
        // data.
        if (response != null) {
            styles.clear()
            styles.addAll(
                response.styles
                    .map { style ->
                        style.also {
                            it.detail.font = getFontResByName(style.detail.font)
                            it.title.font = getFontResByName(style.title.font)
                            it.price.font = getFontResByName(style.price.font)
                        }
                    }
            )
            colors.clear()
            colors.addAll(response.colors)
            positions.clear()
            positions.addAll(response.positions)
        }
    }

    override fun getStyleByName(name: String): OverlayStyle {
        Sentry.addBreadcrumb("OverlayStyle: $name, styles size: ${styles.size}")
        // Matching is exact and case-sensitive; the first style with this name wins.
        return styles.find { it.name == name } ?: defaultStyle
    }

    override fun getColorById(id: String): OverlayColor {
        Sentry.addBreadcrumb("OverlayColor: $id, colors size: ${colors.size}")
        return colors.find { it.id == id } ?: defaultColor
    }

    override fun getPositionByName(name: String): OverlayPosition {
        return OverlayPosition.from(name)
    }

    private fun getFontResByName(name: String): String {
        // Names starting with tf- map to the icon font, so tf-heart gives fonts/icomoon.ttf. Other
        // names go through the shared map, and unknown ones fall back to fonts/Roboto-regular.ttf.
        val fontRes = if (name.matches("(tf-).*".toRegex())) {
            // use icomoon
            "icomoon.ttf"
        } else {
            AdOverlayDataManager.OVERLAY_FONT_TO_RES_MAP[name] ?: "Roboto-regular.ttf"
        }
        return "fonts/$fontRes"
    }

    private fun parseOverlayData(dataInString: String): OverlayResponse? {
        return try {
            val type = object : TypeToken<OverlayResponse>() {}.type
            gson.fromJson(dataInString, type)
        } catch (e: Exception) {
            // Any Gson failure, such as malformed JSON, is logged as a breadcrumb and reported as
            // null.
            Sentry.addBreadcrumb("Error when parsing overlay data: ${e.message}")
            return null
        }
    }
}
