/*
 * Produces the offset drawer for each view type of a sections list. A fixed default table maps
 * view type ids to drawer ids, and each pass resolves those drawer ids into shared instances
 * through OffsetDrawerProvider. The defaults are applied first and the caller's overrides on top.
 */
package com.solveren.tise.components.decorator

import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer
import com.solveren.tise.components.decorator.identifiers.OffsetDrawerIds
import com.solveren.tise.components.decorator.identifiers.ViewTypeIds

object OffsetDrawerIdProvider {

    /**
     * Built on first access and never modified; its values are drawer ids, not drawers, so
     * resolution into instances happens on every call.
     */
    private val viewTypeIdToOffsetDrawerIdMap: HashMap<Int, Int> by lazy { hashMapOf(
        ViewTypeIds.SECTION_HEADER to OffsetDrawerIds.SectionHeader.DEFAULT,
        ViewTypeIds.AD_GRID2 to OffsetDrawerIds.Grid2.DEFAULT,
        ViewTypeIds.AD_GRID2_VIDEO to OffsetDrawerIds.Grid2.DEFAULT_VIDEO,
        ViewTypeIds.EXTERNAL_AD_GRID2 to OffsetDrawerIds.ExternalGrid2.DEFAULT,
        ViewTypeIds.AD_GRID to OffsetDrawerIds.Grid.DEFAULT,
        ViewTypeIds.FEED to OffsetDrawerIds.Feed.DEFAULT,
        ViewTypeIds.FEED_UDL_ADVERT to OffsetDrawerIds.FeedUDL.DEFAULT,
        ViewTypeIds.BROWSE to OffsetDrawerIds.Browse.DEFAULT,
        ViewTypeIds.PROFILE_UDL to OffsetDrawerIds.ProfileUDL.DEFAULT,
        ViewTypeIds.FULL_WIDTH to OffsetDrawerIds.FullWidth.DEFAULT,
        ViewTypeIds.FULL_WIDTH_LABEL to OffsetDrawerIds.FullWidth.LABEL,
        ViewTypeIds.FULL_WIDTH_TEXT to OffsetDrawerIds.FullWidth.TEXT,
        ViewTypeIds.FULL_WIDTH_CAROUSEL to OffsetDrawerIds.FullWidth.CAROUSEL,
        ViewTypeIds.VIDEO_INLINE to OffsetDrawerIds.VideoInline.DEFAULT,
        ViewTypeIds.NO_RESULT_PARTIAL_EMPTY_STATE to OffsetDrawerIds.NoResultEmptyState.PARTIAL,
        ViewTypeIds.NO_RESULT_FULL_EMPTY_STATE to OffsetDrawerIds.NoResultEmptyState.FULL,
        ViewTypeIds.DIVIDER_ITEM to OffsetDrawerIds.DividerItem.DEFAULT
    )}

    fun getSectionsListOffsetDrawers(overrides: Map<Int, Int>): Map<Int, OffsetDrawer> {
        hashMapOf<Int, OffsetDrawer>().apply {
            applyDrawers(this, viewTypeIdToOffsetDrawerIdMap)
            // Overrides run second, so later writes win: mapping ViewTypeIds.FEED to
            // OffsetDrawerIds.Feed.NO_TOP_SPACING replaces the Feed.DEFAULT drawer, and keys
            // absent from the defaults are added. An empty map leaves the defaults as they are.
            applyDrawers(this, overrides)
        }.let {
            return it
        }
    }

    private fun applyDrawers(drawers: MutableMap<Int, OffsetDrawer>, drawerIds: Map<Int, Int>) {
        drawerIds.forEach {
            val (identifier, drawerId) = it
            // Unknown drawer ids resolve to null and are skipped, so an override naming one keeps
            // the default drawer for that key.
            OffsetDrawerProvider.provideOffsetDrawer(drawerId)?.let { drawer ->
                drawers[identifier] = drawer
            }
        }
    }
}
