// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator): Maven Central serves it only
// at a version without setDrawableCallback, which the app calls. A row of one dot per page of an attached
// RecyclerView, the current page drawn selected; each dot is the drawable the callback gives for its
// position (state_selected set on the current one) or, without one, a plain circle.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The dot count follows the observed adapter through dataObserver, and the current dot follows the
 * RecyclerView's scrolling and layout; onMeasure and onDraw read both, and the callback's
 * drawables are cached per position until the count or the callback changes. Every dot is drawn in
 * one row, unlike the library, which shows only a few dots at a time and scrolls them.
 */
public class ScrollingPagerIndicator extends View {

    /** Gives the drawable of the dot at a position, or null for the plain circle. */
    public interface DrawableCallback {
        @Nullable
        Drawable getDrawable(int position);
    }

    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_NONE = {};

    private final int dotSize;
    private final int spacing;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Nullable private DrawableCallback drawableCallback;
    @Nullable private Drawable[] drawables;
    private int dotCount;
    private int currentPosition;

    @Nullable private RecyclerView recyclerView;
    @Nullable private RecyclerView.Adapter<?> observedAdapter;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateDotCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateDotCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateDotCount();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateDotCount();
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            updateCurrentFromRecycler();
        }
    };

    // Catches an adapter set or swapped after attachToRecyclerView.
    private final OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                observeAdapter();
                updateCurrentFromRecycler();
            };

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dot sizes and colours are fixed here and the AttributeSet is not read for them,
        // unlike the library, which takes them from its spi_ XML attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = Math.round(6 * density);
        spacing = Math.round(4 * density);
        selectedPaint.setColor(0xFF555555);
        unselectedPaint.setColor(0xFFCCCCCC);
    }

    /** Shows one dot per item of the RecyclerView's adapter and follows its scrolling. */
    public void attachToRecyclerView(@NonNull RecyclerView rv) {
        detach();
        recyclerView = rv;
        rv.addOnScrollListener(scrollListener);
        rv.addOnLayoutChangeListener(layoutListener);
        observeAdapter();
        updateDotCount();
    }

    public void setCurrentPosition(int position) {
        if (position != currentPosition) {
            currentPosition = position;
            invalidate();
        }
    }

    public void setDrawableCallback(@Nullable DrawableCallback callback) {
        drawableCallback = callback;
        drawables = null;
        requestLayout();
        invalidate();
    }

    private void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnLayoutChangeListener(layoutListener);
            recyclerView = null;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
    }

    private void observeAdapter() {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == observedAdapter) return;
        if (observedAdapter != null) observedAdapter.unregisterAdapterDataObserver(dataObserver);
        observedAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        updateDotCount();
    }

    private void updateDotCount() {
        int count = observedAdapter == null ? 0 : observedAdapter.getItemCount();
        drawables = null;
        if (count != dotCount) {
            dotCount = count;
            requestLayout();
        }
        invalidate();
    }

    // The current page is the laid-out item whose centre is nearest the RecyclerView's centre.
    private void updateCurrentFromRecycler() {
        RecyclerView rv = recyclerView;
        if (rv == null || rv.getChildCount() == 0) return;
        float centerX = rv.getWidth() / 2f;
        float centerY = rv.getHeight() / 2f;
        float best = Float.MAX_VALUE;
        int position = RecyclerView.NO_POSITION;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            float dx = child.getX() + child.getWidth() / 2f - centerX;
            float dy = child.getY() + child.getHeight() / 2f - centerY;
            float distance = dx * dx + dy * dy;
            int childPosition = rv.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && distance < best) {
                best = distance;
                position = childPosition;
            }
        }
        if (position != RecyclerView.NO_POSITION) setCurrentPosition(position);
    }

    @Nullable
    private Drawable drawableAt(int position) {
        if (drawableCallback == null) return null;
        if (drawables == null || drawables.length != dotCount) drawables = new Drawable[dotCount];
        if (drawables[position] == null) drawables[position] = drawableCallback.getDrawable(position);
        return drawables[position];
    }

    private int dotWidth(int position) {
        Drawable d = drawableAt(position);
        return d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : dotSize;
    }

    private int dotHeight(int position) {
        Drawable d = drawableAt(position);
        return d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : dotSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < dotCount; i++) {
            width += dotWidth(i) + (i > 0 ? spacing : 0);
            height = Math.max(height, dotHeight(i));
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        for (int i = 0; i < dotCount; i++) {
            boolean selected = i == currentPosition;
            int w = dotWidth(i);
            int h = dotHeight(i);
            int top = getPaddingTop() + (rowHeight - h) / 2;
            Drawable d = drawableAt(i);
            if (d != null) {
                d.setState(selected ? STATE_SELECTED : STATE_NONE);
                d.setBounds(x, top, x + w, top + h);
                d.draw(canvas);
            } else {
                canvas.drawCircle(x + w / 2f, top + h / 2f, Math.min(w, h) / 2f,
                        selected ? selectedPaint : unselectedPaint);
            }
            x += w + spacing;
        }
    }
}
