/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: where an attached popup sits
 * relative to the view it is attached to (above or below it).
 */
package com.lxj.xpopup.enums;

/**
 * The library also has Left and Right.
 */
public enum PopupPosition {
    Top,
    Bottom
}
