/*
 * Holds view ids as static int fields whose values rise in the same order as their names sort.
 * Because none is final, they are not compile-time constants and cannot serve as switch case
 * labels; compare a view's id against them with == in if chains instead. Any assignment to a field
 * changes the id every later reader sees.
 */
package app.resources;

public abstract class ViewIds {
    public static int back_button = 2131361958;
    public static int bottom_controls_bar = 2131361973;
    /**
     * btnOption1 and btnOption2 sit on adjacent ids, 2131362011 and 2131362012.
     */
    public static int btnOption1 = 2131362011;
    public static int btnOption2 = 2131362012;
    /**
     * The left and right dialog button ids are adjacent values, as are the four tv_dialog_ ids
     * further down.
     */
    public static int btn_dialog_left = 2131362021;
    public static int btn_dialog_right = 2131362022;
    public static int center_play_pause = 2131362049;
    public static int container = 2131362085;
    public static int content = 2131362086;
    public static int controls_overlay = 2131362091;
    public static int current_time_text = 2131362107;
    /**
     * error_container, error_icon and error_text take three consecutive ids.
     */
    public static int error_container = 2131362170;
    public static int error_icon = 2131362171;
    public static int error_text = 2131362172;
    public static int flEmptyView = 2131362255;
    public static int flFailure = 2131362256;
    public static int fl_container = 2131362263;
    public static int fullscreen_button = 2131362279;
    public static int gmail = 2131362284;
    public static int icon = 2131362303;
    public static int ivClose = 2131362348;
    public static int ivDialogClose = 2131362350;
    public static int ivFailure = 2131362353;
    public static int ivIcon = 2131362359;
    public static int ivMineUserHead = 2131362379;
    public static int ivRefreshHeaderLoading = 2131362393;
    public static int layoutEntries = 2131362430;
    public static int llFailure = 2131362447;
    public static int loadProgress = 2131362456;
    public static int loading_text = 2131362463;
    public static int normal = 2131362560;
    public static int play_pause_button = 2131362617;
    public static int player_view = 2131362618;
    public static int retry_button = 2131362663;
    public static int right_buttons_container = 2131362692;
    public static int rootContainer = 2131362699;
    public static int scrollEntries = 2131362728;
    public static int seek_bar = 2131362746;
    public static int shadowLayout = 2131362780;
    public static int text = 2131362902;
    /**
     * Adjacent ids for the toast icon and toast message views.
     */
    public static int toastIcon = 2131362931;
    public static int toastMessage = 2131362932;
    public static int toolbar = 2131362934;
    public static int top_controls_bar = 2131362939;
    public static int total_time_text = 2131362943;
    public static int tr_two_button = 2131362945;
    public static int tvFailure = 2131362997;
    public static int tvHint = 2131363003;
    public static int tvMineUserHead = 2131363020;
    public static int tvRetry = 2131363054;
    public static int tvText = 2131363096;
    public static int tvTitle = 2131363099;
    /**
     * Four consecutive ids, 2131363123 to 2131363126, cover the dialog's left, message, right and
     * title text views.
     */
    public static int tv_dialog_left = 2131363123;
    public static int tv_dialog_message = 2131363124;
    public static int tv_dialog_right = 2131363125;
    public static int tv_dialog_title = 2131363126;
    public static int tv_title = 2131363140;
    public static int webView = 2131363199;
}
