/*
 * Binds one inflated fragment_activities tree to typed fields. inflate builds the tree and calls
 * bind, which looks up each required id under the root and stops at the first absent one. Fields
 * are final and set once in the private constructor, so a binding either holds all twelve views or
 * is never made.
 */
package com.brivetia.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.brivetia.activities.LayoutResIds;
import com.brivetia.activities.ViewIdRes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views of fragment_activities (the activity page): the banner header in the app bar, the
 * description/submissions tabs and pager, the submit button and the loading/error container.
 */
public final class FragmentActivitiesBinding implements ViewBinding {
  /**
   * The root given to bind; other code reaches it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Bound from id fl_state_view, whose name differs from this field's.
   */
  @NonNull
  public final FrameLayout flStateView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentActivitiesBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack, @NonNull TextView btnSubmit, @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flStateView, @NonNull ImageView ivBanner, @NonNull TabLayout tabLayout, @NonNull TextView tvEventTime, @NonNull TextView tvStatus, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.flStateView = flStateView;
    this.ivBanner = ivBanner;
    this.tabLayout = tabLayout;
    this.tvEventTime = tvEventTime;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build layout params from, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the call returns the layout root itself. The parent
    // still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(LayoutResIds.fragment_activities, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block. Each failed lookup breaks out with id still holding the missing view's id,
    // and the code after the block turns that into an error.
    missingId: {
      id = ViewIdRes.appBarLayout;
      // The generic result is cast to AppBarLayout on assignment, so a view of another class under
      // this id throws ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIdRes.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ViewIdRes.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ViewIdRes.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIdRes.fl_state_view;
      FrameLayout flStateView = ViewBindings.findChildViewById(rootView, id);
      if (flStateView == null) {
        break missingId;
      }

      id = ViewIdRes.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = ViewIdRes.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIdRes.tvEventTime;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = ViewIdRes.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIdRes.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIdRes.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIdRes.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast needs the layout root to be a FrameLayout; any other
      // class throws ClassCastException.
      return new FragmentActivitiesBinding((FrameLayout) rootView, appBarLayout, btnBack, btnSubmit, coordinatorLayout, flStateView, ivBanner, tabLayout, tvEventTime, tvStatus, tvSubtitle, tvTitle, viewPager);
    }
    // Example: if tabLayout is absent, the first six lookups pass, id is ViewIdRes.tabLayout, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the id; no binding is returned for a
    // partial layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
