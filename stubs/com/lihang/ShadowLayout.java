/*
 * Stand-in for ShadowLayout (com.lihang.ShadowLayout), which no registry serves: a FrameLayout that
 * holds its children on a rounded background. The background is a solid colour
 * (setLayoutBackground, or the colour of an android:background given in XML) or a gradient
 * (setGradientColor), drawn with the corner radius set by setCornerRadius; the children are clipped
 * to the same rounded outline.
 */
package com.lihang;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Of the XML attributes, only android:background is read here. The library also reads its hl_
     * attributes (corner radius, shadow colour and size, gradient colours) and draws a shadow
     * around the children, which this stub never does.
     */
    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            shape.setColor(((ColorDrawable) background).getColor());
            setBackground(shape);
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        shape.setCornerRadius(radius);
        invalidateOutline();
        invalidate();
    }

    /** Fills the layout with one colour. */
    public void setLayoutBackground(int color) {
        shape.setColors(null);
        shape.setColor(color);
        setBackground(shape);
        invalidate();
    }

    /** Fills the layout with a left-to-right gradient. */
    public void setGradientColor(int startColor, int endColor) {
        applyGradient(0, new int[]{startColor, endColor});
    }

    /** Fills the layout with a three-colour gradient at the given angle (a multiple of 45). */
    public void setGradientColor(int angle, int startColor, int centerColor, int endColor) {
        applyGradient(angle, new int[]{startColor, centerColor, endColor});
    }

    private void applyGradient(int angle, int[] colors) {
        shape.setOrientation(orientation(angle));
        shape.setColors(colors);
        setBackground(shape);
        invalidate();
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360 / 45) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
