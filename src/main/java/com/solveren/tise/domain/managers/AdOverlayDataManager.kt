/*
 * Reads ad overlay fonts, colors and positions from a JSON file in app storage into three
 * in-memory lists, then answers index-based queries about them. loadOverlays must run first;
 * before it the lookups return null, and methods that index into a list or divide by its size
 * throw. Callers hold plain list indices: the index-of and get-at methods convert between indices
 * and stored names or ids, and the next-methods cycle through them. buildOverlaySet turns a font,
 * color and position index into an OverlaySet, and the companion maps font names to font file
 * names.
 */
package com.solveren.tise.domain.managers

import android.content.Context
import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.ad.overalys.OverlayOption
import com.solveren.tise.domain.model.ad.overalys.OverlaySet
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import org.json.JSONObject

@Suppress("EnumEntryName", "BlockingMethodInNonBlockingContext")
class AdOverlayDataManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Filled by loadOverlays through addAll and never cleared here; every index in this class
     * refers to these lists.
     */
    private val overlays by lazy { ArrayList<OverlayOption.Font>() }
    private val colors by lazy { ArrayList<OverlayOption.Color>() }
    private val positions by lazy { ArrayList<OverlayOption.Position>() }

    suspend fun loadOverlays() {
        // A read failure is printed and replaced with empty text, which JSONObject rejects with a
        // JSONException, so loadOverlays still throws.
        val json = try {
            // FileHelper.saveOldOverlays writes the server's legacy overlays to this file.
            val stream: InputStream = context.openFileInput("overlays.json")
            // available() is taken as the file size, and one read is relied on to fill the buffer.
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            ""
        }

        // Only the first element of the top-level "overlays" array is used; an empty array leaves
        // all three lists empty.
        val value = JSONObject(json).getJSONArray("overlays")

        if (value.length() > 0) {
            val overlaysInfo = value.getJSONObject(0).getJSONObject("overlayOptions")

            val overlaysJson = overlaysInfo.getString("overlays")
            val positionsJson = overlaysInfo.getString("positions")
            val colorsJson = overlaysInfo.getString("colors")

            val overlaysDataType = object : TypeToken<List<OverlayOption.Font?>?>() {}.type
            val positionsDataType = object : TypeToken<List<OverlayOption.Position?>?>() {}.type
            val colorsDataType = object : TypeToken<List<OverlayOption.Color?>?>() {}.type

            val gson = Gson()

            // A null result, which Gson gives for empty text, skips the add.
            gson.fromJson<List<OverlayOption.Font>>(overlaysJson, overlaysDataType)?.let { overlays.addAll(it) }
            gson.fromJson<List<OverlayOption.Color>>(colorsJson, colorsDataType)?.let { colors.addAll(it) }
            gson.fromJson<List<OverlayOption.Position>>(positionsJson, positionsDataType)?.let { positions.addAll(it) }
        }
    }


    /**
     * Returns the index in positions whose id equals the overlay's defaultPosition, or 0 when none
     * match; an out-of-range overlayIndex throws.
     */
    fun getDefaultOverlayPosition(overlayIndex: Int): Int {
        val defaultPosition = overlays[overlayIndex].defaultPosition

        for (i in 0 until positions.size) {
            if (defaultPosition == positions[i].id) {
                return i
            }
        }

        return 0
    }

    /**
     * indexOfFirst yields -1 when nothing matches, and the takeIf turns that into null; the
     * position and color lookups below work the same way.
     */
    fun getIndexOfOverlayName(name: String): Int? {
        return overlays.indexOfFirst { it.overlayName == name }
            .let { index ->
                index.takeIf { it in overlays.indices }
            }
    }

    fun getIndexOfOverlayPosition(position: String): Int? {
        return positions.indexOfFirst { it.id == position }
            .let { index ->
                index.takeIf { it in positions.indices }
            }
    }

    fun getIndexOfOverlayColor(color: String): Int? {
        return colors.indexOfFirst { it.id == color }
            .let { index ->
                index.takeIf { it in colors.indices }
            }
    }

    fun getOverlayNameAt(index: Int): String? {
        return overlays.getOrNull(index)?.overlayName
    }

    fun getPositionIdAt(index: Int): String? {
        return positions.getOrNull(index)?.id
    }

    fun getColorIdAt(index: Int): String? {
        return colors.getOrNull(index)?.id
    }


    /**
     * Scans forward from positionIndex + 1, then wraps from 0 up to positionIndex, for a position
     * the overlay allows; the current index itself is never checked. With 4 positions, current 2
     * and allowed positions 0 and 3, it returns 3; if only position 2 is allowed, it falls back to
     * 0.
     */
    fun getNextOverlayPosition(overlayIndex: Int, positionIndex: Int): Int {
        // Check if there's an available position next to current position.
        for (i in positionIndex + 1 until positions.size) {
            val positionId = positions[i].id
            if (overlays[overlayIndex].availablePositions.contains(positionId)) {
                return i
            }
        }

        // Reaching here means there's no available next position. Try find from beginning.
        for (i in 0 until positionIndex) {
            val positionId = positions[i].id
            if (overlays[overlayIndex].availablePositions.contains(positionId)) {
                return i
            }
        }

        // If nothing above works, just return 0.
        return 0
    }

    fun positionExists(overlayIndex: Int, positionIndex: Int): Boolean {
        val position = positions.getOrNull(positionIndex)
        // An out-of-range positionIndex passes a null id to contains.
        return overlays[overlayIndex].availablePositions.contains(position?.id)
    }

    /**
     * Returns null when any index is out of range, the overlay has no fontName, or the chosen
     * overlay image is missing.
     */
    fun buildOverlaySet(overlayIndex: Int, colorIndex: Int, positionIndex: Int): OverlaySet? {
        val overlay = overlays.getOrNull(overlayIndex)
        val fontName = overlay?.fontName ?: return null

        val position = positions.getOrNull(positionIndex) ?: return null
        val color = colors.getOrNull(colorIndex) ?: return null
        // A non-empty background color selects filledOverlay, that background and no shadow;
        // otherwise it selects normalOverlay, a transparent background and the color's own shadow
        // flag.
        val hasFilledBG = color.backgroundColor.notNullOrEmpty()
        val overlayImg = if (hasFilledBG) position.filledOverlay else position.normalOverlay

        overlayImg ?: return null

        // Color values are hex without '#', so "FF0000" becomes "#FF0000"; a null foreground falls
        // back to white, and malformed text makes parseColor throw IllegalArgumentException.
        val foregroundColor = if (color.foregroundColor != null) Color.parseColor("#" + color.foregroundColor) else Color.WHITE
        val backgroundColor = if (hasFilledBG) Color.parseColor("#" + color.backgroundColor) else Color.TRANSPARENT
        val shouldTextHaveShadow = if (hasFilledBG) false else color.textHasShadow

        return OverlaySet(overlayImg, fontName, backgroundColor, foregroundColor, shouldTextHaveShadow)
    }

    fun getNextOverlayFont(currOverlayIndex: Int): Int {
        // Wraps past the last entry: with 5 overlays, index 4 gives 0; an empty list makes the
        // modulo throw ArithmeticException.
        return (currOverlayIndex + 1) % overlays.size
    }

    fun getNextColor(currColorIndex: Int): Int {
        return (currColorIndex + 1) % colors.size
    }

    companion object {
        val OVERLAY_FONT_TO_RES_MAP = HashMap<String, String>().apply {
            put("Lato-Black", "Lato-Black.ttf")
            put("Lato-Bold", "Lato-Bold.ttf")
            put("Oranienbaum-Regular", "Oranienbaum-Regular.ttf")
            put("Pacifico-Regular", "Pacifico-Regular.ttf")
            put("Leira", "Leira.ttf")
            put("AmaticSC-Bold", "AmaticSC-Bold.ttf")
            put("BanaueExtended", "Banaue-Extended.otf")
            put("PlayfairDisplay-Black", "PlayfairDisplay-Black.ttf")
            put("Raleway-Black", "Raleway-Black.ttf")
            put("BebasNeue", "BebasNeue.otf")
            put("Playball-Regular", "Playball-Regular.ttf")
            put("icomoon", "icomoon.ttf")
        }

        /**
         * Uses an exact, case-sensitive match against four font names; a new array is built on
         * each call.
         */
        fun shouldHaveNoVerticalPadding(font: String): Boolean = arrayOf(
            "Leira",
            "AmaticSC-Bold",
            "BanaueExtended",
            "Playball-Regular"
        ).contains(font)

        fun getFontRes(fontName: String): String? = OVERLAY_FONT_TO_RES_MAP[fontName]
    }
}
