/*
 * Binds the icon-and-text button layout: inflate builds the view tree from
 * R.layout.view_icon_text_button and hands its root to bind, which looks up the icon and text
 * children by id and keeps them in final fields. The root is cast to FrameLayout and serves as
 * both getRoot and container. A layout missing either child makes bind throw a
 * NullPointerException that names the missing id.
 */
package com.brivetia.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.R;

/** ViewBinding for layout/view_icon_text_button (absent from the first commit; IconTextButton uses it). */
public final class ViewIconTextButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ViewIconTextButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards lets a non-null parent
    // still supply the layout params, while this method does the attaching itself.
    View root = inflater.inflate(R.layout.view_icon_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconTextButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs the lookups in order, and id holds the one being searched, so a
    // break leaves the id of the first missing child for the message below.
    missingId: {
      // The root itself is the container, so a root of another type fails here with a
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewIconTextButtonBinding((FrameLayout) rootView, container, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
