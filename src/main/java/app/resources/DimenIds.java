/*
 * Holds dimension resource ids as literal ints in non-final static fields; any code that assigns
 * one changes the value every later reader gets.
 */
package app.resources;

public abstract class DimenIds {
    /** 数字高度 */
    public static int credit_digit_height = 2131165278;
    /** 2dp */
    public static int dp_2 = 2131165332;
    /** 4dp */
    public static int dp_4 = 2131165333;
    /** 6dp */
    public static int dp_6 = 2131165335;
    /** 第一个条目左边距 */
    public static int entry_first_item_margin_left = 2131165336;
    /** 条目水平间距 */
    public static int entry_item_horizontal_margin = 2131165337;
    /** 标签区域上边距 */
    public static int entry_label_margin_top = 2131165338;
}
