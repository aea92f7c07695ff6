/*
 * Binds the layout_mine_task_list_skeleton layout, whose GridLayout root has no referenced
 * children. Both inflate overloads inflate the layout detached, attach it to parent only when
 * asked, then pass the root to bind.
 */
package com.brivetia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivetia.mine.R;

public final class LayoutMineTaskListSkeletonBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  private LayoutMineTaskListSkeletonBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTaskListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineTaskListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_mine_task_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineTaskListSkeletonBinding bind(@NonNull View rootView) {
    // This check rejects a null root in spite of the @NonNull annotation. A non-null root of
    // another type fails at the GridLayout cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMineTaskListSkeletonBinding((GridLayout) rootView);
  }
}
