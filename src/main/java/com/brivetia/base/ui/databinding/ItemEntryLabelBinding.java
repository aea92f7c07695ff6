/*
 * Binds the item_entry_label layout, whose root is itself the single TextView, so no child lookup
 * is needed.
 */
package com.brivetia.base.ui.databinding;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemEntryLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static ItemEntryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done here, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_entry_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ItemEntryLabelBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemEntryLabelBinding bind(@NonNull View rootView) {
    // With no child to search for, the only failure checked is a null root, which is reported
    // under the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvText and rootView are the same TextView object, and the cast throws ClassCastException if
    // the root is any other type.
    TextView tvText = (TextView) rootView;

    return new ItemEntryLabelBinding((TextView) rootView, tvText);
  }
}
