/*
 * Copies the resource ids of the video player screen and its content views from R.id into public
 * static int fields, so that other code can look up these views through one class. The class is
 * abstract and has only static fields, so it is never instantiated. Each field takes its value
 * once, when the class is initialized. The fields are not final, so code can still reassign them.
 */
package com.brivetia.videoplayer;

import com.brivetia.R;

/**
 * View ids of the video player screen and its content views.
 */
public abstract class VideoPlayerViewIds {

	/**
	 * The fields are sorted alphabetically by name. Each name matches its R.id entry exactly, in
	 * the entry's own snake_case or camelCase.
	 */
	public static int bottom_container = R.id.bottom_container;
	public static int content = R.id.content;
	public static int dialog_delete_cancel_btn = R.id.dialog_delete_cancel_btn;
	public static int dialog_delete_confirm_btn = R.id.dialog_delete_confirm_btn;
	/**
	 * The four dialog_delete_* ids name separate views in a delete dialog: the cancel button, the
	 * confirm button, the content and the title.
	 */
	public static int dialog_delete_content = R.id.dialog_delete_content;
	public static int dialog_delete_title = R.id.dialog_delete_title;
	public static int favouriteButton = R.id.favouriteButton;
	public static int hd360Button = R.id.hd360Button;
	public static int icon_container = R.id.icon_container;
	public static int info_container = R.id.info_container;
	public static int iv_user_avatar_container = R.id.iv_user_avatar_container;
	public static int recreateButton = R.id.recreateButton;
	public static int scrollView = R.id.scrollView;
	public static int scrollViewWrapper = R.id.scrollViewWrapper;
	public static int shadowLayout = R.id.shadowLayout;
	/**
	 * The shimmer_* and skeleton_* ids belong to the placeholder views. They are distinct from the
	 * real views named further down, such as tv_date or tv_user_nickname.
	 */
	public static int shimmer_date = R.id.shimmer_date;
	public static int shimmer_description = R.id.shimmer_description;
	public static int shimmer_original_image = R.id.shimmer_original_image;
	public static int shimmer_parameters = R.id.shimmer_parameters;
	public static int shimmer_prompt = R.id.shimmer_prompt;
	public static int shimmer_user_info = R.id.shimmer_user_info;
	public static int skeleton_avatar = R.id.skeleton_avatar;
	public static int skeleton_nickname = R.id.skeleton_nickname;
	public static int submitButton = R.id.submitButton;
	public static int tag_container = R.id.tag_container;
	public static int tv_date = R.id.tv_date;
	/**
	 * tv_desc, tv_description and tv_inspiration_description are three different resources with
	 * three different ids, so keep them apart when you edit.
	 */
	public static int tv_desc = R.id.tv_desc;
	public static int tv_description = R.id.tv_description;
	public static int tv_id = R.id.tv_id;
	public static int tv_inspiration_description = R.id.tv_inspiration_description;
	public static int tv_prompt_content = R.id.tv_prompt_content;
	public static int tv_prompt_title = R.id.tv_prompt_title;
	public static int tv_title = R.id.tv_title;
	public static int tv_user_nickname = R.id.tv_user_nickname;
	public static int video_player = R.id.video_player;
	public static int view_original_image = R.id.view_original_image;
	public static int view_task_parameters = R.id.view_task_parameters;
}
