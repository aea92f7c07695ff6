/*
 * Binds one inflated item_submission tree to eight typed views. inflate hands the new root to
 * bind, which requires all of them and throws with the first missing id.
 */
package com.brivetia.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivetia.activities.LayoutResIds;
import com.brivetia.activities.ViewIdRes;

/**
 * Typed references to the views of item_submission, one work in the submissions grid: cover, title, author,
 * like count and award rows.
 */
public final class ItemSubmissionBinding implements ViewBinding {
  /**
   * Layout root; bind requires the inflated root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View awardContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSubmission;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvAwardLevel;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind, once every view has been found.
   */
  private ItemSubmissionBinding(@NonNull LinearLayout rootView, @NonNull View awardContainer, @NonNull ImageView ivAvatar, @NonNull ImageView ivSubmission, @NonNull TextView tvAward, @NonNull TextView tvAwardLevel, @NonNull TextView tvLikes, @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.awardContainer = awardContainer;
    this.ivAvatar = ivAvatar;
    this.ivSubmission = ivSubmission;
    this.tvAward = tvAward;
    this.tvAwardLevel = tvAwardLevel;
    this.tvLikes = tvLikes;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-built layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the result the row root; attaching is done
    // separately below.
    View root = inflater.inflate(LayoutResIds.item_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubmissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null leaves its id in id and breaks out of this block.
    missingId: {
      id = ViewIdRes.awardContainer;
      // The search covers descendants of rootView but not rootView itself.
      View awardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardContainer == null) {
        break missingId;
      }

      id = ViewIdRes.ivAvatar;
      // The generic lookup is cast to ImageView on assignment; a view of another class under this
      // id throws ClassCastException.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIdRes.ivSubmission;
      ImageView ivSubmission = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmission == null) {
        break missingId;
      }

      id = ViewIdRes.tvAward;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = ViewIdRes.tvAwardLevel;
      TextView tvAwardLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardLevel == null) {
        break missingId;
      }

      id = ViewIdRes.tvLikes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = ViewIdRes.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIdRes.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException.
      return new ItemSubmissionBinding((LinearLayout) rootView, awardContainer, ivAvatar, ivSubmission, tvAward, tvAwardLevel, tvLikes, tvTitle, tvUsername);
    }
    // Example: if tvLikes is missing, five lookups pass, id equals ViewIdRes.tvLikes, and
    // getResourceName yields the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists for a partial row; callers get the exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
