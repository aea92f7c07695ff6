/*
 * Binds the fragment_mine_root layout, a SmartRefreshLayout root wrapping an app bar, text and
 * image views, tabs and a ViewPager2, to twenty public view fields. Both inflate overloads hand
 * the new tree to bind. bind resolves nineteen children by ID in field order and throws on the
 * first one absent. The twentieth, the refresh layout, is taken from the root rather than looked
 * up. The private constructor runs only after every lookup succeeds, so callers get either a fully
 * populated binding or an exception.
 */
package com.brivetia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivetia.base.ui.view.AvatarView;
import com.brivetia.base.ui.view.GradientTextView;
import com.brivetia.mine.MineLayoutIds;
import com.brivetia.mine.MineViewIds;

public final class FragmentMineRootBinding implements ViewBinding {
  /**
   * getRoot returns this, and bind stores the same object in swipeRefresh, so both names refer to
   * one view.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * AvatarView is a project view type. The lookup casts to it, so the view under this ID must be
   * an AvatarView or a subclass.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout clMineVipPremium;

  /**
   * Filled from the collapsing_toolbar_layout ID, so the field name and the ID differ in form.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivMineUserVipType;

  /**
   * Filled from the mine_root_conf_button ID.
   */
  @NonNull
  public final ImageView mineRootConfButton;

  @NonNull
  public final FrameLayout personalSignatureContainer;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ShadowLayout shadowLayoutVipRenewal;

  /**
   * Not looked up by ID. bind assigns the root itself, because findChildViewById searches only
   * below the root and could not return it.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx.appcompat Toolbar, not the framework android.widget.Toolbar, and the view
   * under this ID must match the imported type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMineUserId;

  @NonNull
  public final TextView tvMineUserName;

  @NonNull
  public final TextView tvMineUserPersonalSignature;

  /**
   * Declared as GradientTextView, so the view carrying this ID must be that type.
   * findChildViewById returns a generic type, and a mismatch surfaces as ClassCastException inside
   * bind.
   */
  @NonNull
  public final GradientTextView tvMineUserVipIntegral;

  @NonNull
  public final GradientTextView tvMineUserVipIntegralUnit;

  @NonNull
  public final TextView tvMineUserVipRenewal;

  @NonNull
  public final TextView tvMineUserVipValidity;

  @NonNull
  public final ViewPager2 vp2MineViewPager;

  @NonNull
  public static FragmentMineRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. A true attachToParent adds the root in the
    // next step, so it needs a non-null parent.
    View root = inflater.inflate(MineLayoutIds.fragment_mine_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returning the SmartRefreshLayout type lets callers use refresh methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so a binding can only be obtained through bind. Its 21 arguments are positional and
   * many share a type, so a swapped pair of TextViews or ShadowLayouts would still compile. When
   * adding a view, keep this parameter list and bind's call in the same order.
   */
  private FragmentMineRootBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout clMineVipPremium,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView ivMineUserVipType, @NonNull ImageView mineRootConfButton,
      @NonNull FrameLayout personalSignatureContainer, @NonNull ShadowLayout shadowLayout,
      @NonNull ShadowLayout shadowLayoutVipRenewal, @NonNull SmartRefreshLayout swipeRefresh,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvMineUserId,
      @NonNull TextView tvMineUserName, @NonNull TextView tvMineUserPersonalSignature,
      @NonNull GradientTextView tvMineUserVipIntegral,
      @NonNull GradientTextView tvMineUserVipIntegralUnit,
      @NonNull TextView tvMineUserVipRenewal, @NonNull TextView tvMineUserVipValidity,
      @NonNull ViewPager2 vp2MineViewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatar = avatar;
    this.clMineVipPremium = clMineVipPremium;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivMineUserVipType = ivMineUserVipType;
    this.mineRootConfButton = mineRootConfButton;
    this.personalSignatureContainer = personalSignatureContainer;
    this.shadowLayout = shadowLayout;
    this.shadowLayoutVipRenewal = shadowLayoutVipRenewal;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvMineUserId = tvMineUserId;
    this.tvMineUserName = tvMineUserName;
    this.tvMineUserPersonalSignature = tvMineUserPersonalSignature;
    this.tvMineUserVipIntegral = tvMineUserVipIntegral;
    this.tvMineUserVipIntegralUnit = tvMineUserVipIntegralUnit;
    this.tvMineUserVipRenewal = tvMineUserVipRenewal;
    this.tvMineUserVipValidity = tvMineUserVipValidity;
    this.vp2MineViewPager = vp2MineViewPager;
  }

