/*
 * Draws one straight line over a TextView, on top of the normal text rendering. The line spans
 * either the whole view width or a character range, and runs level or diagonally. init reads every
 * setting once from XML attributes and builds the Paint from the color and thickness; no other
 * method changes those two fields. setStrikeEnabled and setStrike change the enabled flag and the
 * range and then request a redraw. onDraw turns the current fields into the line's two end points.
 */
package com.solveren.tise.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.solveren.tise.R;

/**
 * As the name implies, StrikeThroughTextView is subclass of TextView that supports strike through
 * on entire text, or on specific portion of it.
 */
public class StrikeThroughTextView extends AppCompatTextView {

    /**
     * Represents type of text strike through. By default {@link StrikeType#HORIZONTAL} is used.
     */
    public enum StrikeType {
        /**
         * The int values are what the strikeType attribute stores and what onDraw compares
         * against; onDraw treats any value other than 0 or 2 as OBLIQUE_FROM_TOP.
         */
        HORIZONTAL(0), OBLIQUE_FROM_TOP(1), OBLIQUE_FROM_BOTTOM(2);

        int value;

        StrikeType(int value) {
            this.value = value;
        }
    }

    private Paint paint;
    /**
     * Kept as the raw attribute int rather than the enum, so onDraw compares against each
     * constant's value.
     */
    private int strikeType = StrikeType.HORIZONTAL.value;
    private int strikeColor = Color.BLACK;
    private int strikeThickness = 1;
    private boolean excludeFontPaddingFromStrike = false;
    private boolean strikeEnabled = true;
    /**
     * A negative start or a zero length means no range, and onDraw then strikes across the full
     * view width.
     */
    private int strikeStart = -1;
    private int strikeLength = 0;
    private int strikeVerticalMargin = 0;
    private int strikeHorizontalMargin = 0;

    public StrikeThroughTextView(Context context) {
        super(context);
        init(null);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StrikeThroughTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StrikeThroughTextView);
            try {
                strikeType = ta.getInt(R.styleable.StrikeThroughTextView_strikeType, StrikeType.HORIZONTAL.value);
                strikeColor = ta.getColor(R.styleable.StrikeThroughTextView_strikeColor, Color.BLACK);
                strikeThickness = ta.getDimensionPixelSize(R.styleable.StrikeThroughTextView_strikeThickness, 1);
                excludeFontPaddingFromStrike = ta.getBoolean(R.styleable.StrikeThroughTextView_excludeFontPaddingFromStrike, false);
                strikeEnabled = ta.getBoolean(R.styleable.StrikeThroughTextView_strikeEnabled, true);
                strikeStart = ta.getInt(R.styleable.StrikeThroughTextView_strikeStart, -1);
                // Clamps the length to the characters left after the start, using the text already
                // set when init runs. For example, with 5 characters, a start of 2 and a length of
                // 10, min(10, 5 - 2) gives 3. With no start (-1) the clamp uses the whole text
                // length.
                strikeLength = Math.min(ta.getInt(R.styleable.StrikeThroughTextView_strikeLength, 0),
                        getText().length() - Math.max(strikeStart, 0));
                strikeVerticalMargin = ta.getDimensionPixelOffset(8, 0);
                strikeHorizontalMargin = ta.getDimensionPixelOffset(3, 0);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                ta.recycle();
            }
        }

        paint = new Paint();
        paint.setColor(strikeColor);
        paint.setStrokeWidth(strikeThickness);
    }

    /**
     * Enables or disables strike through.
     * By default strike is enabled.
     *
     * @param enable <code>true</code> for enable or <code>false</code> for disable.
     */
    public void setStrikeEnabled(boolean enable) {
        // Returns early when the value is unchanged, which skips a needless redraw.
        if (strikeEnabled == enable) {
            return;
        }
        strikeEnabled = enable;
        // Disabling also clears the range, so enabling again strikes the full text until setStrike
        // is called.
        if (!enable) {
            strikeStart = -1;
            strikeLength = 0;
        }
        invalidate();
    }

    /**
     * Sets the strike range; it does not turn the strike on if it is disabled. The start and the
     * length are checked separately. The start is kept only if it is a valid index in the text.
     * The length is kept only if it fits after the start now stored, which may be the old start.
     * Example with 5 characters: setStrike(1, 10) stores start 1, but 1 + 10 > 5, so the old
     * length stays.
     */
    public void setStrike(int start, int length) {
        if (strikeStart == start && length == strikeLength) {
            return;
        }
        boolean invalidate = false;
        int totalLength;
        // A null text counts as zero length, so no start can pass the check below.
        if (getText() != null) {
            totalLength = getText().length();
        } else {
            totalLength = 0;
        }
        if (start >= 0 && start < totalLength) {
            strikeStart = start;
            invalidate = true;
        }
        if (strikeStart + length <= totalLength) {
            strikeLength = length;
            invalidate = true;
        }
        if (invalidate) {
            invalidate();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!strikeEnabled) {
            return;
        }

        // Get text dimensions
        int textHeight = getHeight();
        int textWidth = getWidth();
        Layout textLayout = getLayout();
        int textLength;
        if (getText() != null) {
            textLength = getText().length();
        } else {
            textLength = 0;
        }
        float x1 = 0, x2;

        // The range is used only when a layout exists and the range lies inside the current text.
        // getPrimaryHorizontal turns the range's first and end offsets into x positions. Otherwise
        // the line runs from 0 to the view width.
        if (textLayout != null && strikeStart >= 0 && strikeLength > 0 && strikeStart + strikeLength <= textLength) { // custom start and length
            x1 = textLayout.getPrimaryHorizontal(strikeStart);
            x2 = textLayout.getPrimaryHorizontal(strikeStart + strikeLength);
        } else { // default start and length - full text
            x1 = 0;
            x2 = textWidth;
        }

        // Calculating levels
        float y1, y2;
        // A horizontal strike sits at half the view height and ignores the margin and font-padding
        // settings.
        if (strikeType == StrikeType.HORIZONTAL.value) {
            y1 = getHeight() / 2f;
            y2 = getHeight() / 2f;
        } else if (strikeType == StrikeType.OBLIQUE_FROM_BOTTOM.value) {
            float y0 = 0;
            float y = getHeight();
            // When font padding is included and should be left out of the strike, both ends move
            // inward by the paint's descent.
            if (excludeFontPaddingFromStrike && getIncludeFontPadding()) {
                y -= getPaint().descent();
                y0 += getPaint().descent();
            }
            y1 = y - strikeVerticalMargin;
            y2 = y0 + strikeVerticalMargin;
        } else {
            // OBLIQUE_FROM_TOP is default
            float y0 = 0;
            float y = getHeight();
            if (excludeFontPaddingFromStrike && getIncludeFontPadding()) {
                y0 += getPaint().descent();
                y -= getPaint().descent();
            }
            // Mirror of the branch above: starts near the top and ends near the bottom, with the
            // margin moving each end inward.
            y1 = y0 + strikeVerticalMargin;
            y2 = y - strikeVerticalMargin;
        }

        //Drawing line.
        canvas.drawLine(x1 + strikeHorizontalMargin, y1, x2 - strikeHorizontalMargin, y2, paint);
    }
}
