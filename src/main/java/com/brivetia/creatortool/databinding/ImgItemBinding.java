/*
 * Exposes the img_item layout as a binding with one image view and no bindable variables, so it
 * carries no view model and only gives typed access to ivImg. Every inflate and bind overload ends
 * in ViewDataBinding with LayoutIds.img_item and differs only in parent, attach flag and binding
 * component, the last defaulting to DataBindingUtil's shared one.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;

public abstract class ImgItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivImg;

  /**
   * ImgItemBindingImpl passes 0 for _localFieldCount, since this layout observes no fields.
   */
  public ImgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
  }

  @NonNull
  public static ImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImgItemBinding>inflateInternal(inflater, LayoutIds.img_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImgItemBinding>inflateInternal(inflater, LayoutIds.img_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from img_item; the cast in the overload below depends on that.
   */
  public static ImgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImgItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImgItemBinding)bind(component, view, LayoutIds.img_item);
  }
}
