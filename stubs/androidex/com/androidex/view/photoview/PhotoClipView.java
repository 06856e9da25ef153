// Stand-in for the androidex photo clip view: an ImageView whose picture is dragged and pinched
// under a centred frame (full width, height = width x ratio) with a mask around it; getClipBitmap
// returns the part of the picture inside the frame.
package com.androidex.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoClipView extends ImageView {

    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private float clipRatio = 1f;
    private boolean clipEnabled;
    private float lastX;
    private float lastY;

    public PhotoClipView(Context context) {
        this(context, null);
    }

    public PhotoClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x7F000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /** Frame height over frame width. */
    public void setClipRatio(float clipRatio) {
        this.clipRatio = clipRatio;
        fitImage();
    }

    /** Whether the frame and its mask are shown. */
    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
        invalidate();
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Places the picture so that it just covers the frame, centred. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float frameHeight = Math.min(width * clipRatio, height);
        frame.set(0, (height - frameHeight) / 2f, width, (height + frameHeight) / 2f);
        imageMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            float minScale = Math.max(frame.width() / dw, frame.height() / dh);
            imageMatrix.postScale(minScale, minScale);
            imageMatrix.postTranslate(frame.centerX() - dw * minScale / 2f, frame.centerY() - dh * minScale / 2f);
        }
        setImageMatrix(imageMatrix);
    }

    /** Keeps the picture at least as large as the frame and over all of it. */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        if (bounds.width() < frame.width() || bounds.height() < frame.height()) {
            float grow = Math.max(frame.width() / bounds.width(), frame.height() / bounds.height());
            imageMatrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(bounds);
        }
        float dx = bounds.left > frame.left ? frame.left - bounds.left
                : bounds.right < frame.right ? frame.right - bounds.right : 0;
        float dy = bounds.top > frame.top ? frame.top - bounds.top
                : bounds.bottom < frame.bottom ? frame.bottom - bounds.bottom : 0;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            imageMatrix.postTranslate(x - lastX, y - lastY);
            keepFrameCovered();
        }
        if (action == MotionEvent.ACTION_POINTER_UP) {
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            x = event.getX(remaining);
            y = event.getY(remaining);
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipEnabled) {
            canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        }
    }

    /** The part of the picture inside the frame, on bgColor where the picture leaves gaps; null before layout. */
    public Bitmap getClipBitmap(int bgColor) {
        if (frame.isEmpty()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.round(frame.width()), Math.round(frame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.translate(-frame.left, -frame.top);
            canvas.concat(imageMatrix);
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
