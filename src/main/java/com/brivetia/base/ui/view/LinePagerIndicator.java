/*
 * Draws the selected-tab underline for a MagicIndicator CommonNavigator. onPositionDataProvide
 * stores each tab's bounds, onPageScrolled blends the line's rectangle between the current tab and
 * the next by the scroll offset and invalidates, and onDraw fills that rectangle as a rounded bar
 * along the bottom of the view. The mode chooses the tab's outer bounds or its content bounds, and
 * the colours choose a flat fill or a gradient. Nothing is drawn until position data and a first
 * scroll event have produced a non-empty rectangle.
 */
package com.brivetia.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The line under the selected tab of a CommonNavigator, drawn with a horizontal gradient of the
 * given colors. Mode 0 spans the whole tab, mode 1 the tab's content (its text). While the pager
 * scrolls the line moves between the two tabs.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private int lineHeight;
    private int roundRadius;
    private int[] colors = new int[0];

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // The default line height is 3 dp rounded to the nearest pixel: at density 2.75 that is
        // 8.25 plus 0.5, so 8 px.
        lineHeight = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(int... colors) {
        // The array is copied, so a caller that later changes its own array leaves these colours
        // alone; null clears them.
        this.colors = colors == null ? new int[0] : colors.clone();
    }

    public RectF getLineRect() {
        return lineRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineRect.isEmpty()) {
            return;
        }
        // A new LinearGradient is built on every draw because it is tied to the rectangle's
        // current left and right. With no colours, the paint keeps whatever colour it already had.
        if (colors.length == 1) {
            paint.setShader(null);
            paint.setColor(colors[0]);
        } else if (colors.length > 1) {
            paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, colors, null,
                    Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the list, so on the last tab current and next are the same
        // tab and the line stays where it is.
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        float fromLeft = mode == MODE_WRAP_CONTENT ? current.mContentLeft : current.mLeft;
        float fromRight = mode == MODE_WRAP_CONTENT ? current.mContentRight : current.mRight;
        float toLeft = mode == MODE_WRAP_CONTENT ? next.mContentLeft : next.mLeft;
        float toRight = mode == MODE_WRAP_CONTENT ? next.mContentRight : next.mRight;
        // The edges are blended linearly by the offset: moving from 100..200 to 300..420 at offset
        // 0.25 gives left 150 and right 255.
        lineRect.left = fromLeft + (toLeft - fromLeft) * positionOffset;
        lineRect.right = fromRight + (toRight - fromRight) * positionOffset;
        lineRect.bottom = getHeight();
        lineRect.top = getHeight() - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference, not copied. Null becomes an empty list, which makes
        // onPageScrolled return early.
        positions = dataList == null ? new ArrayList<>() : dataList;
    }
}
