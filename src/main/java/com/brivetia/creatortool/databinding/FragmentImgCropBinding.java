/*
 * Binds the image-crop fragment layout: it keeps eleven view references, including the custom crop
 * overlay, and one bindable ImgCropVM whose setter the subclass supplies. Every inflate and bind
 * factory ends up in ViewDataBinding with LayoutIds.fragment_img_crop, and the overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.view.ImgCropOverlayView;
import com.brivetia.creatortool.vm.ImgCropVM;

public abstract class FragmentImgCropBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImgCropOverlayView cropOverlayView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivImg0;

  @NonNull
  public final AppCompatImageView ivImg1;

  @NonNull
  public final AppCompatImageView ivImgSwitch;

  @NonNull
  public final AppCompatImageView ivPickImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFirst;

  @NonNull
  public final AppCompatTextView tvLast;

  /**
   * Written only through the subclass's setVm, so setting the field directly would not schedule a
   * rebind; getVm simply returns it.
   */
  @Bindable
  protected ImgCropVM mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, and each view
   * arrives already cast from its bindings array.
   */
  public FragmentImgCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirm, ImgCropOverlayView cropOverlayView,
      AppCompatImageView ivBackground, AppCompatImageView ivImg0, AppCompatImageView ivImg1,
      AppCompatImageView ivImgSwitch, AppCompatImageView ivPickImage, Toolbar toolbar,
      AppCompatTextView tvFirst, AppCompatTextView tvLast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cropOverlayView = cropOverlayView;
    this.ivBackground = ivBackground;
    this.ivImg0 = ivImg0;
    this.ivImg1 = ivImg1;
    this.ivImgSwitch = ivImgSwitch;
    this.ivPickImage = ivPickImage;
    this.toolbar = toolbar;
    this.tvFirst = tvFirst;
    this.tvLast = tvLast;
  }

  /**
   * Implemented by the subclass, which stores the model and is expected to schedule a rebind of
   * the expressions that depend on it.
   */
  public abstract void setVm(@Nullable ImgCropVM Vm);

  @Nullable
  public ImgCropVM getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentImgCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImgCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a tree already inflated from fragment_img_crop instead of inflating a new one.
   */
  public static FragmentImgCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImgCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the concrete binding class for the inflated tree.
    return ViewDataBinding.<FragmentImgCropBinding>inflateInternal(inflater, LayoutIds.fragment_img_crop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentImgCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root parameters are not resolved against a
    // container.
    return ViewDataBinding.<FragmentImgCropBinding>inflateInternal(inflater, LayoutIds.fragment_img_crop, null, false, component);
  }

  @Deprecated
  public static FragmentImgCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_img_crop, because the base bind returns a
    // general ViewDataBinding.
    return (FragmentImgCropBinding)bind(component, view, LayoutIds.fragment_img_crop);
  }
}
