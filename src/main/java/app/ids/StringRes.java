/*
 * Copies R.string ids into static fields, so code in other packages can reach them through
 * app.ids.StringRes without importing com.brivetia.R; the fields are listed roughly by screen
 * prefix.
 */
package app.ids;

import com.brivetia.R;

/**
 * String ids shared across screens, kept in step with the packaged strings through R.
 */
public abstract class StringRes {

	/**
	 * The fields are static but not final, so each read fetches the current value at run time
	 * rather than an inlined constant, and none of them can serve as a switch case label.
	 */
	public static int download_failed = R.string.download_failed;
	public static int download_start = R.string.download_start;
	/**
	 * Four separate ids cover the frequency, image, text and text_image variants of a failed
	 * inspiration submission.
	 */
	public static int inspiration_submitted_failed_frequency = R.string.inspiration_submitted_failed_frequency;
	public static int inspiration_submitted_failed_image = R.string.inspiration_submitted_failed_image;
	public static int inspiration_submitted_failed_text = R.string.inspiration_submitted_failed_text;
	public static int inspiration_submitted_failed_text_image = R.string.inspiration_submitted_failed_text_image;
	public static int loading_error = R.string.loading_error;
	public static int template_all = R.string.template_all;
	public static int login_code_error = R.string.login_code_error;
	public static int login_code_expire = R.string.login_code_expire;
	public static int login_exception = R.string.login_exception;
	public static int login_frequent = R.string.login_frequent;
	public static int login_invite_code_error = R.string.login_invite_code_error;
	public static int login_invite_code_title = R.string.login_invite_code_title;
	/**
	 * login_privacy_content1 to login_privacy_content4 are four independent ids; nothing here
	 * joins them into one text.
	 */
	public static int login_privacy_content1 = R.string.login_privacy_content1;
	public static int login_privacy_content2 = R.string.login_privacy_content2;
	public static int login_privacy_content3 = R.string.login_privacy_content3;
	public static int login_privacy_content4 = R.string.login_privacy_content4;
	public static int login_receiver_error = R.string.login_receiver_error;
	/**
	 * The SMS code description has three ids: the plain one plus the _reget and _timeout variants.
	 */
	public static int login_sms_code_desc = R.string.login_sms_code_desc;
	public static int login_sms_code_desc_reget = R.string.login_sms_code_desc_reget;
	public static int login_sms_code_desc_timeout = R.string.login_sms_code_desc_timeout;
	public static int login_system_error = R.string.login_system_error;
	public static int mine_creation = R.string.mine_creation;
	/**
	 * Each list under mine_ has its own empty-hint id: creation, favourite and submit.
	 */
	public static int mine_creation_empty_hint = R.string.mine_creation_empty_hint;
	public static int mine_favourite_empty_hint = R.string.mine_favourite_empty_hint;
	public static int mine_my_all = R.string.mine_my_all;
	public static int mine_my_creation_collect = R.string.mine_my_creation_collect;
	public static int mine_my_submit = R.string.mine_my_submit;
	public static int mine_submit_empty_action_text = R.string.mine_submit_empty_action_text;
	public static int mine_submit_empty_hint = R.string.mine_submit_empty_hint;
	public static int mine_tag_selected = R.string.mine_tag_selected;
	public static int mine_vip_open = R.string.mine_vip_open;
	public static int mine_vip_subscribe = R.string.mine_vip_subscribe;
	public static int mine_vip_time_consistant = R.string.mine_vip_time_consistant;
	public static int mine_vip_time_remain = R.string.mine_vip_time_remain;
	public static int network_error = R.string.network_error;
	public static int setting_username_limit = R.string.setting_username_limit;
	/**
	 * There is one video_player_tag_ id per tag: p2v, r2v, speed, submitted, t2v and template.
	 */
	public static int video_player_tag_p2v = R.string.video_player_tag_p2v;
	public static int video_player_tag_r2v = R.string.video_player_tag_r2v;
	public static int video_player_tag_speed = R.string.video_player_tag_speed;
	public static int video_player_tag_submitted = R.string.video_player_tag_submitted;
	public static int video_player_tag_t2v = R.string.video_player_tag_t2v;
	public static int video_player_tag_template = R.string.video_player_tag_template;
	/**
	 * The remaining ids break from the prefix order: upscale texts, shared buttons and errors,
	 * credit and dialog texts, delete confirmation, and more video player entries.
	 */
	public static int c_hd_upscale_title = R.string.c_hd_upscale_title;
	public static int c_hd_upscale_content = R.string.c_hd_upscale_content;
	public static int confirm = R.string.confirm;
	public static int cancel = R.string.cancel;
	public static int error_unknown = R.string.error_unknown;
	/**
	 * out_of_credit has two companions, out_of_credit_msg_free and out_of_credit_pay, and each is
	 * its own id.
	 */
	public static int out_of_credit = R.string.out_of_credit;
	public static int out_of_credit_msg_free = R.string.out_of_credit_msg_free;
	public static int out_of_credit_pay = R.string.out_of_credit_pay;
	public static int dialog_btn_got_it = R.string.dialog_btn_got_it;
	public static int dialog_btn_upgrade = R.string.dialog_btn_upgrade;
	public static int delete_confirm_title = R.string.delete_confirm_title;
	public static int delete_confirm_content = R.string.delete_confirm_content;
	public static int video_player_material_info = R.string.video_player_material_info;
	public static int video_player_material_button = R.string.video_player_material_button;
	/**
	 * video_player_more and its five entries, from thumbsup to delete, each get their own id.
	 */
	public static int video_player_more = R.string.video_player_more;
	public static int video_player_more_thumbsup = R.string.video_player_more_thumbsup;
	public static int video_player_more_thumbsdown = R.string.video_player_more_thumbsdown;
	public static int video_player_more_report = R.string.video_player_more_report;
	public static int video_player_more_download = R.string.video_player_more_download;
	public static int video_player_more_delete = R.string.video_player_more_delete;
	public static int video_player_subit_deleted = R.string.video_player_subit_deleted;
}
