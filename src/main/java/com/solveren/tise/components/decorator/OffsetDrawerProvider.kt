/*
 * Turns drawer ids from OffsetDrawerIds into configured OffsetDrawer instances, each built with
 * the dimension resources that set its spacing. The table is created on the first lookup and then
 * only read. Every lookup of an id therefore returns the same instance for the life of the
 * process, so any state a drawer keeps is shared by all lists using it. Several ids, such as the
 * FullWidth group, are configured alike, yet each gets its own instance. OffsetDrawerIdProvider is
 * the caller shown here, and it drops ids that resolve to null.
 */
package com.solveren.tise.components.decorator

import com.solveren.tise.R
import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer
import com.solveren.tise.components.decorator.drawer.offset.sectionslist.GridOffsetDrawer
import com.solveren.tise.components.decorator.drawer.offset.sectionslist.SectionHeaderOffsetDrawer
import com.solveren.tise.components.decorator.drawer.offset.sectionslist.VerticalListItemOffsetDrawer
import com.solveren.tise.components.decorator.identifiers.OffsetDrawerIds

object OffsetDrawerProvider {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first lookups still build the map
     * only once. Entries that use named arguments leave the parameters they do not name at their
     * constructor defaults. The Browse entry and the three entries with four bare arguments bind
     * by position, so their meaning follows the parameter order of GridOffsetDrawer and
     * VerticalListItemOffsetDrawer, and reordering those constructors would silently change them.
     * A repeated key in hashMapOf keeps only the last pair.
     */
    private val offsetIdToDrawerMap: HashMap<Int, OffsetDrawer> by lazy { hashMapOf(
        OffsetDrawerIds.SectionHeader.DEFAULT to SectionHeaderOffsetDrawer(),
        OffsetDrawerIds.SectionHeader.ADVERT_SEARCH to SectionHeaderOffsetDrawer(spacingResId = R.dimen._7px),
        OffsetDrawerIds.SectionHeader.ADVERT_DETAILS to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        OffsetDrawerIds.SectionHeader.PROFILE_UDL  to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        OffsetDrawerIds.SectionHeader.PROFILE to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        OffsetDrawerIds.SectionHeader.CARD  to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        OffsetDrawerIds.SectionHeader.HOME to SectionHeaderOffsetDrawer(spacingResIdIfHeaderEmpty = R.dimen._16px),
        OffsetDrawerIds.Grid2.DEFAULT to GridOffsetDrawer(),
        OffsetDrawerIds.Grid2.DEFAULT_VIDEO to GridOffsetDrawer(),
        OffsetDrawerIds.ExternalGrid2.DEFAULT to GridOffsetDrawer(),
        OffsetDrawerIds.Grid.DEFAULT to GridOffsetDrawer(
            spacingBetweenId = R.dimen._0dp,
            verticalSpacingId = R.dimen.multi_span_item_space_1dp,
            horSpacingId = R.dimen.multi_span_item_space_1dp
        ),
        OffsetDrawerIds.Feed.DEFAULT to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false),
        OffsetDrawerIds.Feed.NO_TOP_SPACING to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        OffsetDrawerIds.FeedUDL.DEFAULT to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false),
        OffsetDrawerIds.FeedUDL.NO_TOP_SPACING to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        OffsetDrawerIds.Browse.DEFAULT to GridOffsetDrawer(R.dimen._16px),
        OffsetDrawerIds.ProfileUDL.DEFAULT to  GridOffsetDrawer(
            verticalSpacingId = R.dimen._12px,
            horSpacingId = R.dimen._12px,
            spacingBetweenId = R.dimen._12px,
            forceTopSpacingAtFirstRow = true
        ),
        OffsetDrawerIds.FullWidth.DEFAULT to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        OffsetDrawerIds.FullWidth.LABEL to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        OffsetDrawerIds.FullWidth.TEXT to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        OffsetDrawerIds.FullWidth.CAROUSEL to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        OffsetDrawerIds.VideoInline.DEFAULT to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        OffsetDrawerIds.NoResultEmptyState.PARTIAL to VerticalListItemOffsetDrawer(
            false,
            R.dimen._0dp,
            R.dimen._0dp,
            R.dimen._16px
        ),
        OffsetDrawerIds.NoResultEmptyState.FULL to VerticalListItemOffsetDrawer(
            false,
            R.dimen._0dp,
            R.dimen._0dp,
            R.dimen._16px
        ),
        OffsetDrawerIds.DividerItem.DEFAULT to VerticalListItemOffsetDrawer(
            false,
            R.dimen._0dp,
            R.dimen._0dp,
            R.dimen._16px
        )
    ) }

    /**
     * Plain lookup: an id with no entry returns null rather than throwing, and no drawer is
     * created on demand.
     */
    fun provideOffsetDrawer(id: Int): OffsetDrawer? {
        return offsetIdToDrawerMap[id]
    }
}
