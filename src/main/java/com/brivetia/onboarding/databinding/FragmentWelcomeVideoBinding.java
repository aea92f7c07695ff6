/*
 * Binds the welcome video layout, whose FrameLayout root must contain a CommonVideoPlay view.
 * Inflating with a LayoutInflater and binding an existing root both yield the same kind of object,
 * or a NullPointerException naming the missing ID.
 */
package com.brivetia.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.video.CommonVideoPlay;

import resources.LayoutIds;
import resources.ViewIds;

public final class FragmentWelcomeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonVideoPlay pvWelcomePlayerView;

  private FragmentWelcomeVideoBinding(@NonNull FrameLayout rootView,
      @NonNull CommonVideoPlay pvWelcomePlayerView) {
    this.rootView = rootView;
    this.pvWelcomePlayerView = pvWelcomePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_welcome_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.pvWelcomePlayerView;
      // findChildViewById searches the root's descendants for the ID and returns null when it is
      // absent, which sends control to the error path.
      CommonVideoPlay pvWelcomePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (pvWelcomePlayerView == null) {
        break missingId;
      }

      return new FragmentWelcomeVideoBinding((FrameLayout) rootView, pvWelcomePlayerView);
    }
    // Resolves the stored ID to its resource name so the exception message shows a name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
