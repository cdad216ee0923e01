/*
 * Fills a vertical LinearLayout with one child view per item, without recycling.
 * notifyDataSetChanged removes every child and builds each position again with createItemView
 * followed by bind. The per-item notifications rebind an existing child by index or add one new
 * child, so child indices stand for item positions only while every created view is non-null.
 */
package com.solveren.tise.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * This is like the android's RecyclerAdapter, except this is designed for {@link LinearLayout}.
 */
public abstract class VerticalLinearLayoutListAdapter {
    public final static int VIEW_TYPE_NONE = Integer.MIN_VALUE;
    private final LinearLayout layout;

    public VerticalLinearLayoutListAdapter(LinearLayout layout) {
        // Any orientation other than HORIZONTAL is accepted.
        if (layout.getOrientation() == LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("Orientation of LinearLayout must be vertical.");
        }
        this.layout = layout;
    }

    public void notifyDataSetChanged() {
        sync();
    }

    private void sync() {
        // Every existing child is dropped, so no view is reused between syncs.
        layout.removeAllViews();
        layout.requestLayout();
        if (getItemCount() == 0) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            addNewView(i);
        }
    }

    public abstract int getItemCount();

    public abstract View createItemView(Context context, ViewGroup parent, int position);

    public abstract void bind(View view, int position);

    public int getItemViewType(int position) {
        return VIEW_TYPE_NONE;
    }

    private void addNewView(int position) {
        if (layout.getContext() == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        View itemView = createItemView(layout.getContext(), layout, position);
        if (itemView != null) {
            bind(itemView, position);
            // Clamping the index keeps addView valid when earlier items produced no view. For
            // example, inserting position 5 with 3 children appends at index 3. A null item view
            // is skipped, which shifts later children's indices.
            layout.addView(itemView, Math.min(position, layout.getChildCount()));
            layout.requestLayout();
        }
    }

    public void notifyItemChanged(int position) {
        // Out-of-range positions are ignored. The existing child at that index is rebound in
        // place.
        if (position >= layout.getChildCount() || position < 0) {
            return;
        }
        View view = layout.getChildAt(position);
        bind(view, position);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        // Positions past the last child are skipped through notifyItemChanged. For example, a
        // start of 2 and a count of 3 rebinds positions 2, 3 and 4 if they exist.
        if (itemCount < 1) {
            throw new IllegalArgumentException("Item count cannot be less than 1.");
        }

        int length = positionStart + itemCount;
        for (int i = positionStart; i < length; i++) {
            notifyItemChanged(i);
        }
    }

    public void notifyItemInserted(int position) {
        // The position is checked against getItemCount, so the data must already include the new
        // item when this is called.
        if (position < 0 || position >= getItemCount()) {
            throw new IllegalArgumentException("Position cannot be less than 0 or greater than or equal to item count.");
        }

        // The new view is placed at the given position among the existing children.
        addNewView(position);
    }

    public View getViewAt(int position) {
        if (position < 0 || position >= layout.getChildCount()) {
            throw new IllegalArgumentException("Invalid child/item position");
        }
        return layout.getChildAt(position);
    }
}
