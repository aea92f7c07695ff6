/*
 * Binds the fragment_mine_task_category layout. Its only exposed view is the LinearLayout root, so
 * the binding just carries that root.
 */
package com.brivetia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivetia.mine.MineLayoutIds;

public final class FragmentMineTaskCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static FragmentMineTaskCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTaskCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by hand next and needs a
    // non-null parent when requested.
    View root = inflater.inflate(MineLayoutIds.fragment_mine_task_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentMineTaskCategoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * With no child views to find, bind only rejects a null root with a NullPointerException naming
   * rootView. It then casts the root, which throws ClassCastException for any root that is not a
   * LinearLayout.
   */
  @NonNull
  public static FragmentMineTaskCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentMineTaskCategoryBinding((LinearLayout) rootView);
  }
}
