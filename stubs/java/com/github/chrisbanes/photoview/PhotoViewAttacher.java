// Stand-in for PhotoView (com.github.chrisbanes.photoview), which the registry does not serve: the
// zoom and pan state of a PhotoView and the gestures that change it.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The image is drawn through the base matrix (the fit of the scale type) followed by the supp
 * matrix (the user's zoom, 1x to 3x, and pan). After every change the image is kept covering the
 * view where it is larger than the view, and centred where it is smaller.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnMatrixChangedListener matrixChangeListener;
    private boolean singleTouchDragEnabled = true;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (e2.getPointerCount() > 1 || singleTouchDragEnabled) {
                            suppMatrix.postTranslate(-dx, -dy);
                            apply();
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                        zoomBy(target / scale, e.getX(), e.getY());
                        return true;
                    }
                });
    }

    ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX) return;
        this.scaleType = scaleType;
        update();
    }

    void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    void setSingleTouchDragEnabled(boolean enabled) {
        singleTouchDragEnabled = enabled;
    }

    /**
     * Copies the user's zoom and pan into matrix.
     */
    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    /**
     * The user's zoom and pan, as set by setDisplayMatrix.
     */
    public Matrix getDisplayMatrix() {
        return new Matrix(suppMatrix);
    }

    /**
     * Sets the user's zoom and pan, such as one read before with getSuppMatrix.
     */
    public void setDisplayMatrix(Matrix matrix) {
        if (matrix == null) return;
        suppMatrix.set(matrix);
        apply();
    }

    void reset() {
        suppMatrix.reset();
        update();
    }

    /**
     * Fits the image anew, for a new image, size or scale type.
     */
    void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = viewWidth();
        int viewHeight = viewHeight();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float widthScale = viewWidth / (float) drawable.getIntrinsicWidth();
            float heightScale = viewHeight / (float) drawable.getIntrinsicHeight();
            float scale = scaleType == ImageView.ScaleType.CENTER_CROP
                    ? Math.max(widthScale, heightScale)
                    : Math.min(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f,
                    (viewHeight - drawable.getIntrinsicHeight() * scale) / 2f);
        }
        apply();
    }

    private int viewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    /**
     * Keeps the image in place, draws it and tells the listener where it now lies.
     */
    private void apply() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float dx = bound(displayRect.left, displayRect.right, viewWidth());
            float dy = bound(displayRect.top, displayRect.bottom, viewHeight());
            if (dx != 0 || dy != 0) {
                suppMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
                displayRect.offset(dx, dy);
            }
        } else {
            drawMatrix.reset();
            displayRect.setEmpty();
        }
        imageView.setImageMatrix(drawMatrix);
        if (matrixChangeListener != null && drawable != null) {
            matrixChangeListener.onMatrixChanged(new RectF(displayRect));
        }
    }

    /**
     * The shift that makes [start, end] cover [0, size], or centres it when it is shorter.
     */
    private static float bound(float start, float end, int size) {
        float length = end - start;
        if (length <= size) return (size - length) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) return false;
        // While zoomed in, a drag pans the image instead of scrolling or paging the parent.
        boolean zoomed = getScale() > MIN_SCALE || event.getPointerCount() > 1;
        if (zoomed && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if ((event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }
}
