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
        1002 to SectionHeaderOffsetDrawer(topOffsetDimens = R.dimen._7px),
        1005 to SectionHeaderOffsetDrawer(topOffsetDimens = R.dimen.nearly_0dp),
        1004  to SectionHeaderOffsetDrawer(topOffsetDimens = R.dimen.nearly_0dp),
        1003 to SectionHeaderOffsetDrawer(topOffsetDimens = R.dimen.nearly_0dp),
        1006  to SectionHeaderOffsetDrawer(topOffsetDimens = R.dimen.nearly_0dp),
        1007 to SectionHeaderOffsetDrawer(bottomOffsetDimens = R.dimen._16px),
        1008 to GridOffsetDrawer(),
        1009 to GridOffsetDrawer(),
        1010 to GridOffsetDrawer(),
        1012 to GridOffsetDrawer(
            itemDecorationDimen = R.dimen._0dp,
            itemVerticalOffset = R.dimen.multi_span_item_space_1dp,
            itemHorizontalOffset = R.dimen.multi_span_item_space_1dp
        ),
        1013 to VerticalListItemOffsetDrawer(isSideOffset = false),
        1014 to VerticalListItemOffsetDrawer(isSideOffset = true),
        1015 to VerticalListItemOffsetDrawer(isSideOffset = false),
        1016 to VerticalListItemOffsetDrawer(isSideOffset = true),
        1011 to GridOffsetDrawer(R.dimen._16px),
        1017 to  GridOffsetDrawer(
            itemVerticalOffset = R.dimen._12px,
            itemHorizontalOffset = R.dimen._12px,
            itemDecorationDimen = R.dimen._12px,
            isPinnedOffsetsEnabled = true
        ),
        1018 to VerticalListItemOffsetDrawer(isSideOffset = true, offset = R.dimen._16px),
        1019 to VerticalListItemOffsetDrawer(isSideOffset = true, offset = R.dimen._16px),
        1020 to VerticalListItemOffsetDrawer(isSideOffset = true, offset = R.dimen._16px),
        1021 to VerticalListItemOffsetDrawer(isSideOffset = true, offset = R.dimen._16px),
        1022 to VerticalListItemOffsetDrawer(isSideOffset = true, offset = R.dimen._16px),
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
