/*
 * Stand-in for uCrop (com.yalantis.ucrop, PictureSelector's fork), which no registry serves: the
 * view of a UCropFragment. It shows the image under a fixed crop frame of the requested aspect
 * ratio (the image's own ratio when none is given), dims what lies outside the frame (round with
 * the circle dimmed layer), draws the frame and grid when asked, and lets the user drag and pinch
 * the image, which always covers the frame and zooms at most maxScaleMultiplier times past the
 * fitting scale. getCropRect() gives the framed part in bitmap pixels.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

class CropImageView extends View {
    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private Bitmap bitmap;
    private float aspectRatio;
    private boolean circle;
    private boolean showFrame = true;
    private boolean showGrid = true;
    private float maxScaleMultiplier = 10f;
    private float minScale = 1f;

    CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density / 2);
        // Only pinch, drag and double-tap are handled. uCrop's gesture view can also turn the
        // image with a two-finger rotate gesture, which this stub lacks.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                // The image is pulled back under the frame at every scroll step, so it never goes
                // past an edge during the drag. uCrop lets it go past while the finger is down and
                // animates it back once the finger lifts.
                keepFrameCovered();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The scale doubles at once, capped at maxScaleMultiplier times the fitting scale.
                // uCrop instead zooms in a few smaller animated steps towards the maximum.
                zoom(2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    void configure(float aspectRatio, boolean circle, boolean showFrame, boolean showGrid, float maxScaleMultiplier) {
        this.aspectRatio = aspectRatio;
        this.circle = circle;
        this.showFrame = showFrame;
        this.showGrid = showGrid;
        if (maxScaleMultiplier > 0) {
            this.maxScaleMultiplier = maxScaleMultiplier;
        }
        layoutFrame();
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutFrame();
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    float getTargetAspectRatio() {
        if (aspectRatio > 0) {
            return aspectRatio;
        }
        return bitmap != null ? (float) bitmap.getWidth() / bitmap.getHeight() : 1f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float padding = 16 * getResources().getDisplayMetrics().density;
        float availableWidth = width - 2 * padding;
        float availableHeight = height - 2 * padding;
        float ratio = getTargetAspectRatio();
        float frameWidth = availableWidth;
        float frameHeight = frameWidth / ratio;
        if (frameHeight > availableHeight) {
            frameHeight = availableHeight;
            frameWidth = frameHeight * ratio;
        }
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);

        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, width, height, Path.Direction.CW);
        if (circle) {
            dimPath.addOval(cropRect, Path.Direction.CW);
        } else {
            dimPath.addRect(cropRect, Path.Direction.CW);
        }

        matrix.reset();
        if (bitmap != null) {
            minScale = Math.max(frameWidth / bitmap.getWidth(), frameHeight / bitmap.getHeight());
            matrix.postScale(minScale, minScale);
            matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2,
                    cropRect.centerY() - bitmap.getHeight() * minScale / 2);
        }
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (bitmap == null) {
            return;
        }
        float scale = currentScale();
        float target = Math.max(minScale, Math.min(scale * factor, minScale * maxScaleMultiplier));
        float applied = target / scale;
        matrix.postScale(applied, applied, focusX, focusY);
        keepFrameCovered();
        invalidate();
    }

    /** Moves the image so that it covers the whole crop frame. */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > cropRect.left) {
            dx = cropRect.left - image.left;
        } else if (image.right < cropRect.right) {
            dx = cropRect.right - image.right;
        }
        if (image.top > cropRect.top) {
            dy = cropRect.top - image.top;
        } else if (image.bottom < cropRect.bottom) {
            dy = cropRect.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /** The part of the bitmap inside the crop frame, in bitmap pixels; null without a bitmap. */
    Rect getCropRect() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        RectF mapped = new RectF(cropRect);
        inverse.mapRect(mapped);
        Rect rect = new Rect(Math.round(mapped.left), Math.round(mapped.top),
                Math.round(mapped.right), Math.round(mapped.bottom));
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.drawPath(dimPath, dimPaint);
        if (showGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
        }
        if (showFrame) {
            canvas.drawRect(cropRect, framePaint);
        }
    }
}
