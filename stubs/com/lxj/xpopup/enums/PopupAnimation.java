/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: the ways a popup can enter and
 * leave. The callers name TranslateFromTop; the others are the defaults the popup types use.
 */
package com.lxj.xpopup.enums;

/**
 * Only four of the library's animations exist here; others, such as TranslateFromLeft, are absent.
 */
public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromTop,
    TranslateFromBottom
}
