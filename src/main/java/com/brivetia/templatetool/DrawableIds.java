/*
 * Holds integer resource identifiers for drawables as public static int fields. The abstract class
 * cannot be instantiated, so it serves only as a namespace for these values. The fields are not
 * final, so they are not compile-time constants: callers read the field at runtime instead of
 * copying the value in, and any code could reassign one.
 */
package com.brivetia.templatetool;

public abstract class DrawableIds {
    public static int ic_indicator = 2131231093;
    public static int ic_option_bg_normal = 2131231134;
    public static int ic_option_bg_selected = 2131231135;
    public static int ic_option_bg_vip_selected = 2131231136;
    public static int icsvg_back = 2131231158;
    public static int icsvg_loading_white = 2131231170;
    public static int icsvg_mirror = 2131231171;
    public static int icsvg_music = 2131231172;
    public static int icsvg_no_music = 2131231173;
    public static int icsvg_points = 2131231174;
    public static int icsvg_ratio_16_9 = 2131231175;
    public static int icsvg_ratio_1_1 = 2131231176;
    public static int icsvg_ratio_9_16 = 2131231177;
    public static int icsvg_replace = 2131231178;
    public static int icsvg_step_one_h = 2131231181;
    public static int icsvg_step_two_h = 2131231182;
    public static int icsvg_step_two_n = 2131231183;
    public static int icsvg_upload = 2131231189;
    public static int icsvg_without_music = 2131231191;
    public static int ivsvg_with_music = 2131231199;
    public static int selector_option_bg = 2131231398;
    public static int selector_option_vip_bg = 2131231405;
}
