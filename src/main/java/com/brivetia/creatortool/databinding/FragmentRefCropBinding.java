/*
 * Gives the reference-image crop screen typed access to the seven views of fragment_ref_crop. The
 * static inflate and bind methods create an instance, and the constructor stores the views it is
 * given in final fields. The layout has no bindable variables and so no setters, which means
 * anything these views show is set on them directly, for example the frame of cropOverlayView.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.view.CropOverlayView;

/**
 * Binding of fragment_ref_crop, the reference-image crop screen: its views, no variables.
 */
public abstract class FragmentRefCropBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CropOverlayView cropOverlayView;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivPickImage;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount counts the observed slots. The views arrive in the order a subclass casts
   * them from its bindings array, so this parameter order must match that array.
   */
  protected FragmentRefCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirm, CropOverlayView cropOverlayView,
      AppCompatImageView ivBackground, AppCompatImageView ivPickImage, RecyclerView rvImg,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cropOverlayView = cropOverlayView;
    this.ivBackground = ivBackground;
    this.ivPickImage = ivPickImage;
    this.rvImg = rvImg;
    this.toolbar = toolbar;
  }

  /**
   * Unless attachToRoot is true, the parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentRefCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentRefCropBinding>inflateInternal(inflater, LayoutIds.fragment_ref_crop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRefCropBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRefCropBinding>inflateInternal(inflater, LayoutIds.fragment_ref_crop, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_ref_crop rather than inflating a new one.
   */
  public static FragmentRefCropBinding bind(@NonNull View view) {
    return (FragmentRefCropBinding) bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.fragment_ref_crop);
  }
}
