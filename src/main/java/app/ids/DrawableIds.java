/*
 * Holds integer identifiers for drawables in the same form as the color identifiers: public
 * static, non-final int fields on an abstract class, read by name. Every value has the upper half
 * 0x7f08, and values rise with the sorted field names from 0x7f080084 to 0x7f0802ff, with gaps
 * between runs. Because the fields are not constants, each reference reads the field at run time
 * and cannot serve as a case label, and reassigning one changes what every later reader sees.
 */
package app.ids;

public abstract class DrawableIds {

	public static int array_left_white = 0x7f080084;
	public static int bg_lineargradient = 0x7f08008b;
	public static int bg_placeholder_round12 = 0x7f08008e;
	public static int bg_rounded_trans = 0x7f080090;
	public static int btn_lineargradient = 0x7f08009f;
	public static int btn_lineargradient_8 = 0x7f0800a0;
	public static int btn_trans = 0x7f0800a5;
	public static int c_ic_vlalue = 0x7f0800b4;
	public static int common_ic_arrows_right = 0x7f0800ca;
	public static int common_ic_back = 0x7f0800cb;
	public static int common_ic_back2 = 0x7f0800cc;
	public static int common_ic_close = 0x7f0800cd;
	public static int common_ic_close2 = 0x7f0800ce;
	public static int common_ic_close3 = 0x7f0800cf;
	public static int common_ic_close4 = 0x7f0800d0;
	/**
	 * The false and true fields sit on adjacent values 0x7f0800d1 and 0x7f0800d2, false first by
	 * name order, and common_select_checkbox follows at 0x7f0800d4 after common_ic_user.
	 */
	public static int common_ic_select_false = 0x7f0800d1;
	public static int common_ic_select_true = 0x7f0800d2;
	public static int common_ic_user = 0x7f0800d3;
	public static int common_select_checkbox = 0x7f0800d4;
	/**
	 * The ten credit fields hold consecutive values, so credit_0 plus a digit n from 0 to 9 equals
	 * credit_n; for example, 0x7f0800d8 + 3 = 0x7f0800db, which is credit_3. Any code that relies
	 * on this arithmetic breaks if one of these values changes or a field with a value between
	 * them is added.
	 */
	public static int credit_0 = 0x7f0800d8;
	public static int credit_1 = 0x7f0800d9;
	public static int credit_2 = 0x7f0800da;
	public static int credit_3 = 0x7f0800db;
	public static int credit_4 = 0x7f0800dc;
	public static int credit_5 = 0x7f0800dd;
	public static int credit_6 = 0x7f0800de;
	public static int credit_7 = 0x7f0800df;
	public static int credit_8 = 0x7f0800e0;
	public static int credit_9 = 0x7f0800e1;
	public static int dialog_background = 0x7f0800e8;
	public static int heart_disable = 0x7f08014b;
	public static int home_ic_integral = 0x7f08014c;
	public static int home_ic_logo = 0x7f08014d;
	public static int home_ic_more_template = 0x7f08014e;
	public static int home_ic_reference_image_generate = 0x7f08014f;
	public static int home_ic_reference_text_generate = 0x7f080150;
	public static int home_ic_reference_video_generate = 0x7f080151;
	public static int ic_arrow_down = 0x7f080153;
	public static int ic_back = 0x7f080155;
	public static int ic_check_grey_circle = 0x7f08015d;
	public static int ic_check_mark_white = 0x7f08015e;
	public static int ic_checked_circle = 0x7f08015f;
	public static int ic_close = 0x7f080163;
	public static int ic_collect = 0x7f080165;
	public static int ic_collect_fill = 0x7f080166;
	public static int ic_cut = 0x7f08016b;
	public static int ic_default_empty = 0x7f08016c;
	public static int ic_default_failure = 0x7f08016d;
	public static int ic_default_head = 0x7f08016e;
	public static int ic_heart_white = 0x7f080172;
	public static int ic_launcher_background = 0x7f080177;
	public static int ic_launcher_foreground = 0x7f080178;
	public static int ic_lightbulb = 0x7f08017a;
	public static int ic_like_filled = 0x7f08017b;
	public static int ic_like_lined = 0x7f08017c;
	public static int ic_like_lined_grey = 0x7f08017d;
	public static int ic_like_lined_white = 0x7f08017e;
	public static int ic_like_linked_white = 0x7f08017f;
	public static int ic_list_empty = 0x7f080180;
	public static int ic_more = 0x7f080187;
	public static int ic_more_delete = 0x7f080188;
	public static int ic_more_download = 0x7f080189;
	public static int ic_more_feedback = 0x7f08018a;
	/**
	 * The ic_more_* thumb fields come in plain and _fill pairs where the _fill value is one
	 * greater, e.g. ic_more_thumbup 0x7f08018d and ic_more_thumbup_fill 0x7f08018e; ic_collect and
	 * ic_collect_fill follow the same rule.
	 */
	public static int ic_more_thumbdown = 0x7f08018b;
	public static int ic_more_thumbdown_fill = 0x7f08018c;
	public static int ic_more_thumbup = 0x7f08018d;
	public static int ic_more_thumbup_fill = 0x7f08018e;
	/**
	 * Each ic_nav_*_selected field is exactly one below its _unselect partner because "selected"
	 * sorts before "unselect"; for home that is 0x7f080195 and 0x7f080196. ic_nav_plus at
	 * 0x7f080199 sits between the mine and template pairs.
	 */
	public static int ic_nav_explore_selected = 0x7f080193;
	public static int ic_nav_explore_unselect = 0x7f080194;
	public static int ic_nav_home_selected = 0x7f080195;
	public static int ic_nav_home_unselect = 0x7f080196;
	public static int ic_nav_mine_selected = 0x7f080197;
	public static int ic_nav_mine_unselect = 0x7f080198;
	public static int ic_nav_plus = 0x7f080199;
	public static int ic_nav_template_selected = 0x7f08019a;
	public static int ic_nav_template_unselect = 0x7f08019b;
	public static int ic_no_network = 0x7f08019c;
	public static int ic_share = 0x7f0801a5;
	public static int ic_template_selected = 0x7f0801aa;
	public static int ic_toast_success = 0x7f0801ac;
	public static int ic_uncheck_circle = 0x7f0801ad;
	public static int ic_videoplayer_hd = 0x7f0801ae;
	public static int ic_videoplayer_recreate = 0x7f0801af;
	public static int ic_videoplayer_submit = 0x7f0801b0;
	public static int ic_videoplayer_submit_white = 0x7f0801b1;
	public static int inspiration_ic_link = 0x7f0801d9;
	public static int inspiration_ic_submit = 0x7f0801da;
	public static int inspiration_ic_submit_close = 0x7f0801db;
	public static int inspiration_ic_submit_inspiration = 0x7f0801dc;
	public static int inspiration_ic_submit_short_film = 0x7f0801dd;
	public static int inspiration_ic_upload = 0x7f0801de;
	public static int loading_anim = 0x7f0801e2;
	public static int login_bg_code = 0x7f0801e3;
	public static int login_bg_code_true = 0x7f0801e4;
	public static int login_bg_entirety = 0x7f0801e5;
	public static int login_bg_input = 0x7f0801e6;
	public static int login_bg_input_box = 0x7f0801e7;
	public static int login_ic_google = 0x7f0801e8;
	public static int login_ic_logo = 0x7f0801e9;
	public static int login_ic_receiver = 0x7f0801ea;
	public static int mine_bg_creat_fail = 0x7f080200;
	public static int mine_bg_creating = 0x7f080201;
	public static int mine_bg_in_queue = 0x7f080202;
	public static int mine_bg_task_failure = 0x7f080203;
	public static int mine_bg_task_loading = 0x7f080204;
	public static int mine_bg_task_waiting = 0x7f080205;
	/**
	 * The four vip tiers appear in name order free, premium, standard, ultimate with consecutive
	 * values 0x7f080206 to 0x7f080209. The mine_ic_vip_* run from 0x7f08020e to 0x7f080211 uses
	 * the same order, so each tier in that run is 8 above the same tier here, e.g. 0x206 + 8 =
	 * 0x20e.
	 */
	public static int mine_bg_vip_free = 0x7f080206;
	public static int mine_bg_vip_premium = 0x7f080207;
	public static int mine_bg_vip_standard = 0x7f080208;
	public static int mine_bg_vip_ultimate = 0x7f080209;
	public static int mine_ic_arrows_right = 0x7f08020a;
	public static int mine_ic_setting = 0x7f08020b;
	public static int mine_ic_task_failure = 0x7f08020c;
	public static int mine_ic_task_loading = 0x7f08020d;
	public static int mine_ic_vip_free = 0x7f08020e;
	public static int mine_ic_vip_premium = 0x7f08020f;
	public static int mine_ic_vip_standard = 0x7f080210;
	public static int mine_ic_vip_ultimate = 0x7f080211;
	public static int mine_icon_failed = 0x7f080212;
	public static int mine_icon_loading = 0x7f080213;
	public static int pb_bg = 0x7f080248;
	public static int player_ic_expand = 0x7f08024d;
	public static int player_ic_pause = 0x7f08024e;
	public static int player_ic_play = 0x7f08024f;
	public static int player_ic_reduce = 0x7f080250;
	public static int refresh_header_loading = 0x7f0802a2;
	public static int selector_btn_rounded_trans10 = 0x7f0802a4;
	public static int selector_btn_rounded_trans20 = 0x7f0802a5;
	public static int setting_ic_camera = 0x7f0802b4;
	public static int shape_corner14_gradient_labelblue = 0x7f0802c2;
	public static int shape_corner4_solid_labelblue = 0x7f0802c4;
	public static int shape_corners_6_solid_trans50black = 0x7f0802c5;
	public static int shape_dialog_c24_sbg = 0x7f0802c6;
	public static int shape_rounded_outline_1e = 0x7f0802cc;
	public static int shape_rounded_outline_trans = 0x7f0802cd;
	public static int shape_vip_btn_rounded_trans10 = 0x7f0802d1;
	/**
	 * These four selector fields take consecutive values 0x7f0802d4 to 0x7f0802d7 in the order
	 * explore, home, mine, template. Their numbers have no fixed offset from the ic_nav_* pairs
	 * that use the same section names.
	 */
	public static int tab_ic_explore_selector = 0x7f0802d4;
	public static int tab_ic_home_selector = 0x7f0802d5;
	public static int tab_ic_mine_selector = 0x7f0802d6;
	public static int tab_ic_template_selector = 0x7f0802d7;
	public static int tab_indicator_gradient = 0x7f0802d8;
	public static int toast_ic_failure = 0x7f0802db;
	public static int toast_ic_succeed = 0x7f0802dc;
	public static int tv6_lineargradient = 0x7f0802df;
	public static int tv_lineargradient = 0x7f0802e0;
	/**
	 * welcome_bg_comments is 0x7f0802fb and welcome_ic_advance is 0x7f0802fd, so values stay
	 * ascending but are not contiguous even within one name prefix. The last field,
	 * welcome_video_vi, holds the largest value in the class.
	 */
	public static int welcome_bg_comments = 0x7f0802fb;
	public static int welcome_ic_advance = 0x7f0802fd;
	public static int welcome_image = 0x7f0802fe;
	public static int welcome_video_vi = 0x7f0802ff;
}
