/*
 * Declares the data-binding class for fragment_pay_result, which holds the layout's views and one
 * bindable PayResultViewModel variable. The bottom privacy strip is held as a
 * BottomPrivacyBinding, so its dividers and links are reached through bottomLayout. setVm is left
 * to a subclass, and getVm reads the protected mVm field. Every inflate and bind overload ends in
 * ViewDataBinding with the fragment_pay_result layout id; those without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.products.LayoutIds;
import com.brivetia.products.vm.PayResultViewModel;

public abstract class FragmentPayResultBinding extends ViewDataBinding {
  /**
   * Its own views, such as tvPrivacyPolicy, are sure to be present because
   * BottomPrivacyBinding.bind throws NullPointerException when any of its five is missing.
   */
  @NonNull
  public final BottomPrivacyBinding bottomLayout;

  @NonNull
  public final AppCompatButton btnRenew;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFrozen;

  @NonNull
  public final RecyclerView rvEquity;

  @NonNull
  public final AppCompatTextView tvDeadlineDate;

  @NonNull
  public final AppCompatTextView tvDeadlineDateLabel;

  @NonNull
  public final AppCompatTextView tvFrozen;

  @NonNull
  public final AppCompatTextView tvPlanType;

  @NonNull
  public final AppCompatTextView tvPoint;

  @NonNull
  public final AppCompatTextView tvPointLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMask;

  @Bindable
  protected PayResultViewModel mVm;

  public FragmentPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomPrivacyBinding bottomLayout, AppCompatButton btnRenew, CardView card,
      AppCompatImageView ivClose, AppCompatImageView ivFrozen, RecyclerView rvEquity,
      AppCompatTextView tvDeadlineDate, AppCompatTextView tvDeadlineDateLabel,
      AppCompatTextView tvFrozen, AppCompatTextView tvPlanType, AppCompatTextView tvPoint,
      AppCompatTextView tvPointLabel, AppCompatTextView tvTitle, View viewMask) {
    // The super call must come first. The view fields assigned after it are final, so a binding
    // never switches to other views once constructed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnRenew = btnRenew;
    this.card = card;
    this.ivClose = ivClose;
    this.ivFrozen = ivFrozen;
    this.rvEquity = rvEquity;
    this.tvDeadlineDate = tvDeadlineDate;
    this.tvDeadlineDateLabel = tvDeadlineDateLabel;
    this.tvFrozen = tvFrozen;
    this.tvPlanType = tvPlanType;
    this.tvPoint = tvPoint;
    this.tvPointLabel = tvPointLabel;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  /**
   * Abstract here. getVm returns only what an implementation has stored in mVm, and returns null
   * before anything is stored.
   */
  public abstract void setVm(@Nullable PayResultViewModel vm);

  @Nullable
  public PayResultViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPayResultBinding>inflateInternal(inflater, LayoutIds.fragment_pay_result, null, false, component);
  }

  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPayResultBinding>inflateInternal(inflater, LayoutIds.fragment_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the "layout/fragment_pay_result_0" tag; otherwise DataBinderMapperImpl
    // throws IllegalArgumentException.
    return (FragmentPayResultBinding)bind(component, view, LayoutIds.fragment_pay_result);
  }
}