  /**
   * Every lookup follows one pattern: set id, search the root's descendants, and on a miss throw
   * NullPointerException with the resource name. Because the checks run in field order, the first
   * missing view wins. If both toolbar and tvMineUserName are absent, the message names toolbar
   * and nothing after it is searched. The local id is reassigned before each search, so the error
   * reports the ID that just failed.
   */
  @NonNull
  public static FragmentMineRootBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    id = MineViewIds.appbar;
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      // getResourceName resolves the integer to its package:type/name string. If the ID is unknown
      // to the root's resources, it throws Resources.NotFoundException instead.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.avatar;
    AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.clMineVipPremium;
    ConstraintLayout clMineVipPremium = ViewBindings.findChildViewById(rootView, id);
    if (clMineVipPremium == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.collapsing_toolbar_layout;
    CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
    if (collapsingToolbarLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.ivMineUserVipType;
    ImageView ivMineUserVipType = ViewBindings.findChildViewById(rootView, id);
    if (ivMineUserVipType == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.mine_root_conf_button;
    ImageView mineRootConfButton = ViewBindings.findChildViewById(rootView, id);
    if (mineRootConfButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.personalSignatureContainer;
    FrameLayout personalSignatureContainer = ViewBindings.findChildViewById(rootView, id);
    if (personalSignatureContainer == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This ShadowLayout and shadowLayoutVipRenewal are separate views with separate IDs. Swapping
    // the two ID constants would compile but bind each field to the other's view.
    id = MineViewIds.shadowLayout;
    ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
    if (shadowLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.shadowLayoutVipRenewal;
    ShadowLayout shadowLayoutVipRenewal = ViewBindings.findChildViewById(rootView, id);
    if (shadowLayoutVipRenewal == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root view itself is the swipe-refresh layout
    SmartRefreshLayout swipeRefresh = (SmartRefreshLayout) rootView;
    // Lookups resume after the root was taken as swipeRefresh, so no missing-ID error can come
    // from the refresh layout. A wrong root type fails at that cast instead, with
    // ClassCastException.
    id = MineViewIds.tabLayout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.tvMineUserId;
    TextView tvMineUserId = ViewBindings.findChildViewById(rootView, id);
    if (tvMineUserId == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.tvMineUserName;
    TextView tvMineUserName = ViewBindings.findChildViewById(rootView, id);
    if (tvMineUserName == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.tvMineUserPersonalSignature;
    TextView tvMineUserPersonalSignature = ViewBindings.findChildViewById(rootView, id);
    if (tvMineUserPersonalSignature == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.tvMineUserVipIntegral;
    GradientTextView tvMineUserVipIntegral = ViewBindings.findChildViewById(rootView, id);
    if (tvMineUserVipIntegral == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.tvMineUserVipIntegralUnit;
    GradientTextView tvMineUserVipIntegralUnit = ViewBindings.findChildViewById(rootView, id);
    if (tvMineUserVipIntegralUnit == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.tvMineUserVipRenewal;
    TextView tvMineUserVipRenewal = ViewBindings.findChildViewById(rootView, id);
    if (tvMineUserVipRenewal == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = MineViewIds.tvMineUserVipValidity;
    TextView tvMineUserVipValidity = ViewBindings.findChildViewById(rootView, id);
    if (tvMineUserVipValidity == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This is the last lookup; after it, all nineteen ID-based children are known to exist.
    id = MineViewIds.vp2MineViewPager;
    ViewPager2 vp2MineViewPager = ViewBindings.findChildViewById(rootView, id);
    if (vp2MineViewPager == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is passed twice: once as rootView and once, through swipeRefresh, as its own field.
    // The arguments must follow the constructor's parameter order exactly.
    return new FragmentMineRootBinding((SmartRefreshLayout) rootView, appbar, avatar,
        clMineVipPremium, collapsingToolbarLayout, ivMineUserVipType, mineRootConfButton,
        personalSignatureContainer, shadowLayout, shadowLayoutVipRenewal, swipeRefresh, tabLayout,
        toolbar, tvMineUserId, tvMineUserName, tvMineUserPersonalSignature, tvMineUserVipIntegral,
        tvMineUserVipIntegralUnit, tvMineUserVipRenewal, tvMineUserVipValidity, vp2MineViewPager);
  }
}
