/*
 * Attribute arrays of one id each, with index fields such as ItemVideoPlayer_src = 0 naming their
 * single slot.
 */
package com.brivetia.creatortool;

public abstract class StyleableRes {
  public static int[] ItemVideoPlayer = {
      2130969885
  };

  public static int[] RadioGroupConstraintLayout = {
      2130968802
  };

  public static int ItemVideoPlayer_src = 0;

  public static int RadioGroupConstraintLayout_checkedButton = 0;
}
