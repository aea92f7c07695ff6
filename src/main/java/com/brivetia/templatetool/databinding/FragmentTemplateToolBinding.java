/*
 * Binds the fragment_template_tool layout to typed fields. inflate builds the view tree, then bind
 * looks up fourteen required children beneath the root and hands them, with the root, to the
 * private constructor. Callers reach the children through the public final fields and the top view
 * through getRoot. bind checks the children in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that resource, so a successful binding has
 * every field non-null.
 */
package com.brivetia.templatetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.base.ui.weiget.ClearAbleEditText;
import com.brivetia.templatetool.LayoutIds;
import com.brivetia.templatetool.ViewIds;
import com.brivetia.templatetool.widget.TabWithTitleView;

public final class FragmentTemplateToolBinding implements ViewBinding {

    /**
     * The top view of the inflated layout, exposed through getRoot. bind casts the root to
     * ConstraintLayout, so the layout's root must be one.
     */
    private final ConstraintLayout rootView;

    public final ImageButton btnBack;

    public final CardView cardPrompt;

    public final ConstraintLayout clCreate;

    public final ClearAbleEditText etPrompt;

    public final FrameLayout flStateView;

    public final ProgressBar pbCreate;

    public final TabWithTitleView tabMusic;

    public final TabWithTitleView tabNum;

    public final TabWithTitleView tabRatio;

    public final FrameLayout templateContainer;

    public final TextView tvCreate;

    public final TextView tvPoints;

    public final TextView tvPromptTitle;

    public final TextView tvTempTitle;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private FragmentTemplateToolBinding(
            ConstraintLayout rootView, ImageButton btnBack, CardView cardPrompt,
            ConstraintLayout clCreate, ClearAbleEditText etPrompt, FrameLayout flStateView,
            ProgressBar pbCreate, TabWithTitleView tabMusic, TabWithTitleView tabNum,
            TabWithTitleView tabRatio, FrameLayout templateContainer, TextView tvCreate,
            TextView tvPoints, TextView tvPromptTitle, TextView tvTempTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.cardPrompt = cardPrompt;
        this.clCreate = clCreate;
        this.etPrompt = etPrompt;
        this.flStateView = flStateView;
        this.pbCreate = pbCreate;
        this.tabMusic = tabMusic;
        this.tabNum = tabNum;
        this.tabRatio = tabRatio;
        this.templateContainer = templateContainer;
        this.tvCreate = tvCreate;
        this.tvPoints = tvPoints;
        this.tvPromptTitle = tvPromptTitle;
        this.tvTempTitle = tvTempTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container. Same as
     * calling inflate(inflater, null, false).
     */
    public static FragmentTemplateToolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTemplateToolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the root gets its layout parameters, with attachment always false.
        // The returned view is therefore the inflated root, not parent; attaching is done
        // separately below.
        View root = inflater.inflate(LayoutIds.fragment_template_tool, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the ConstraintLayout at the top of this layout. The children are searched
     * for beneath it, not in the root itself.
     */
    public static FragmentTemplateToolBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. id still holds
        // the identifier that failed: if the edit text is absent, id is ViewIds.et_prompt, and the
        // views after it are never looked up.
        missingId: {
            id = ViewIds.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = ViewIds.card_prompt;
            CardView cardPrompt = ViewBindings.findChildViewById(rootView, id);
            if (cardPrompt == null) {
                break missingId;
            }

            id = ViewIds.clCreate;
            ConstraintLayout clCreate = ViewBindings.findChildViewById(rootView, id);
            if (clCreate == null) {
                break missingId;
            }

            id = ViewIds.et_prompt;
            ClearAbleEditText etPrompt = ViewBindings.findChildViewById(rootView, id);
            if (etPrompt == null) {
                break missingId;
            }

            id = ViewIds.fl_state_view;
            FrameLayout flStateView = ViewBindings.findChildViewById(rootView, id);
            if (flStateView == null) {
                break missingId;
            }

            id = ViewIds.pbCreate;
            ProgressBar pbCreate = ViewBindings.findChildViewById(rootView, id);
            if (pbCreate == null) {
                break missingId;
            }

            id = ViewIds.tab_music;
            // The generic lookup returns whatever view carries this id. If that view is not a
            // TabWithTitleView, the assignment throws ClassCastException rather than the
            // missing-view error.
            TabWithTitleView tabMusic = ViewBindings.findChildViewById(rootView, id);
            if (tabMusic == null) {
                break missingId;
            }

            id = ViewIds.tab_num;
            TabWithTitleView tabNum = ViewBindings.findChildViewById(rootView, id);
            if (tabNum == null) {
                break missingId;
            }

            id = ViewIds.tab_ratio;
            TabWithTitleView tabRatio = ViewBindings.findChildViewById(rootView, id);
            if (tabRatio == null) {
                break missingId;
            }

            id = ViewIds.templateContainer;
            FrameLayout templateContainer = ViewBindings.findChildViewById(rootView, id);
            if (templateContainer == null) {
                break missingId;
            }

            id = ViewIds.tvCreate;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = ViewIds.tv_points;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingId;
            }

            id = ViewIds.tvPromptTitle;
            TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptTitle == null) {
                break missingId;
            }

            id = ViewIds.tvTempTitle;
            TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTempTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after every child is found, so a missing
            // child is reported before a wrong root type.
            return new FragmentTemplateToolBinding((ConstraintLayout) rootView, btnBack,
                    cardPrompt, clCreate, etPrompt, flStateView, pbCreate, tabMusic, tabNum,
                    tabRatio, templateContainer, tvCreate, tvPoints, tvPromptTitle, tvTempTitle);
        }
        // getResourceName gives the identifier in package:type/entry form, so the message names
        // the view's id rather than a bare number.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
