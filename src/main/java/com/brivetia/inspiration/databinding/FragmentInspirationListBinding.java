/*
 * Binds fragment_inspiration_list, whose FrameLayout root contains a RecyclerView and a
 * SmartRefreshLayout. Control always flows from inflate to bind to the private constructor; bind
 * checks the RecyclerView first and then the refresh layout, so when both are absent the error
 * names rvInspirationList. The resulting binding keeps the root and both children as final
 * references for its caller.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class FragmentInspirationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvInspirationList;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public static FragmentInspirationListBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: with no parent, the root's layout attributes are not turned into layout
    // params, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_inspiration_list, parent, false);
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

  private FragmentInspirationListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvInspirationList, @NonNull SmartRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvInspirationList = rvInspirationList;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentInspirationListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = ViewIds.rvInspirationList;
      RecyclerView rvInspirationList = ViewBindings.findChildViewById(rootView, id);
      if (rvInspirationList == null) {
        break missingId;
      }

      id = ViewIds.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast assumes the layout's root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentInspirationListBinding((FrameLayout) rootView, rvInspirationList,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as NullPointerException rather than returning null, so a mismatch
    // between the layout and this class surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
