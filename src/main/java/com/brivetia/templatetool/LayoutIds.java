/*
 * Groups layout resource identifiers as static, non-final ints; the databinding classes pass four
 * of them to LayoutInflater.inflate.
 */
package com.brivetia.templatetool;

public abstract class LayoutIds {
    public static int fragment_template_tool = 2131558541;
    public static int item_tab = 2131558573;
    public static int layout_tab_with_title = 2131558598;
    public static int view_template_more_photo = 2131558721;
    public static int view_template_single_photo = 2131558722;
    public static int view_template_step = 2131558723;
}
