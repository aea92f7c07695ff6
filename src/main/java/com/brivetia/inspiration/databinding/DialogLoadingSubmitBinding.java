/*
 * Binds the dialog_loading_submit layout: a FrameLayout root holding one
 * ContentLoadingProgressBar. inflate creates the view tree and hands it to bind, which looks the
 * bar up by ID and either builds the binding or throws, so callers get a binding only when the bar
 * exists.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class DialogLoadingSubmitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressbar;

  @NonNull
  public static DialogLoadingSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflated root gets matching layout params; adding it, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_loading_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private DialogLoadingSubmitBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar progressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
  }

  @NonNull
  public static DialogLoadingSubmitBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.progressbar;
      ContentLoadingProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      return new DialogLoadingSubmitBinding((FrameLayout) rootView, progressbar);
    }
    // Only reached after the break, with id equal to progressbar; getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
