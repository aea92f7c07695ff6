/*
 * Binds the video_player_content_view_mine_fragment layout: a LinearLayout root with three
 * FlexboxLayout containers and four TextViews. The inflate overloads build the view tree and pass
 * its root to bind. bind resolves the seven children in a fixed order and constructs the object
 * only when all are found. A missing child stops the search and raises a NullPointerException
 * naming that child's resource.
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
 * 视频播放器我的片段内容视图布局绑定类
 */
public final class VideoPlayerContentViewMineFragmentBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the received view to LinearLayout, so the layout's top
     * element must be a LinearLayout or a subclass.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public view fields are assigned only by the private constructor, with views bind has
     * checked, so they are never null once the object exists.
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

    @NonNull
    public final TextView tvPromptTitle;

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater 用于填充布局文件
     * @return 返回生成的Binding对象，对应video_player_content_view_mine_fragment布局
     */
    @NonNull
    public static VideoPlayerContentViewMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the root is returned detached and without
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater     用于填充布局文件
     * @param parent       填充布局文件对应的view的parent view
     * @param attachToRoot 是否将填充布局文件后对应的view作为子view添加到parent view中去
     * @return 返回生成的Binding对象，对应video_player_content_view_mine_fragment布局
     */
    @NonNull
    public static VideoPlayerContentViewMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent,
                                                                    boolean attachToRoot) {
        // attachToRoot is passed as false so that inflate returns the layout root itself, which
        // bind needs; the parent only supplies layout params.
        View root = inflater.inflate(LayoutIds.video_player_content_view_mine_fragment, parent, false);
        if (attachToRoot) {
            // A true attachToRoot requires a non-null parent, because addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private VideoPlayerContentViewMineFragmentBinding(@NonNull LinearLayout rootView,
                                                      @NonNull FlexboxLayout iconContainer,
                                                      @NonNull FlexboxLayout infoContainer,
                                                      @NonNull FlexboxLayout tagContainer,
                                                      @NonNull TextView tvDate,
                                                      @NonNull TextView tvDesc,
                                                      @NonNull TextView tvId,
                                                      @NonNull TextView tvPromptTitle) {
        this.rootView = rootView;
        this.iconContainer = iconContainer;
        this.infoContainer = infoContainer;
        this.tagContainer = tagContainer;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
        this.tvId = tvId;
        this.tvPromptTitle = tvPromptTitle;
    }

    /**
     * 使用布局的根View关联的Binding对象
     *
     * @param rootView 布局的根View，从其子View中查找各控件
     * @return 返回生成的Binding对象，对应video_player_content_view_mine_fragment布局
     */
    @NonNull
    public static VideoPlayerContentViewMineFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit: a break skips construction and
        // reaches the throw with id set to the view just searched for.
        missingId:
        {
            id = VideoPlayerViewIds.icon_container;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing has this id.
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

            // Example of the order: if the six views above exist but tv_prompt_title does not, id
            // holds tv_prompt_title and the error names it.
            id = VideoPlayerViewIds.tv_prompt_title;
            TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptTitle == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed; the cast of rootView happens at this
            // point.
            return new VideoPlayerContentViewMineFragmentBinding((LinearLayout) rootView, iconContainer,
                    infoContainer, tagContainer, tvDate, tvDesc, tvId, tvPromptTitle);
        }
        // Looks up the resource name for the int id so the exception message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
