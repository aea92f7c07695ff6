/*
 * Binds the item_tab layout, whose root must be a FrameLayout, to its single required TextView.
 * inflate builds the tree and can attach it, and bind finds the text view beneath the root or
 * throws a NullPointerException that names its resource.
 */
package com.brivetia.templatetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.templatetool.LayoutIds;
import com.brivetia.templatetool.ViewIds;

public final class ItemTabBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final TextView text;

    private ItemTabBinding(FrameLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching lets the root take parent's layout parameters.
     * When attachToParent is true, parent must be non-null for addView.
     */
    public static ItemTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.item_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root that is not a FrameLayout throws
            // ClassCastException only once text has been found.
            return new ItemTabBinding((FrameLayout) rootView, text);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
