/*
 * Binds one inflated fragment_activity_submissions tree to six typed views. inflate always goes
 * through bind, which checks the ids in field order and throws on the first one missing.
 */
package com.brivetia.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivetia.activities.LayoutResIds;
import com.brivetia.activities.ViewIdRes;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references to the views of fragment_activity_submissions: the all/awarded tabs, the refreshable grid of
 * works, the empty text and the loading/error container.
 */
public final class FragmentActivitySubmissionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from id fl_state_view; tvAll and tvAwarded likewise come from tv_all and tv_awarded.
   */
  @NonNull
  public final FrameLayout flStateView;

  @NonNull
  public final RecyclerView rvSubmissions;

  /**
   * An instance of the SmartRefreshLayout class, whose default footer App sets at start-up.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAwarded;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private FragmentActivitySubmissionsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flStateView, @NonNull RecyclerView rvSubmissions, @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView tvAll, @NonNull TextView tvAwarded, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flStateView = flStateView;
    this.rvSubmissions = rvSubmissions;
    this.swipeRefresh = swipeRefresh;
    this.tvAll = tvAll;
    this.tvAwarded = tvAwarded;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySubmissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySubmissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Passing false keeps the returned view the
    // layout root rather than the parent, and addView below attaches it when asked.
    View root = inflater.inflate(LayoutResIds.fragment_activity_submissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitySubmissionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and jumps past the return to the error code.
    missingId: {
      id = ViewIdRes.fl_state_view;
      // Searched in every descendant of the root, though never the root itself.
      FrameLayout flStateView = ViewBindings.findChildViewById(rootView, id);
      if (flStateView == null) {
        break missingId;
      }

      id = ViewIdRes.rvSubmissions;
      RecyclerView rvSubmissions = ViewBindings.findChildViewById(rootView, id);
      if (rvSubmissions == null) {
        break missingId;
      }

      id = ViewIdRes.swipeRefresh;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIdRes.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ViewIdRes.tv_awarded;
      TextView tvAwarded = ViewBindings.findChildViewById(rootView, id);
      if (tvAwarded == null) {
        break missingId;
      }

      id = ViewIdRes.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Needs the layout root to be a FrameLayout; any other root throws ClassCastException here.
      return new FragmentActivitySubmissionsBinding((FrameLayout) rootView, flStateView, rvSubmissions, swipeRefresh, tvAll, tvAwarded, tvEmpty);
    }
    // Example: with tv_awarded absent, four lookups pass, id holds ViewIdRes.tv_awarded, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
