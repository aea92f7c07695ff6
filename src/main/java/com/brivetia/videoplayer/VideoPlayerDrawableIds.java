package com.brivetia.videoplayer;

import com.brivetia.R;

/** Drawable ids of the player's action buttons. */
public final class VideoPlayerDrawableIds {
	public static int fav_bg = R.drawable.fav_bg;
	public static int recreate_bg = R.drawable.recreate_bg;
	public static int submit_bg = R.drawable.submit_bg;
}
