/*
 * Binds the item_mine_task_in_queue layout, exposing its CardView root, an ImageView and a
 * TextView. Both inflate overloads end in bind, which looks the two children up under the root and
 * builds the binding only when both exist. Otherwise it throws NullPointerException with the
 * missing id's resource name.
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

public final class ItemMineTaskInQueueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvStatus;

  private ItemMineTaskInQueueBinding(@NonNull CardView rootView, @NonNull ImageView ivLoading,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineTaskInQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineTaskInQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then attached with addView. Passing attachToParent as true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mine_task_in_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineTaskInQueueBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookup order is ivLoading then tvStatus, and id always holds the view being checked, so
    // the exception reports the first child that is absent.
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemMineTaskInQueueBinding((CardView) rootView, ivLoading, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
