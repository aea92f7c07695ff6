/*
 * Binds the fragment_mine layout, a FrameLayout root holding one required TextView. It uses the
 * same path as the other bindings: inflate, then bind, then an instance.
 */
package com.brivetia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.mine.MineLayoutIds;
import com.brivetia.mine.MineViewIds;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. A true attachToParent then adds the root by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(MineLayoutIds.fragment_mine, parent, false);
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

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  /**
   * If tv is absent, getResourceName turns its integer ID into the full package:type/name form for
   * the NullPointerException message.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    id = MineViewIds.tv;
    TextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new FragmentMineBinding((FrameLayout) rootView, tv);
  }
}
