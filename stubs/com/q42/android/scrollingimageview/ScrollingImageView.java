/*
 * Stand-in for ScrollingImageView (com.q42.android.scrollingimageview), which no registry serves: a
 * view that draws its image (android:src, or setImageBitmap) scaled to the view's height and
 * repeated side by side, and scrolls it sideways by `speed` px per frame (positive to the left)
 * while it is started and on screen. start() and stop() resume and halt the scrolling; it starts
 * scrolling by itself.
 */
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingImageView extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect source = new Rect();
    private final RectF target = new RectF();
    private Bitmap bitmap;
    private float speed;
    private float offset;
    private boolean started = true;
    /** One step per display frame (about 60 a second). */
    private static final long FRAME_MS = 16;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!started || bitmap == null || getWidth() == 0) {
                return;
            }
            offset += speed;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public ScrollingImageView(Context context) {
        this(context, null);
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library reads the speed and the image from its own view attributes; this stub
        // ignores those, starts at one density unit per frame and takes only android:src.
        speed = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (src != 0) {
                Drawable drawable = context.getDrawable(src);
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            }
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
        scheduleFrame();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void start() {
        if (!started) {
            started = true;
            scheduleFrame();
        }
    }

    public void stop() {
        started = false;
        removeCallbacks(frame);
    }

    public boolean isStarted() {
        return started;
    }

    private void scheduleFrame() {
        removeCallbacks(frame);
        if (started && isAttachedToWindow()) {
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFrame();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scheduleFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getHeight() == 0) {
            return;
        }
        float tileWidth = bitmap.getWidth() * (float) getHeight() / bitmap.getHeight();
        if (tileWidth <= 0) {
            return;
        }
        float start = -(((offset % tileWidth) + tileWidth) % tileWidth);
        source.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (float x = start; x < getWidth(); x += tileWidth) {
            target.set(x, 0, x + tileWidth, getHeight());
            canvas.drawBitmap(bitmap, source, target, paint);
        }
    }
}
