/*
 * Binds the video_player_content_view_inspiration_fragment layout, whose root is a
 * ConstraintLayout holding an AvatarView, four TextViews and two FlexboxLayouts. The inflate
 * overloads build the view tree and always pass its root to bind. bind resolves the seven children
 * one by one, each under the root. If every child is present it builds the object through the
 * private constructor. Otherwise it stops at the first missing child and throws with that child's
 * resource name.
 */
package com.brivetia.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.brivetia.base.ui.view.AvatarView;
import com.brivetia.videoplayer.LayoutIds;
import com.brivetia.videoplayer.VideoPlayerViewIds;

/**
 * 视频播放器灵感片段内容视图布局绑定类
 */
public final class VideoPlayerContentViewInspirationFragmentBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view bind received, cast to ConstraintLayout, so the layout
     * file's top element must be a ConstraintLayout or a subclass of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The avatar view is declared as AvatarView, so the view with this id in the layout must be
     * that type or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final AvatarView ivUserAvatarContainer;

    /**
     * Like the other public view fields, this one is assigned once by the constructor from a
     * lookup bind has checked, so it is never null after construction.
     */
    @NonNull
    public final TextView tvInspirationDescription;

    @NonNull
    public final TextView tvPromptContent;

    @NonNull
    public final TextView tvPromptTitle;

    @NonNull
    public final TextView tvUserNickname;

    @NonNull
    public final FlexboxLayout viewOriginalImage;

    @NonNull
    public final FlexboxLayout viewTaskParameters;

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater 用于填充布局文件
     * @return 返回生成的Binding对象，对应video_player_content_view_inspiration_fragment布局
     */
    @NonNull
    public static VideoPlayerContentViewInspirationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach; the root comes back detached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater     用于填充布局文件
     * @param parent       填充布局文件对应的view的parent view
     * @param attachToRoot 是否将填充布局文件后对应的view作为子view添加到parent view中去
     * @return 返回生成的Binding对象，对应video_player_content_view_inspiration_fragment布局
     */
    @NonNull
    public static VideoPlayerContentViewInspirationFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                           @Nullable ViewGroup parent,
                                                                           boolean attachToRoot) {
        // attachToRoot is passed as false so that inflate returns the layout's own root instead of
        // the parent; the parent still shapes the root's layout params.
        View root = inflater.inflate(LayoutIds.video_player_content_view_inspiration_fragment, parent, false);
        if (attachToRoot) {
            // A true attachToRoot needs a non-null parent, because addView is called on it without
            // a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private VideoPlayerContentViewInspirationFragmentBinding(@NonNull ConstraintLayout rootView,
                                                             @NonNull AvatarView ivUserAvatarContainer,
                                                             @NonNull TextView tvInspirationDescription,
                                                             @NonNull TextView tvPromptContent,
                                                             @NonNull TextView tvPromptTitle,
                                                             @NonNull TextView tvUserNickname,
                                                             @NonNull FlexboxLayout viewOriginalImage,
                                                             @NonNull FlexboxLayout viewTaskParameters) {
        this.rootView = rootView;
        this.ivUserAvatarContainer = ivUserAvatarContainer;
        this.tvInspirationDescription = tvInspirationDescription;
        this.tvPromptContent = tvPromptContent;
        this.tvPromptTitle = tvPromptTitle;
        this.tvUserNickname = tvUserNickname;
        this.viewOriginalImage = viewOriginalImage;
        this.viewTaskParameters = viewTaskParameters;
    }

    /**
     * 使用布局的根View关联的Binding对象
     *
     * @param rootView 布局的根View，从其子View中查找各控件
     * @return 返回生成的Binding对象，对应video_player_content_view_inspiration_fragment布局
     */
    @NonNull
    public static VideoPlayerContentViewInspirationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before it searches, so a break out of this block leaves id at the
        // first view that was not found; every lookup after it is skipped.
        missingId:
        {
            id = VideoPlayerViewIds.iv_user_avatar_container;
            // findChildViewById looks among the descendants of rootView, not at rootView itself,
            // and returns null when no view has this id.
            AvatarView ivUserAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatarContainer == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tv_inspiration_description;
            TextView tvInspirationDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvInspirationDescription == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tv_prompt_content;
            TextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptContent == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tv_prompt_title;
            TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptTitle == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.tv_user_nickname;
            TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNickname == null) {
                break missingId;
            }

            // Example of the stop-at-first-miss order: if the five views above exist but
            // view_original_image does not, id holds that id and view_task_parameters is never
            // looked up.
            id = VideoPlayerViewIds.view_original_image;
            FlexboxLayout viewOriginalImage = ViewBindings.findChildViewById(rootView, id);
            if (viewOriginalImage == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.view_task_parameters;
            FlexboxLayout viewTaskParameters = ViewBindings.findChildViewById(rootView, id);
            if (viewTaskParameters == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast here is the point where a
            // root of another type fails.
            return new VideoPlayerContentViewInspirationFragmentBinding((ConstraintLayout) rootView,
                    ivUserAvatarContainer, tvInspirationDescription, tvPromptContent, tvPromptTitle,
                    tvUserNickname, viewOriginalImage, viewTaskParameters);
        }
        // Resolves the int id to its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
