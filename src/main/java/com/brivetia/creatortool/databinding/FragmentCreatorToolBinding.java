/*
 * Binds the creator-tool fragment layout: it holds thirteen view references and two bindable
 * view-model variables, whose setters a subclass must implement. Every static inflate and bind
 * factory ends up in ViewDataBinding with the layout id LayoutIds.fragment_creator_tool. The
 * overloads without a component argument pass DataBindingUtil's default component, so most callers
 * only choose between inflating a new tree and wrapping an existing one.
 */
package com.brivetia.creatortool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivetia.creatortool.LayoutIds;
import com.brivetia.creatortool.vm.CreatorToolSharedVM;
import com.brivetia.creatortool.vm.CreatorToolVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentCreatorToolBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatToggleButton cbProcessing;

  @NonNull
  public final CoordinatorLayout clBody;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View mask;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvModelName;

  @NonNull
  public final AppCompatTextView tvProcessingNum;

  @NonNull
  public final View vHeadLine;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * Holds the shared view model for the layout's expressions; only the subclass setter writes it,
   * and getShareVM returns it without any dirty tracking of its own.
   */
  @Bindable
  protected CreatorToolSharedVM mShareVM;

  /**
   * Holds the fragment's own view model; like mShareVM it is written only through the abstract
   * setter, so assigning the field directly would skip the rebind.
   */
  @Bindable
  protected CreatorToolVM mVm;

  /**
   * The views arrive already cast from the subclass's bindings array, and _localFieldCount tells
   * the base class how many observable slots the subclass will register (the implementation passes
   * 3).
   */
  public FragmentCreatorToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatToggleButton cbProcessing, CoordinatorLayout clBody,
      ConstraintLayout clBottomSheet, ConstraintLayout clRoot, MagicIndicator magicIndicator,
      View mask, SmartRefreshLayout refresh, RecyclerView rvTasks, Toolbar toolbar,
      AppCompatTextView tvModelName, AppCompatTextView tvProcessingNum, View vHeadLine,
      ViewPager2 vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbProcessing = cbProcessing;
    this.clBody = clBody;
    this.clBottomSheet = clBottomSheet;
    this.clRoot = clRoot;
    this.magicIndicator = magicIndicator;
    this.mask = mask;
    this.refresh = refresh;
    this.rvTasks = rvTasks;
    this.toolbar = toolbar;
    this.tvModelName = tvModelName;
    this.tvProcessingNum = tvProcessingNum;
    this.vHeadLine = vHeadLine;
    this.vpContainer = vpContainer;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so a null argument
   * is allowed and clears the bound text and visibility on the next pass.
   */
  public abstract void setShareVM(@Nullable CreatorToolSharedVM ShareVM);

  @Nullable
  public CreatorToolSharedVM getShareVM() {
    return mShareVM;
  }

  public abstract void setVm(@Nullable CreatorToolVM Vm);

  @Nullable
  public CreatorToolVM getVm() {
    return mVm;
  }

  /**
   * Uses attachToRoot as LayoutInflater does: when it is false, root supplies only layout
   * parameters and the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentCreatorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentCreatorToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCreatorToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreatorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so ViewDataBinding can create the matching concrete binding for the
    // inflated tree.
    return ViewDataBinding.<FragmentCreatorToolBinding>inflateInternal(inflater, LayoutIds.fragment_creator_tool, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreatorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreatorToolBinding>inflateInternal(inflater, LayoutIds.fragment_creator_tool, null, false, component);
  }

  @Deprecated
  public static FragmentCreatorToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast relies on the view having come
    // from fragment_creator_tool.
    return (FragmentCreatorToolBinding)bind(component, view, LayoutIds.fragment_creator_tool);
  }
}
