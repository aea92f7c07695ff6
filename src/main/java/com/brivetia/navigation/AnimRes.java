/*
 * The eight ids cover an in and an out animation for each of down, left, right and up; the fields
 * are public and not final, so any reassignment holds for every later reader.
 */
package com.brivetia.navigation;

import com.brivetia.R;

/**
 * Animation ids for navigation transitions (slideHorizontalOptions, slideVerticalOptions), copied
 * from R.anim at class load.
 */
public abstract class AnimRes {
    public static int slide_in_down = R.anim.slide_in_down;
    public static int slide_in_left = R.anim.slide_in_left;
    public static int slide_in_right = R.anim.slide_in_right;
    public static int slide_in_up = R.anim.slide_in_up;
    public static int slide_out_down = R.anim.slide_out_down;
    public static int slide_out_left = R.anim.slide_out_left;
    public static int slide_out_right = R.anim.slide_out_right;
    public static int slide_out_up = R.anim.slide_out_up;
}
