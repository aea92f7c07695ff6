package com.brivetia.videoplayer;

import com.brivetia.R;

/**
 * Layout ids of the video player screen and its content views.
 */
public abstract class LayoutIds {

	public static int fragment_video_player = R.layout.fragment_video_player;
	public static int video_player_content_view_default = R.layout.video_player_content_view_default;
	public static int video_player_content_view_inspiration_fragment = R.layout.video_player_content_view_inspiration_fragment;
	public static int video_player_content_view_inspiration_fragment_skeleton = R.layout.video_player_content_view_inspiration_fragment_skeleton;
	public static int video_player_content_view_mine_fragment = R.layout.video_player_content_view_mine_fragment;
	public static int dialog_delete_confirm = R.layout.dialog_delete_confirm;
	public static int video_player_content_view_shortfilm_fragment = R.layout.video_player_content_view_shortfilm_fragment;
	public static int video_player_content_view_my_shortfilm_fragment = R.layout.video_player_content_view_my_shortfilm_fragment;
}
