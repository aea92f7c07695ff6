/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a bubble attached to the builder's
 * atView. It sits above the view (PopupPosition.Top), below it (Bottom) or, with no position given,
 * below when there is room and above otherwise; bubbleOffset moves it up or down, and it is aligned
 * with the view's left edge or centred on it (isCenterHorizontal), kept inside the screen. With
 * autoDismiss a tap on the bubble dismisses it.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public abstract class BubbleAttachPopupView extends BasePopupView {
    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        getPopupContentView().setOnClickListener(v -> {
            if (popupInfo == null || popupInfo.autoDismiss) {
                dismiss();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        View content = getPopupContentView();
        if (anchor == null || content.getParent() != this) {
            return;
        }
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        anchor.getLocationInWindow(at);
        int anchorLeft = at[0] - own[0];
        int anchorTop = at[1] - own[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        PopupPosition position = popupInfo.popupPosition;
        if (position == null) {
            position = anchorBottom + height <= getHeight() ? PopupPosition.Bottom : PopupPosition.Top;
        }
        int y = position == PopupPosition.Top
                ? anchorTop - height + popupInfo.bubbleOffset
                : anchorBottom + popupInfo.bubbleOffset;
        int x = popupInfo.isCenterHorizontal
                ? anchorLeft + (anchor.getWidth() - width) / 2
                : anchorLeft;
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        content.layout(x, y, x + width, y + height);
    }
}
