/*
 * Inflates the dialog_inspiration_submit layout and wraps its ShadowLayout root with the two text
 * views found beneath it. Both inflate overloads end in bind, which is also the entry point for an
 * existing view; the private constructor is reached only from bind after both views are found, so
 * the public fields are never null.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

public final class DialogInspirationSubmitBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView tvSubmitInspiration;

  @NonNull
  public final AppCompatTextView tvSubmitShortFilm;

  @NonNull
  public static DialogInspirationSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInspirationSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false lets the parent supply layout params;
    // attaching is then done by hand, so attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(LayoutIds.dialog_inspiration_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  private DialogInspirationSubmitBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView tvSubmitInspiration,
      @NonNull AppCompatTextView tvSubmitShortFilm) {
    this.rootView = rootView;
    this.tvSubmitInspiration = tvSubmitInspiration;
    this.tvSubmitShortFilm = tvSubmitShortFilm;
  }

  @NonNull
  public static DialogInspirationSubmitBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // Leaving this labeled block early skips the constructor call, and id still holds the
    // identifier that failed, e.g. tvSubmitShortFilm when only that view is absent.
    missingId: {
      id = ViewIds.tvSubmitInspiration;
      AppCompatTextView tvSubmitInspiration = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitInspiration == null) {
        break missingId;
      }

      id = ViewIds.tvSubmitShortFilm;
      AppCompatTextView tvSubmitShortFilm = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitShortFilm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ShadowLayout.
      return new DialogInspirationSubmitBinding((ShadowLayout) rootView, tvSubmitInspiration,
          tvSubmitShortFilm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
