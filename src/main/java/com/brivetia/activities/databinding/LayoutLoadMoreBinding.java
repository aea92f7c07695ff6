/*
 * Wraps the load-more layout, whose root is a FrameLayout with no child views bound, so the
 * binding exposes only that root. Both inflate overloads end in bind, which casts the view it is
 * given.
 */
package com.brivetia.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivetia.activities.LayoutResIds;

public final class LayoutLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutLoadMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; attaching happens in
    // the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutResIds.layout_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails here with a ClassCastException.
    return new LayoutLoadMoreBinding((FrameLayout) rootView);
  }
}
