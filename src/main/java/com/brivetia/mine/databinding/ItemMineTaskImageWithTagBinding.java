/*
 * Binds the item_mine_task_image_with_tag layout, holding its CardView root plus a required
 * ImageView and a required TextView. Inflation through either overload ends in bind, which finds
 * both children in order and only then calls the private constructor, so a returned binding never
 * holds a null view.
 */
package com.brivetia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.mine.R;

public final class ItemMineTaskImageWithTagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTaskImage;

  @NonNull
  public final TextView tvTag;

  private ItemMineTaskImageWithTagBinding(@NonNull CardView rootView,
      @NonNull ImageView ivTaskImage, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivTaskImage = ivTaskImage;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineTaskImageWithTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineTaskImageWithTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_task_image_with_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineTaskImageWithTagBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // ivTaskImage is checked before tvTag, so when both are absent the thrown NullPointerException
    // names ivTaskImage.
    missingId: {
      id = R.id.ivTaskImage;
      ImageView ivTaskImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskImage == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView must be a CardView for this cast to succeed.
      return new ItemMineTaskImageWithTagBinding((CardView) rootView, ivTaskImage, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
