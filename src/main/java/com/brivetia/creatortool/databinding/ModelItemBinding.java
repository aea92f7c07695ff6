/*
 * Defines the binding for the model_item layout: four view handles plus two bindable variables, a
 * ModelBean and a Boolean checked flag. Each variable is stored by an abstract setter in the
 * concrete subclass and read back by a plain getter. The static inflate and bind overloads all go
 * through ViewDataBinding with LayoutIds.model_item, and they use the default binding component
 * unless one is given.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.model.ModelBean;

public abstract class ModelItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatTextView tvModelName;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  /**
   * Null until setBean is called; getBean returns whatever the subclass setter last stored.
   */
  @Bindable
  protected ModelBean mBean;

  /**
   * This is a boxed Boolean, so besides true and false it can be null, either before setChecked
   * runs or when null is passed. Unboxing getChecked() directly would then throw
   * NullPointerException.
   */
  @Bindable
  protected Boolean mChecked;

  public ModelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivChecked, AppCompatTextView tvModelName, AppCompatTextView tvNew,
      AppCompatTextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChecked = ivChecked;
    this.tvModelName = tvModelName;
    this.tvNew = tvNew;
    this.tvSubtitle = tvSubtitle;
  }

  public abstract void setBean(@Nullable ModelBean bean);

  @Nullable
  public ModelBean getBean() {
    return mBean;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  /**
   * Passes the parent and attach flag through unchanged; with attachToRoot false the parent only
   * supplies layout params, and the caller adds getRoot() itself.
   */
  @NonNull
  public static ModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModelItemBinding>inflateInternal(inflater, LayoutIds.model_item, root, attachToRoot, component);
  }

  @NonNull
  public static ModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModelItemBinding>inflateInternal(inflater, LayoutIds.model_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from model_item, using the default component; the cast in the
   * overload below relies on that layout.
   */
  public static ModelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ModelItemBinding)bind(component, view, LayoutIds.model_item);
  }
}
