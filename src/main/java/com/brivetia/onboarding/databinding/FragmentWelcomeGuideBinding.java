/*
 * Declares the data-binding class for the welcome guide layout and holds the image view and the
 * ViewPager2 as final fields. Each inflate overload passes the layout ID to
 * ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding's bind. The concrete
 * subclass is therefore picked by the data-binding framework, not by this class. The overloads
 * that take no component fall back to DataBindingUtil's default component.
 */
package com.brivetia.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import resources.LayoutIds;

public abstract class FragmentWelcomeGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icWelcomeAdvance;

  @NonNull
  public final ViewPager2 vp2Welcome;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The views arrive already found by the
   * subclass, which casts them into place.
   */
  public FragmentWelcomeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icWelcomeAdvance, ViewPager2 vp2Welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWelcomeAdvance = icWelcomeAdvance;
    this.vp2Welcome = vp2Welcome;
  }

  @NonNull
  public static FragmentWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeGuideBinding>inflateInternal(inflater, LayoutIds.fragment_welcome_guide, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWelcomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeGuideBinding>inflateInternal(inflater, LayoutIds.fragment_welcome_guide, null, false, component);
  }

  public static FragmentWelcomeGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the fragment_welcome_guide layout through the given component and
    // casts the result to this type.
    return (FragmentWelcomeGuideBinding)bind(component, view, LayoutIds.fragment_welcome_guide);
  }
}
