package app.ids;

import com.brivetia.R;

/**
 * String ids shared across screens, kept in step with the packaged strings through R.
 */
public abstract class StringRes {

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
	public static int login_privacy_content1 = R.string.login_privacy_content1;
	public static int login_privacy_content2 = R.string.login_privacy_content2;
	public static int login_privacy_content3 = R.string.login_privacy_content3;
	public static int login_privacy_content4 = R.string.login_privacy_content4;
	public static int login_receiver_error = R.string.login_receiver_error;
	public static int login_sms_code_desc = R.string.login_sms_code_desc;
	public static int login_sms_code_desc_reget = R.string.login_sms_code_desc_reget;
	public static int login_sms_code_desc_timeout = R.string.login_sms_code_desc_timeout;
	public static int login_system_error = R.string.login_system_error;
	public static int mine_tag_selected = R.string.mine_tag_selected;
	public static int network_error = R.string.network_error;
	public static int setting_username_limit = R.string.setting_username_limit;
	public static int video_player_tag_submitted = R.string.video_player_tag_submitted;
}
