/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the options an XPopup.Builder
 * collects and hands to the popup it shows.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDarkTheme = false;
    public boolean autoOpenSoftInput = false;
    /** Attached popups: a tap on the popup itself dismisses it. */
    public boolean autoDismiss = true;
    public boolean isCenterHorizontal = false;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    /** Attached popups: extra vertical offset in px (negative moves the popup up). */
    public int bubbleOffset;
}
