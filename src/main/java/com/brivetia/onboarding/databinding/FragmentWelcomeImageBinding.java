/*
 * Binds the welcome image layout, a FrameLayout root holding one required ScrollingImageView. Both
 * inflate overloads end in bind, which either finds that child or throws a NullPointerException
 * naming its resource ID.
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

import com.q42.android.scrollingimageview.ScrollingImageView;

import resources.LayoutIds;
import resources.ViewIds;

public final class FragmentWelcomeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollingImageView scrollingBackground;

  private FragmentWelcomeImageBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollingImageView scrollingBackground) {
    this.rootView = rootView;
    this.scrollingBackground = scrollingBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_welcome_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still set to the view
    // it was looking for.
    missingId: {
      id = ViewIds.scrolling_background;
      ScrollingImageView scrollingBackground = ViewBindings.findChildViewById(rootView, id);
      if (scrollingBackground == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails here
      // with a ClassCastException.
      return new FragmentWelcomeImageBinding((FrameLayout) rootView, scrollingBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
