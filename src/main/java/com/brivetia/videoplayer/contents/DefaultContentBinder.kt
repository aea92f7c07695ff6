/*
 * Fills the default video-player content area from the fragment's argument Bundle. It reads
 * strings and string arrays and inflates the default content layout into mBinding.content. It then
 * fills the ID and date text, and shows the tags, description, icons and info sections only when
 * their data is non-empty. The id and date values are required, and all six views are looked up
 * with requireViewById.
 */
package com.brivetia.videoplayer.contents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.brivetia.videoplayer.LayoutIds
import com.brivetia.videoplayer.VideoPlayerViewIds
import com.brivetia.videoplayer.databinding.FragmentVideoPlayerBinding
import com.brivetia.videoplayer.util.createIconView
import com.brivetia.videoplayer.util.createInfoView

fun bindContent(
    args: Bundle,
    layoutInflater: LayoutInflater,
    mBinding: FragmentVideoPlayerBinding,
    context: Context
) {
    val videoCover = args.getString("videoCover")
    val title = args.getString("videoTitle")
    val tags = args.getStringArray("tags")
    val desc = args.getString("desc")
    // A missing id or date ends the bind before anything is inflated, so the content container is
    // left as it was.
    val id = args.getString("id") ?: return
    val icons = args.getStringArray("icons")
    val info = args.getStringArray("infos")
    val date = args.getString("date") ?: return

    // Inflate the layout
    val defView = layoutInflater.inflate(
        LayoutIds.video_player_content_view_default,
        mBinding.content,
        true
    )
    // requireViewById throws if an id is absent from the inflated layout, so the default layout
    // must contain all six views.
    val tagContainer = defView.requireViewById<FlexboxLayout>(VideoPlayerViewIds.tag_container)
    val descTv = defView.requireViewById<TextView>(VideoPlayerViewIds.tv_desc)
    val idTv = defView.requireViewById<TextView>(VideoPlayerViewIds.tv_id)
    val iconContainer = defView.requireViewById<FlexboxLayout>(VideoPlayerViewIds.icon_container)
    val infoContainer = defView.requireViewById<FlexboxLayout>(VideoPlayerViewIds.info_container)
    val dateTv = defView.requireViewById<TextView>(VideoPlayerViewIds.tv_date)

    // An empty array is treated like null, so the container keeps the visibility the layout gives
    // it; tags and info rows are both rendered through createInfoView.
    if (!tags.isNullOrEmpty()) {
        tagContainer.visibility = View.VISIBLE
        for (tag in tags) {
            tagContainer.addView(createInfoView(tag, context))
        }
    }

    if (!desc.isNullOrEmpty()) {
        descTv.visibility = View.VISIBLE
        descTv.text = desc
    }
    // For example, an id of "42" is shown as "ID: 42".
    idTv.text = "ID: $id"
    if (!icons.isNullOrEmpty()) {
        iconContainer.visibility = View.VISIBLE
        for (icon in icons) {
            iconContainer.addView(createIconView(icon, context))
        }
    }
    if (!info.isNullOrEmpty()) {
        infoContainer.visibility = View.VISIBLE
        for (row in info) {
            infoContainer.addView(createInfoView(row, context))
        }
    }
    dateTv.text = date

}
