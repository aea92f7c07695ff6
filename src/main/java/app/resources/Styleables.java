/*
 * Holds attribute tables for custom views: the int[] fields list attribute ids, and the int fields
 * give each attribute's position within its view's array, so reading index
 * RoundTextView_rv_strokeWidth (12) picks id 2130969759. Nine entries are copied from
 * com.brivetia.R.styleable when this class initializes; the Round groups are written as literals
 * and must be kept in step by hand. Every field is non-final, so any assignment changes the table
 * for all later readers.
 */
package app.resources;

public abstract class Styleables {
    /**
     * Copied from the R class once at class initialization; reads here never go back to R.
     */
    public static int AvatarView_avatarType = com.brivetia.R.styleable.AvatarView_avatarType;
    public static int GradientTextView_centerColor = com.brivetia.R.styleable.GradientTextView_centerColor;
    public static int GradientTextView_centerColorPosition = com.brivetia.R.styleable.GradientTextView_centerColorPosition;
    public static int GradientTextView_endColor = com.brivetia.R.styleable.GradientTextView_endColor;
    public static int GradientTextView_gradientAngle = com.brivetia.R.styleable.GradientTextView_gradientAngle;
    public static int GradientTextView_startColor = com.brivetia.R.styleable.GradientTextView_startColor;
    public static int IconTextButton_buttonBackground = com.brivetia.R.styleable.IconTextButton_buttonBackground;
    public static int IconTextButton_buttonIcon = com.brivetia.R.styleable.IconTextButton_buttonIcon;
    public static int IconTextButton_buttonText = com.brivetia.R.styleable.IconTextButton_buttonText;
    /**
     * Indexes 0 to 12 follow the order of RoundFrameLayout's array below: backgroundColor is entry
     * 0 (2130969747), strokeWidth is entry 12 (2130969759).
     */
    public static int RoundFrameLayout_rv_backgroundColor = 0;
    public static int RoundFrameLayout_rv_backgroundPressColor = 1;
    public static int RoundFrameLayout_rv_cornerRadius = 2;
    public static int RoundFrameLayout_rv_cornerRadius_BL = 3;
    public static int RoundFrameLayout_rv_cornerRadius_BR = 4;
    public static int RoundFrameLayout_rv_cornerRadius_TL = 5;
    public static int RoundFrameLayout_rv_cornerRadius_TR = 6;
    public static int RoundFrameLayout_rv_isRadiusHalfHeight = 7;
    public static int RoundFrameLayout_rv_isRippleEnable = 8;
    public static int RoundFrameLayout_rv_isWidthHeightEqual = 9;
    public static int RoundFrameLayout_rv_strokeColor = 10;
    public static int RoundFrameLayout_rv_strokePressColor = 11;
    public static int RoundFrameLayout_rv_strokeWidth = 12;
    /**
     * Same index scheme as RoundFrameLayout, valid because RoundLinearLayout's array holds the
     * same ids in the same order.
     */
    public static int RoundLinearLayout_rv_backgroundColor = 0;
    public static int RoundLinearLayout_rv_backgroundPressColor = 1;
    public static int RoundLinearLayout_rv_cornerRadius = 2;
    public static int RoundLinearLayout_rv_cornerRadius_BL = 3;
    public static int RoundLinearLayout_rv_cornerRadius_BR = 4;
    public static int RoundLinearLayout_rv_cornerRadius_TL = 5;
    public static int RoundLinearLayout_rv_cornerRadius_TR = 6;
    public static int RoundLinearLayout_rv_isRadiusHalfHeight = 7;
    public static int RoundLinearLayout_rv_isRippleEnable = 8;
    public static int RoundLinearLayout_rv_isWidthHeightEqual = 9;
    public static int RoundLinearLayout_rv_strokeColor = 10;
    public static int RoundLinearLayout_rv_strokePressColor = 11;
    public static int RoundLinearLayout_rv_strokeWidth = 12;
    /**
     * Same indexes again, matching RoundRelativeLayout's identical array.
     */
    public static int RoundRelativeLayout_rv_backgroundColor = 0;
    public static int RoundRelativeLayout_rv_backgroundPressColor = 1;
    public static int RoundRelativeLayout_rv_cornerRadius = 2;
    public static int RoundRelativeLayout_rv_cornerRadius_BL = 3;
    public static int RoundRelativeLayout_rv_cornerRadius_BR = 4;
    public static int RoundRelativeLayout_rv_cornerRadius_TL = 5;
    public static int RoundRelativeLayout_rv_cornerRadius_TR = 6;
    public static int RoundRelativeLayout_rv_isRadiusHalfHeight = 7;
    public static int RoundRelativeLayout_rv_isRippleEnable = 8;
    public static int RoundRelativeLayout_rv_isWidthHeightEqual = 9;
    public static int RoundRelativeLayout_rv_strokeColor = 10;
    public static int RoundRelativeLayout_rv_strokePressColor = 11;
    public static int RoundRelativeLayout_rv_strokeWidth = 12;
    /**
     * Matches the other Round groups for 0 to 12 and adds one more.
     */
    public static int RoundTextView_rv_backgroundColor = 0;
    public static int RoundTextView_rv_backgroundPressColor = 1;
    public static int RoundTextView_rv_cornerRadius = 2;
    public static int RoundTextView_rv_cornerRadius_BL = 3;
    public static int RoundTextView_rv_cornerRadius_BR = 4;
    public static int RoundTextView_rv_cornerRadius_TL = 5;
    public static int RoundTextView_rv_cornerRadius_TR = 6;
    public static int RoundTextView_rv_isRadiusHalfHeight = 7;
    public static int RoundTextView_rv_isRippleEnable = 8;
    public static int RoundTextView_rv_isWidthHeightEqual = 9;
    public static int RoundTextView_rv_strokeColor = 10;
    public static int RoundTextView_rv_strokePressColor = 11;
    public static int RoundTextView_rv_strokeWidth = 12;
    /**
     * Index 13 exists only in RoundTextView's 14-entry array (2130969760); the other Round arrays
     * stop at 12.
     */
    public static int RoundTextView_rv_textPressColor = 13;
    /**
     * These three share the array object held by R.styleable, so writing an element here also
     * changes what R.styleable holds.
     */
    public static int[] AvatarView = com.brivetia.R.styleable.AvatarView;
    public static int[] GradientTextView = com.brivetia.R.styleable.GradientTextView;
    public static int[] IconTextButton = com.brivetia.R.styleable.IconTextButton;
    /**
     * Ids are listed in ascending order, and each position must match its index constant above;
     * inserting an id means renumbering every constant after it in the group.
     */
    public static int[] RoundFrameLayout = {2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759};
    /**
     * Its own array object with the same contents as RoundFrameLayout, so editing one leaves the
     * others unchanged.
     */
    public static int[] RoundLinearLayout = {2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759};
    public static int[] RoundRelativeLayout = {2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759};
    /**
     * One entry longer than the other three, ending in 2130969760 for rv_textPressColor at index
     * 13.
     */
    public static int[] RoundTextView = {2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760};
}
