/*
 * Binds the skeleton placeholder layout for the inspiration content, whose ConstraintLayout root
 * holds six ShimmerFrameLayout sections and two plain Views. Callers inflate it through the static
 * overloads, or pass an existing root to bind. bind resolves the eight children in a fixed order
 * and builds the object only when all are present. On the first missing child it throws a
 * NullPointerException naming that child. The fields then give direct, non-null access to each
 * shimmer block and placeholder view.
 */
package com.brivetia.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivetia.videoplayer.LayoutIds;
import com.brivetia.videoplayer.VideoPlayerViewIds;

/**
 * 视频播放器灵感片段骨架屏布局绑定类
 */
public final class VideoPlayerContentViewInspirationFragmentSkeletonBinding implements ViewBinding {

    /**
     * getRoot returns this field, the view bind received cast to ConstraintLayout, so a layout
     * root of any other type fails in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each shimmer field is typed as ShimmerFrameLayout, so the view under its id in the layout
     * must be that class or a subclass.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerDate;

    @NonNull
    public final ShimmerFrameLayout shimmerDescription;

    @NonNull
    public final ShimmerFrameLayout shimmerOriginalImage;

    @NonNull
    public final ShimmerFrameLayout shimmerParameters;

    @NonNull
    public final ShimmerFrameLayout shimmerPrompt;

    @NonNull
    public final ShimmerFrameLayout shimmerUserInfo;

    /**
     * Declared only as View, so bind accepts any view type under this id; callers get no typed
     * methods beyond View's.
     */
    @NonNull
    public final View skeletonAvatar;

    /**
     * Like skeletonAvatar, any view type satisfies this lookup; it is only required to exist.
     */
    @NonNull
    public final View skeletonNickname;

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater 用于填充布局文件
     * @return 返回生成的Binding对象，对应video_player_content_view_inspiration_fragment_skeleton布局
     */
    @NonNull
    public static VideoPlayerContentViewInspirationFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and without attaching, so the result's root is detached and has
        // no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 使用LayoutInflater填充布局文件对应的Binding对象
     *
     * @param inflater     用于填充布局文件
     * @param parent       填充布局文件对应的view的parent view
     * @param attachToRoot 是否将填充布局文件后对应的view作为子view添加到parent view中去
     * @return 返回生成的Binding对象，对应video_player_content_view_inspiration_fragment_skeleton布局
     */
    @NonNull
    public static VideoPlayerContentViewInspirationFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                                                   @Nullable ViewGroup parent,
                                                                                   boolean attachToRoot) {
        // Inflates with attachToRoot false because a true value would make inflate return the
        // parent, while bind must get the skeleton's own root.
        View root = inflater.inflate(LayoutIds.video_player_content_view_inspiration_fragment_skeleton, parent, false);
        if (attachToRoot) {
            // Manual attach; it needs a non-null parent whenever attachToRoot is true, since
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private VideoPlayerContentViewInspirationFragmentSkeletonBinding(@NonNull ConstraintLayout rootView,
                                                                     @NonNull ShimmerFrameLayout shimmerDate,
                                                                     @NonNull ShimmerFrameLayout shimmerDescription,
                                                                     @NonNull ShimmerFrameLayout shimmerOriginalImage,
                                                                     @NonNull ShimmerFrameLayout shimmerParameters,
                                                                     @NonNull ShimmerFrameLayout shimmerPrompt,
                                                                     @NonNull ShimmerFrameLayout shimmerUserInfo,
                                                                     @NonNull View skeletonAvatar,
                                                                     @NonNull View skeletonNickname) {
        this.rootView = rootView;
        this.shimmerDate = shimmerDate;
        this.shimmerDescription = shimmerDescription;
        this.shimmerOriginalImage = shimmerOriginalImage;
        this.shimmerParameters = shimmerParameters;
        this.shimmerPrompt = shimmerPrompt;
        this.shimmerUserInfo = shimmerUserInfo;
        this.skeletonAvatar = skeletonAvatar;
        this.skeletonNickname = skeletonNickname;
    }

    /**
     * 使用布局的根View关联的Binding对象
     *
     * @param rootView 布局的根View，从其子View中查找各控件
     * @return 返回生成的Binding对象，对应video_player_content_view_inspiration_fragment_skeleton布局
     */
    @NonNull
    public static VideoPlayerContentViewInspirationFragmentSkeletonBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a shared exit: each failed lookup breaks here, skipping the
        // constructor and carrying the current id to the throw below.
        missingId:
        {
            id = VideoPlayerViewIds.shimmer_date;
            // Searches below rootView, not rootView itself; a null result ends the search at once.
            ShimmerFrameLayout shimmerDate = ViewBindings.findChildViewById(rootView, id);
            if (shimmerDate == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.shimmer_description;
            ShimmerFrameLayout shimmerDescription = ViewBindings.findChildViewById(rootView, id);
            if (shimmerDescription == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.shimmer_original_image;
            ShimmerFrameLayout shimmerOriginalImage = ViewBindings.findChildViewById(rootView, id);
            if (shimmerOriginalImage == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.shimmer_parameters;
            ShimmerFrameLayout shimmerParameters = ViewBindings.findChildViewById(rootView, id);
            if (shimmerParameters == null) {
                break missingId;
            }

            // Example of the order: if the four shimmer sections above exist but shimmer_prompt
            // does not, id holds shimmer_prompt and the remaining three lookups do not run.
            id = VideoPlayerViewIds.shimmer_prompt;
            ShimmerFrameLayout shimmerPrompt = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPrompt == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.shimmer_user_info;
            ShimmerFrameLayout shimmerUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (shimmerUserInfo == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.skeleton_avatar;
            View skeletonAvatar = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAvatar == null) {
                break missingId;
            }

            id = VideoPlayerViewIds.skeleton_nickname;
            View skeletonNickname = ViewBindings.findChildViewById(rootView, id);
            if (skeletonNickname == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root cast happens here.
            return new VideoPlayerContentViewInspirationFragmentSkeletonBinding((ConstraintLayout) rootView,
                    shimmerDate, shimmerDescription, shimmerOriginalImage, shimmerParameters,
                    shimmerPrompt, shimmerUserInfo, skeletonAvatar, skeletonNickname);
        }
        // Converts the int id to its resource name so the error identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
