package com.brivetia.videoplayer;

import com.brivetia.R;

/** Layout ids of the player's content views, as InspirationContent names them. */
public final class VideoPlayerLayoutIds {
	public static int video_player_content_view_inspiration_fragment = R.layout.video_player_content_view_inspiration_fragment;
	public static int video_player_content_view_inspiration_fragment_skeleton = R.layout.video_player_content_view_inspiration_fragment_skeleton;
	public static int video_player_function_view = R.layout.video_player_function_view_player;
}
