/*
 * Binds the welcome dialog layout, LayoutRes.dialog_welcome, to seven typed child views under a
 * FrameLayout root. inflate creates the tree and hands the root to bind. bind resolves each child
 * by its MainViewIds id in turn, stops at the first one that is absent, and only then builds the
 * binding. The fields are final and set once, so a binding keeps pointing at the views of the tree
 * it was made from.
 */
package com.brivetia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.base.ui.view.CreditNumberView;

import resources.LayoutRes;
import resources.MainViewIds;

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CreditNumberView creditNumberView;

  @NonNull
  public final ImageView ivFireWorks;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  private DialogWelcomeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull CreditNumberView creditNumberView, @NonNull ImageView ivFireWorks,
      @NonNull TextView tvContent, @NonNull TextView tvCredit, @NonNull TextView tvLabel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.creditNumberView = creditNumberView;
    this.ivFireWorks = ivFireWorks;
    this.tvContent = tvContent;
    this.tvCredit = tvCredit;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() wherever the content is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root, not parent. The
    // addView afterwards attaches it while bind still receives the root. parent must be non-null
    // when attachToParent is true.
    final View _root = inflater.inflate(LayoutRes.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(_root);
    }
    return bind(_root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MainViewIds.btnConfirm;
      // The type check happens in the cast at this assignment. For example, a Button with this id
      // passes because Button extends TextView, but an ImageView would throw ClassCastException
      // instead of breaking out.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = MainViewIds.creditNumberView;
      CreditNumberView creditNumberView = ViewBindings.findChildViewById(rootView, id);
      if (creditNumberView == null) {
        break missingId;
      }

      id = MainViewIds.ivFireWorks;
      ImageView ivFireWorks = ViewBindings.findChildViewById(rootView, id);
      if (ivFireWorks == null) {
        break missingId;
      }

      id = MainViewIds.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = MainViewIds.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = MainViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = MainViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root given to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogWelcomeBinding((FrameLayout) rootView, btnConfirm, creditNumberView,
          ivFireWorks, tvContent, tvCredit, tvLabel, tvTitle);
    }
    // Reached only through a break. For example, if creditNumberView is absent, id is
    // MainViewIds.creditNumberView, btnConfirm was already found, and the five later lookups never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
