/*
 * Declares the data-binding class for dialog_pay_privacy_list and exposes its two buttons, close
 * icon and two text views as final fields. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call ViewDataBinding's
 * inflateInternal or bind with the layout id. The concrete object comes from
 * DataBinderMapperImpl.getDataBinder, which returns DialogPayPrivacyListBindingImpl for this
 * layout.
 */
package com.brivetia.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.products.LayoutIds;

public abstract class DialogPayPrivacyListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * DialogPayPrivacyListBindingImpl passes 0.
   */
  public DialogPayPrivacyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAgree, AppCompatButton btnCancel, AppCompatImageView ivClose,
      AppCompatTextView tvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPayPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPayPrivacyListBinding>inflateInternal(inflater, LayoutIds.dialog_pay_privacy_list, null, false, component);
  }

  @NonNull
  public static DialogPayPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPayPrivacyListBinding>inflateInternal(inflater, LayoutIds.dialog_pay_privacy_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayPrivacyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPayPrivacyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view carrying this layout's tag. For a view tagged for another
    // layout, the mapper throws IllegalArgumentException before the cast is reached.
    return (DialogPayPrivacyListBinding)bind(component, view, LayoutIds.dialog_pay_privacy_list);
  }
}
