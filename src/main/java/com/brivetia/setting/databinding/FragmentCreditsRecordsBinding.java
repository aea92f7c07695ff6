/*
 * Binds the credits records layout, inflated from LayoutIds.fragment_credits_records, to fifteen
 * typed child views plus its ConstraintLayout root. Both inflate overloads end in bind, so the
 * same checks run whether the caller inflates here or wraps a root it already has. bind walks the
 * ids one by one, building up locals, and calls the private constructor only once the last lookup
 * succeeds. The result holds only references to views owned by the layout; it has no state of its
 * own beyond these final fields.
 */
package com.brivetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivetia.base.ui.weiget.StatusBarView;
import com.brivetia.setting.LayoutIds;
import com.brivetia.setting.ViewIds;

/**
 * 积分记录
 */
public final class FragmentCreditsRecordsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the View given to bind, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Declared as the refresh library's SmartRefreshLayout; bind requires the view under this id to
   * have that type, since assigning the result of the generic lookup to this type throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The records list; nothing in this class sets its adapter or layout manager, so that setup
   * happens outside the binding.
   */
  @NonNull
  public final RecyclerView rvCreditRecordsList;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final AppCompatTextView tvCredit;

  @NonNull
  public final AppCompatTextView tvCreditDate;

  @NonNull
  public final AppCompatTextView tvCreditGive;

  @NonNull
  public final AppCompatTextView tvCreditGiveNum;

  @NonNull
  public final AppCompatTextView tvCreditNum;

  @NonNull
  public final AppCompatTextView tvCreditPurchase;

  @NonNull
  public final AppCompatTextView tvCreditPurchaseDesc;

  @NonNull
  public final AppCompatTextView tvCreditPurchaseNum;

  @NonNull
  public final AppCompatTextView tvCreditSubscribe;

  @NonNull
  public final AppCompatTextView tvCreditSubscribeNum;

  @NonNull
  public final AppCompatTextView tvCreditType;

  /**
   * Takes all fifteen views in the same order bind finds them; private, so every instance has
   * passed the null checks in bind.
   */
  private FragmentCreditsRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCreditRecordsList, @NonNull StatusBarView statusBarView,
      @NonNull AppCompatTextView tvCredit, @NonNull AppCompatTextView tvCreditDate,
      @NonNull AppCompatTextView tvCreditGive, @NonNull AppCompatTextView tvCreditGiveNum,
      @NonNull AppCompatTextView tvCreditNum, @NonNull AppCompatTextView tvCreditPurchase,
      @NonNull AppCompatTextView tvCreditPurchaseDesc,
      @NonNull AppCompatTextView tvCreditPurchaseNum,
      @NonNull AppCompatTextView tvCreditSubscribe,
      @NonNull AppCompatTextView tvCreditSubscribeNum,
      @NonNull AppCompatTextView tvCreditType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvCreditRecordsList = rvCreditRecordsList;
    this.statusBarView = statusBarView;
    this.tvCredit = tvCredit;
    this.tvCreditDate = tvCreditDate;
    this.tvCreditGive = tvCreditGive;
    this.tvCreditGiveNum = tvCreditGiveNum;
    this.tvCreditNum = tvCreditNum;
    this.tvCreditPurchase = tvCreditPurchase;
    this.tvCreditPurchaseDesc = tvCreditPurchaseDesc;
    this.tvCreditPurchaseNum = tvCreditPurchaseNum;
    this.tvCreditSubscribe = tvCreditSubscribe;
    this.tvCreditSubscribeNum = tvCreditSubscribeNum;
    this.tvCreditType = tvCreditType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditsRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditsRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false lets the inflater take layout params from the
    // parent, while the explicit addView below decides attaching; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_credits_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditsRecordsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step writes the id before the lookup, so when a lookup returns null and the block is
      // left, id still holds the id that was not found.
      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: if the layout has ivBack but no view with this id, the lookup returns null, id
      // still equals ViewIds.refreshLayout, and the exception names that resource even if later
      // views such as tvCreditType are missing as well.
      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.rvCreditRecordsList;
      // findChildViewById searches below the given root, so a view nested inside other containers
      // of the layout is still found here.
      RecyclerView rvCreditRecordsList = ViewBindings.findChildViewById(rootView, id);
      if (rvCreditRecordsList == null) {
        break missingId;
      }

      id = ViewIds.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = ViewIds.tvCredit;
      AppCompatTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = ViewIds.tvCreditDate;
      AppCompatTextView tvCreditDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDate == null) {
        break missingId;
      }

      id = ViewIds.tvCreditGive;
      AppCompatTextView tvCreditGive = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditGive == null) {
        break missingId;
      }

      id = ViewIds.tvCreditGiveNum;
      AppCompatTextView tvCreditGiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditGiveNum == null) {
        break missingId;
      }

      id = ViewIds.tvCreditNum;
      AppCompatTextView tvCreditNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNum == null) {
        break missingId;
      }

      id = ViewIds.tvCreditPurchase;
      AppCompatTextView tvCreditPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPurchase == null) {
        break missingId;
      }

      id = ViewIds.tvCreditPurchaseDesc;
      AppCompatTextView tvCreditPurchaseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPurchaseDesc == null) {
        break missingId;
      }

      id = ViewIds.tvCreditPurchaseNum;
      AppCompatTextView tvCreditPurchaseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditPurchaseNum == null) {
        break missingId;
      }

      id = ViewIds.tvCreditSubscribe;
      AppCompatTextView tvCreditSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditSubscribe == null) {
        break missingId;
      }

      id = ViewIds.tvCreditSubscribeNum;
      AppCompatTextView tvCreditSubscribeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditSubscribeNum == null) {
        break missingId;
      }

      id = ViewIds.tvCreditType;
      AppCompatTextView tvCreditType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditType == null) {
        break missingId;
      }

      // Reached only when every one of the fifteen lookups succeeded; the cast to ConstraintLayout
      // throws ClassCastException if the layout's root is some other type.
      return new FragmentCreditsRecordsBinding((ConstraintLayout) rootView, ivBack, refreshLayout,
          rvCreditRecordsList, statusBarView, tvCredit, tvCreditDate, tvCreditGive, tvCreditGiveNum,
          tvCreditNum, tvCreditPurchase, tvCreditPurchaseDesc, tvCreditPurchaseNum,
          tvCreditSubscribe, tvCreditSubscribeNum, tvCreditType);
    }
    // The message carries the resource name of whichever id broke the block, in package:type/entry
    // form, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
