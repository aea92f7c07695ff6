/*
 * Names string resource identifiers as public static int fields inside an abstract class that
 * serves only as a namespace. Because the fields are static but not final, each use reads the
 * field at runtime instead of holding an inlined copy, and a later assignment to a field is seen
 * by every reader.
 */
package com.brivetia.templatetool;

public abstract class StringIds {
    public static int add_left_photo = 2132017181;
    public static int add_photo = 2132017182;
    public static int add_right_photo = 2132017183;
    public static int clothing = 2132017333;
    public static int commit_fail = 2132017334;
    public static int commit_success = 2132017335;
    public static int create = 2132017357;
    public static int image_load_fail = 2132017469;
    public static int load_fail = 2132017500;
    public static int model = 2132017588;
    public static int next = 2132017659;
    public static int prompt = 2132017726;
    public static int ratio_16_9 = 2132017803;
    public static int ratio_1_1 = 2132017804;
    public static int ratio_9_16 = 2132017805;
    public static int sample_count = 2132017813;
    public static int tab_separated_photo = 2132017983;
    public static int tab_single_photo = 2132017984;
    public static int title_ratio = 2132017989;
    public static int title_select_music = 2132017990;
    public static int unsupport_image_format = 2132018001;
    public static int with_music = 2132018035;
    public static int without_music = 2132018036;
}
