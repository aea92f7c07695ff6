/*
 * Holds layout resource ids as literal ints in non-final static fields, read wherever code names a
 * layout by its id; each value must stay equal to the id the packaged layout was given.
 */
package app.resources;

public abstract class LayoutIds {
    public static int activity_external_link_webview = 2131558445;
    public static int avatar_view = 2131558449;
    public static int custom_toast_layout = 2131558456;
    public static int custom_video_player = 2131558457;
    public static int dialog_entries = 2131558478;
    public static int dialog_loading = 2131558480;
    public static int dialog_model_selection = 2131558485;
    public static int fragment_common_web = 2131558508;
    /** 条目布局 */
    public static int item_entry = 2131558555;
    /** 标签条目布局 */
    public static int item_entry_label = 2131558556;
    public static int layout_custom_dialog = 2131558575;
    /**
     * layout_view_empty, layout_view_error and layout_view_loading take the consecutive ids
     * 2131558599 to 2131558601.
     */
    public static int layout_view_empty = 2131558599;
    public static int layout_view_error = 2131558600;
    public static int layout_view_loading = 2131558601;
    /** 刷新头部 */
    public static int refresh_header_loading = 2131558690;
    /** 图标文字按钮零件 */
    public static int view_icon_text_button = 2131558720;
}
