/*
 * Binds the video_player_content_view_default layout: a LinearLayout root holding three
 * FlexboxLayout containers and three TextViews. The static inflate overloads create the view tree
 * and pass its root to bind. bind looks up each of the six children in a fixed order and builds
 * the object only when all are present. Otherwise it throws a NullPointerException that names the
 * missing resource.
 */
package com.brivetia.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.brivetia.videoplayer.LayoutIds;
import com.brivetia.videoplayer.VideoPlayerViewIds;

/**
 * 视频播放器默认内容视图布局绑定类
 */
public final class VideoPlayerContentViewDefaultBinding implements ViewBinding {

    /**
     * getRoot returns this field. It is the view bind received, cast to LinearLayout, so a layout
     * with a different root type fails in bind rather than here.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field and the ones below come only from the private constructor, which only bind calls
     * after its null checks, so none is ever null.
     */
    @NonNull
    public final FlexboxLayout iconContainer;

    @NonNull
    public final FlexboxLayout infoContainer;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvId;

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater 用于填充布局文件
     * @return 返回生成的Binding对象，对应video_player_content_view_default布局
     */
    @NonNull
    public static VideoPlayerContentViewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached and
        // without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater     用于填充布局文件
     * @param parent       填充布局文件对应的view的parent view
     * @param attachToRoot 是否将填充布局文件后对应的view作为子view添加到parent view中去
     * @return 返回生成的Binding对象，对应video_player_content_view_default布局
     */
    @NonNull
    public static VideoPlayerContentViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToRoot) {
        // Inflates with attachToRoot false so the returned view is the layout root that bind
        // expects; the parent, if given, only supplies layout params.
        View root = inflater.inflate(LayoutIds.video_player_content_view_default, parent, false);
        if (attachToRoot) {
            // Attaching is done by hand here, so a true attachToRoot with a null parent fails on
            // this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private VideoPlayerContentViewDefaultBinding(@NonNull LinearLayout rootView,
                                                 @NonNull FlexboxLayout iconContainer,
                                                 @NonNull FlexboxLayout infoContainer,
                                                 @NonNull FlexboxLayout tagContainer,
                                                 @NonNull TextView tvDate,
                                                 @NonNull TextView tvDesc,
                                                 @NonNull TextView tvId) {
        this.rootView = rootView;
        this.iconContainer = iconContainer;
        this.infoContainer = infoContainer;
        this.tagContainer = tagContainer;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvId = tvId;
    }

    /**
     * 使用布局的根View关联的Binding对象
     *
     * @param rootView 布局的根View，从其子View中查找各控件
     * @return 返回生成的Binding对象，对应video_player_content_view_default布局
     */
    @NonNull
    public static VideoPlayerContentViewDefaultBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block serves as a single exit for every failed lookup: a break skips the
        // constructor and jumps to the throw, carrying the id of the view that was missing.
        missingId:
        {
            id = VideoPlayerViewIds.icon_container;
            // Lookups run in this order, and the first miss ends the search; if icon_container and
            // info_container exist but tag_container does not, the error names tag_container.
            FlexboxLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.info_container;
            FlexboxLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tag_container;
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            // Runs only when all six lookups found their views.
            return new VideoPlayerContentViewDefaultBinding((LinearLayout) rootView, iconContainer,
                    infoContainer, tagContainer, tvDate, tvDesc, tvId);
        }
        // getResourceName turns the int id into a name so the error shows which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
