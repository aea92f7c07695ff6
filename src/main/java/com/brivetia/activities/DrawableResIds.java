/*
 * Exposes this module's drawable resource ids as static int fields that copy the matching
 * R.drawable constants when the class initializes, so other code can reach each drawable through
 * one class.
 */
package com.brivetia.activities;

public abstract class DrawableResIds {
  /**
   * These fields are not final, so they are never compile-time constants, callers read them at run
   * time, and any code may reassign them.
   */
  public static int bg_award = R.drawable.bg_award;

  public static int bg_image_placeholder = R.drawable.bg_image_placeholder;

  public static int bg_status_tag = R.drawable.bg_status_tag;

  public static int ic_award_bg = R.drawable.ic_award_bg;

  public static int ic_btn_bg = R.drawable.ic_btn_bg;

  public static int ic_option_bg_normal = R.drawable.ic_option_bg_normal;

  public static int ic_option_bg_selected = R.drawable.ic_option_bg_selected;

  public static int icsvg_award = R.drawable.icsvg_award;

  public static int icsvg_back = R.drawable.icsvg_back;

  public static int icsvg_empty = R.drawable.icsvg_empty;

  public static int icsvg_inspiration = R.drawable.icsvg_inspiration;

  public static int icsvg_liked = R.drawable.icsvg_liked;

  public static int icsvg_share = R.drawable.icsvg_share;

  public static int icsvg_short = R.drawable.icsvg_short;

  public static int icsvg_submit = R.drawable.icsvg_submit;

  public static int icsvg_unlike = R.drawable.icsvg_unlike;

  public static int icsvg_user_default = R.drawable.icsvg_user_default;

  public static int shape_tab_indicator = R.drawable.shape_tab_indicator;
}
