/*
 * Binds the main fragment layout. inflate builds it from this module's own R.layout.fragment_main,
 * and bind resolves flMainContent and navi by R.id. The result is a binding that holds the root
 * LinearLayout and both views, or a NullPointerException naming the first id it could not find.
 */
package com.brivetia.navcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.navcomponent.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final BottomNavigationView navi;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMainContent, @NonNull BottomNavigationView navi) {
    this.rootView = rootView;
    this.flMainContent = flMainContent;
    this.navi = navi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind always receives the layout root; attachToParent true
    // needs a non-null parent.
    final View _root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(_root);
    }
    return bind(_root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // flMainContent is looked up before navi, so if both are absent the error names flMainContent.
    missingId: {
      id = R.id.flMainContent;
      FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.navi;
      BottomNavigationView navi = ViewBindings.findChildViewById(rootView, id);
      if (navi == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMainBinding((LinearLayout) rootView, flMainContent, navi);
    }
    // id holds the id of the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
