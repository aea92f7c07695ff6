/*
 * Binds the view_template_more_photo layout to sixteen typed views: a left and a right photo slot,
 * each with its own card, images, progress bar and empty label, plus a tips area and a TabLayout.
 * inflate adds the layout's views to the caller's container and uses that container as the
 * binding's root. bind looks the views up beneath the root in a fixed order, and the first one it
 * cannot find ends binding with a NullPointerException that names that resource.
 */
package com.brivetia.templatetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.brivetia.templatetool.LayoutIds;
import com.brivetia.templatetool.ViewIds;

public final class ViewTemplateMorePhotoBinding implements ViewBinding {

    /**
     * The caller's container when the binding is built through inflate. Typed View, so no cast is
     * made and any container can serve as the root.
     */
    private final View rootView;

    public final CardView cardLeft;

    public final CardView cardRight;

    public final CardView cardTips;

    public final ImageView ivLeftMirror;

    public final ImageView ivLeftPhoto;

    public final ImageView ivLeftReplace;

    public final ImageView ivRightMirror;

    public final ImageView ivRightPhoto;

    public final ImageView ivRightReplace;

    public final ShapeableImageView ivTipsImg;

    public final ProgressBar pbLeftLoading;

    public final ProgressBar pbRightLoading;

    public final TabLayout tabLayout;

    public final TextView tvLeftEmpty;

    public final TextView tvRightEmpty;

    public final TextView tvTips;

    /**
     * Private, so an instance can only come from bind after every lookup has succeeded.
     */
    private ViewTemplateMorePhotoBinding(View rootView, CardView cardLeft, CardView cardRight,
            CardView cardTips, ImageView ivLeftMirror, ImageView ivLeftPhoto,
            ImageView ivLeftReplace, ImageView ivRightMirror, ImageView ivRightPhoto,
            ImageView ivRightReplace, ShapeableImageView ivTipsImg, ProgressBar pbLeftLoading,
            ProgressBar pbRightLoading, TabLayout tabLayout, TextView tvLeftEmpty,
            TextView tvRightEmpty, TextView tvTips) {
        this.rootView = rootView;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.cardTips = cardTips;
        this.ivLeftMirror = ivLeftMirror;
        this.ivLeftPhoto = ivLeftPhoto;
        this.ivLeftReplace = ivLeftReplace;
        this.ivRightMirror = ivRightMirror;
        this.ivRightPhoto = ivRightPhoto;
        this.ivRightReplace = ivRightReplace;
        this.ivTipsImg = ivTipsImg;
        this.pbLeftLoading = pbLeftLoading;
        this.pbRightLoading = pbRightLoading;
        this.tabLayout = tabLayout;
        this.tvLeftEmpty = tvLeftEmpty;
        this.tvRightEmpty = tvRightEmpty;
        this.tvTips = tvTips;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Rejects a null parent at once with a NullPointerException whose message is just "parent",
     * because the views need a container to be added to and searched in.
     */
    public static ViewTemplateMorePhotoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent. Its returned view is ignored and
        // parent is bound instead.
        inflater.inflate(LayoutIds.view_template_more_photo, parent);
        return bind(parent);
    }

    /**
     * rootView may be any view whose descendants carry the sixteen identifiers, so views inflated
     * elsewhere can be bound by passing their container.
     */
    public static ViewTemplateMorePhotoBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the identifier that
        // failed. For example, if ivRightPhoto is absent, the seven lookups before it have passed,
        // the error names that id, and the views after it are never checked.
        missingId: {
            id = ViewIds.cardLeft;
            CardView cardLeft = ViewBindings.findChildViewById(rootView, id);
            if (cardLeft == null) {
                break missingId;
            }

            id = ViewIds.cardRight;
            CardView cardRight = ViewBindings.findChildViewById(rootView, id);
            if (cardRight == null) {
                break missingId;
            }

            id = ViewIds.card_tips;
            CardView cardTips = ViewBindings.findChildViewById(rootView, id);
            if (cardTips == null) {
                break missingId;
            }

            id = ViewIds.ivLeftMirror;
            ImageView ivLeftMirror = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftMirror == null) {
                break missingId;
            }

            id = ViewIds.ivLeftPhoto;
            ImageView ivLeftPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftPhoto == null) {
                break missingId;
            }

            id = ViewIds.ivLeftReplace;
            ImageView ivLeftReplace = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftReplace == null) {
                break missingId;
            }

            id = ViewIds.ivRightMirror;
            ImageView ivRightMirror = ViewBindings.findChildViewById(rootView, id);
            if (ivRightMirror == null) {
                break missingId;
            }

            id = ViewIds.ivRightPhoto;
            ImageView ivRightPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivRightPhoto == null) {
                break missingId;
            }

            id = ViewIds.ivRightReplace;
            ImageView ivRightReplace = ViewBindings.findChildViewById(rootView, id);
            if (ivRightReplace == null) {
                break missingId;
            }

            id = ViewIds.ivTipsImg;
            // The tips image must be a ShapeableImageView. A view of another class under this id
            // makes the assignment throw ClassCastException instead of the missing-view error.
            ShapeableImageView ivTipsImg = ViewBindings.findChildViewById(rootView, id);
            if (ivTipsImg == null) {
                break missingId;
            }

            id = ViewIds.pbLeftLoading;
            ProgressBar pbLeftLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLeftLoading == null) {
                break missingId;
            }

            id = ViewIds.pbRightLoading;
            ProgressBar pbRightLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbRightLoading == null) {
                break missingId;
            }

            id = ViewIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.tvLeftEmpty;
            TextView tvLeftEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftEmpty == null) {
                break missingId;
            }

            id = ViewIds.tvRightEmpty;
            TextView tvRightEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvRightEmpty == null) {
                break missingId;
            }

            id = ViewIds.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null. The root is passed uncast,
            // just as the caller gave it.
            return new ViewTemplateMorePhotoBinding(rootView, cardLeft, cardRight, cardTips,
                    ivLeftMirror, ivLeftPhoto, ivLeftReplace, ivRightMirror, ivRightPhoto,
                    ivRightReplace, ivTipsImg, pbLeftLoading, pbRightLoading, tabLayout, tvLeftEmpty,
                    tvRightEmpty, tvTips);
        }
        // id is the identifier of the first absent view, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
