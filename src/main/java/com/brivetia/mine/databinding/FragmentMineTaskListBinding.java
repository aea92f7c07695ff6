/*
 * Binds the fragment_mine_task_list layout. It inflates the layout or takes an already inflated
 * root, finds four required child views by id, and exposes them as final fields beside the
 * FrameLayout root. Both inflate overloads lead into bind, so every instance comes from a root
 * whose required children were all found. The private constructor only stores the references.
 */
package com.brivetia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brivetia.base.ui.view.ColourFullButtonGroup;
import com.brivetia.mine.R;

public final class FragmentMineTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColourFullButtonGroup buttonGroup;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentMineTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull ColourFullButtonGroup buttonGroup, @NonNull LinearLayout llContent,
      @NonNull FrameLayout recyclerViewContainer, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.llContent = llContent;
    this.recyclerViewContainer = recyclerViewContainer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false here, so the parent only supplies layout params and the
    // root is not attached during inflation. Attaching happens below instead, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineTaskListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, and any null breaks out of this block to the throw
    // after it. For example, with llContent and shimmerLayout both absent, buttonGroup is found,
    // llContent breaks, and the message names llContent.
    missingId: {
      id = R.id.buttonGroup;
      ColourFullButtonGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerViewContainer;
      FrameLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. A root of any other type throws
      // ClassCastException here instead of returning a binding.
      return new FragmentMineTaskListBinding((FrameLayout) rootView, buttonGroup, llContent,
          recyclerViewContainer, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
