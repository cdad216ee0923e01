package com.solveren.tise.components.decorator

import com.solveren.tise.R
import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer
import com.solveren.tise.components.decorator.drawer.offset.sectionslist.GridOffsetDrawer
import com.solveren.tise.components.decorator.drawer.offset.sectionslist.SectionHeaderOffsetDrawer
import com.solveren.tise.components.decorator.drawer.offset.sectionslist.VerticalListItemOffsetDrawer

/**
 * Drawer ids 1002 to 1007, 1014 and 1016 appear in no default mapping of OffsetDrawerIdProvider,
 * so only overrides reach them.
 */
object OffsetDrawerProvider {

    /**
     * The whole map is built on the first lookup. Each id gets its own instance even when settings
     * match, so retuning one id never changes another.
     */
    private val offsetIdToDrawerMap: HashMap<Int, OffsetDrawer> by lazy { hashMapOf(
        1001 to SectionHeaderOffsetDrawer(),
        1002 to SectionHeaderOffsetDrawer(spacingResId = R.dimen._7px),
        1005 to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        1004  to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        1003 to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        1006  to SectionHeaderOffsetDrawer(spacingResId = R.dimen.nearly_0dp),
        1007 to SectionHeaderOffsetDrawer(spacingResIdIfHeaderEmpty = R.dimen._16px),
        1008 to GridOffsetDrawer(),
        1009 to GridOffsetDrawer(),
        1010 to GridOffsetDrawer(),
        1012 to GridOffsetDrawer(
            spacingBetweenId = R.dimen._0dp,
            verticalSpacingId = R.dimen.multi_span_item_space_1dp,
            horSpacingId = R.dimen.multi_span_item_space_1dp
        ),
        1013 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false),
        1014 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        1015 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false),
        1016 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        1011 to GridOffsetDrawer(R.dimen._16px),
        1017 to  GridOffsetDrawer(
            verticalSpacingId = R.dimen._12px,
            horSpacingId = R.dimen._12px,
            spacingBetweenId = R.dimen._12px,
            forceTopSpacingAtFirstRow = true
        ),
        1018 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        1019 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        1020 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        1021 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        1022 to VerticalListItemOffsetDrawer(noTopSpacingAtFirstRow = false, horizontalSpacingId = R.dimen._16px),
        1023 to VerticalListItemOffsetDrawer(
            false,
            R.dimen._0dp,
            R.dimen._0dp,
            R.dimen._16px
        ),
        1024 to VerticalListItemOffsetDrawer(
            false,
            R.dimen._0dp,
            R.dimen._0dp,
            R.dimen._16px
        ),
        1025 to VerticalListItemOffsetDrawer(
            false,
            R.dimen._0dp,
            R.dimen._0dp,
            R.dimen._16px
        )
    ) }

    /**
     * The same instance is returned on every call, so every map built from this provider shares
     * it. Unknown ids give null.
     */
    fun provideOffsetDrawer(id: Int): OffsetDrawer? {
        return offsetIdToDrawerMap[id]
    }
}
