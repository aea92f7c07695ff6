/*
 * Binds the layout_tab_with_title layout, inflated straight into a caller's container, to a
 * LinearLayout and a title TextView, and makes the container itself the binding's root. bind finds
 * both views beneath that root in order and throws a NullPointerException that names the first one
 * missing.
 */
package com.brivetia.templatetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.templatetool.LayoutIds;
import com.brivetia.templatetool.ViewIds;

public final class LayoutTabWithTitleBinding implements ViewBinding {

    /**
     * Typed as a plain View because the root is whatever container the caller passes, not a view
     * created from the layout.
     */
    private final View rootView;

    public final LinearLayout llItemTab;

    public final TextView tvItemTitle;

    private LayoutTabWithTitleBinding(View rootView, LinearLayout llItemTab,
            TextView tvItemTitle) {
        this.rootView = rootView;
        this.llItemTab = llItemTab;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutTabWithTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the layout's views to parent, which is why bind is given
        // parent rather than the result of inflate.
        inflater.inflate(LayoutIds.layout_tab_with_title, parent);
        return bind(parent);
    }

    public static LayoutTabWithTitleBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.ll_item_tab;
            LinearLayout llItemTab = ViewBindings.findChildViewById(rootView, id);
            if (llItemTab == null) {
                break missingId;
            }

            id = ViewIds.tvItemTitle;
            TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            return new LayoutTabWithTitleBinding(rootView, llItemTab, tvItemTitle);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
