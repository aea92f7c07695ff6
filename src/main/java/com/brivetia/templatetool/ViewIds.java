/*
 * Supplies view identifiers, among them those that the binding classes in the databinding package
 * look up with ViewBindings.findChildViewById. When a required view is absent, a binding turns the
 * identifier back into its resource name for the error message. The fields are static, non-final
 * ints, so each lookup reads the current value instead of one fixed where it is used.
 */
package com.brivetia.templatetool;

public abstract class ViewIds {
    public static int btnBack = 2131362002;
    public static int cardLeft = 2131362035;
    public static int cardPhoto = 2131362036;
    public static int cardRight = 2131362037;
    /**
     * Bound to the cardPrompt field of FragmentTemplateToolBinding. The identifier keeps its
     * underscore spelling while the binding field is camel case, so search by both spellings when
     * renaming.
     */
    public static int card_prompt = 2131362038;
    public static int card_tips = 2131362039;
    public static int clCreate = 2131362061;
    public static int et_prompt = 2131362178;
    public static int fl_state_view = 2131362265;
    public static int ivLeftMirror = 2131362374;
    public static int ivLeftPhoto = 2131362375;
    public static int ivLeftReplace = 2131362376;
    public static int ivMirror = 2131362381;
    public static int ivPhoto = 2131362385;
    public static int ivReplace = 2131362395;
    public static int ivRightMirror = 2131362397;
    public static int ivRightPhoto = 2131362398;
    public static int ivRightReplace = 2131362399;
    public static int ivTipsImg = 2131362412;
    public static int ll_item_tab = 2131362454;
    public static int pbCreate = 2131362605;
    public static int pbLeftLoading = 2131362606;
    public static int pbLoading = 2131362607;
    public static int pbRightLoading = 2131362608;
    public static int tabLayout = 2131362875;
    public static int tab_music = 2131362877;
    public static int tab_num = 2131362878;
    public static int tab_ratio = 2131362879;
    public static int templateContainer = 2131362899;
    /**
     * The only view that ItemTabBinding requires. If the item_tab layout has no child with this
     * identifier, binding fails with a NullPointerException that names it.
     */
    public static int text = 2131362902;
    public static int tvCreate = 2131362977;
    public static int tvEmpty = 2131362994;
    public static int tvItemTitle = 2131363010;
    public static int tvLeftEmpty = 2131363014;
    public static int tvPromptTitle = 2131363048;
    public static int tvRightEmpty = 2131363055;
    public static int tvStep1 = 2131363080;
    public static int tvStep2 = 2131363081;
    public static int tvTempTitle = 2131363091;
    public static int tvTips = 2131363098;
    public static int tv_points = 2131363133;
    public static int tv_tips = 2131363139;
    public static int viewStepLine = 2131363178;
}
