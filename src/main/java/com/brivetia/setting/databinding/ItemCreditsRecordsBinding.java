/*
 * Binds the item_credits_records layout, whose ConstraintLayout root holds three
 * AppCompatTextViews. inflate builds the view tree and hands it to bind. bind finds the three
 * children in order and returns a binding, or throws with the name of the first id it did not
 * find.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivetia.setting.ViewIds;
import com.brivetia.setting.LayoutIds;

public final class ItemCreditsRecordsBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it to whoever places the inflated item on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCreditDate;

  @NonNull
  public final AppCompatTextView tvCreditNum;

  @NonNull
  public final AppCompatTextView tvCreditType;

  /**
   * Private; bind is the only caller, and it calls this only after checking that all three views
   * are non-null.
   */
  private ItemCreditsRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCreditDate, @NonNull AppCompatTextView tvCreditNum,
      @NonNull AppCompatTextView tvCreditType) {
    this.rootView = rootView;
    this.tvCreditDate = tvCreditDate;
    this.tvCreditNum = tvCreditNum;
    this.tvCreditType = tvCreditType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ItemCreditsRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditsRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when attaching, so bind receives the item
    // root rather than parent, while parent, if given, still supplies layout params.
    View root = inflater.inflate(LayoutIds.item_credits_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three ids are searched among the child views of rootView. If tvCreditDate is missing, the
   * exception names it and neither tvCreditNum nor tvCreditType is checked.
   */
  @NonNull
  public static ItemCreditsRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.tvCreditDate;
      AppCompatTextView tvCreditDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDate == null) {
        break missingId;
      }

      id = ViewIds.tvCreditNum;
      AppCompatTextView tvCreditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNum == null) {
        break missingId;
      }

      id = ViewIds.tvCreditType;
      AppCompatTextView tvCreditType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemCreditsRecordsBinding((ConstraintLayout) rootView, tvCreditDate, tvCreditNum,
          tvCreditType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
