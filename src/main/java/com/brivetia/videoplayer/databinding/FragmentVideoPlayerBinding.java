/*
 * Wraps the fragment_video_player layout so callers reach its six named child views as typed
 * fields instead of repeated lookups. Both inflate overloads end in bind, which is the only place
 * instances are built. bind finds each required child under the root, stops at the first absent
 * one and throws, and otherwise hands every view to the private constructor. Callers either
 * inflate a fresh view tree or bind one that is already inflated, then read the fields or getRoot.
 */
package com.brivetia.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.base.ui.view.CustomVideoPlayer;
import com.brivetia.videoplayer.LayoutIds;
import com.brivetia.videoplayer.VideoPlayerViewIds;

/**
 * 视频播放器Fragment布局绑定类
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {

    /**
     * The layout's top view is the same object given to bind and cast there, so the layout root
     * must be a LinearLayout or bind fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public view fields are set once by the constructor with views bind has already checked, so
     * they stay non-null for the life of this object.
     */
    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout scrollViewWrapper;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final CustomVideoPlayer videoPlayer;

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater 用于填充布局文件
     * @return 返回生成的Binding对象，对应fragment_video_player布局
     */
    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater     用于填充布局文件
     * @param parent       填充布局文件对应的view的parent view
     * @param attachToRoot 是否将填充布局文件后对应的view作为子view添加到parent view中去
     * @return 返回生成的Binding对象，对应fragment_video_player布局
     */
    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToRoot) {
        // Passes false even when attaching, because inflate with attachToRoot true returns the
        // parent instead of the layout's own root, and bind needs the root; the parent is still
        // passed so the root's layout params are built from it.
        View root = inflater.inflate(LayoutIds.fragment_video_player, parent, false);
        if (attachToRoot) {
            // When attachToRoot is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private FragmentVideoPlayerBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout bottomContainer,
                                       @NonNull FrameLayout content,
                                       @NonNull ScrollView scrollView,
                                       @NonNull LinearLayout scrollViewWrapper,
                                       @NonNull ShadowLayout shadowLayout,
                                       @NonNull CustomVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.content = content;
        this.scrollView = scrollView;
        this.scrollViewWrapper = scrollViewWrapper;
        this.shadowLayout = shadowLayout;
        this.videoPlayer = videoPlayer;
    }

    /**
     * 使用布局的根View关联的Binding对象
     *
     * @param rootView 布局的根View，从其子View中查找各控件
     * @return 返回生成的Binding对象，对应fragment_video_player布局
     */
    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so when a break leaves this block, id holds the
        // first view that was not found and later lookups never run; for example, if
        // bottom_container is found but content is not, id ends as the content id and the message
        // names that resource.
        missingId:
        {
            id = VideoPlayerViewIds.bottom_container;
            // findChildViewById searches the views below rootView, not rootView itself.
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.scrollViewWrapper;
            LinearLayout scrollViewWrapper = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewWrapper == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.shadowLayout;
            ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.video_player;
            CustomVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            return new FragmentVideoPlayerBinding((LinearLayout) rootView, bottomContainer, content,
                    scrollView, scrollViewWrapper, shadowLayout, videoPlayer);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
