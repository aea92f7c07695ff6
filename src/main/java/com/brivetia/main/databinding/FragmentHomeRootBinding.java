/*
 * Binds the home screen layout, LayoutRes.fragment_home_root, to 27 typed child views under a
 * ConstraintLayout root. These include app bar, collapsing toolbar, refresh, banner, shadow, list,
 * image and text views. inflate creates the tree and passes its root to bind. bind resolves every
 * child by its MainViewIds id, in the same alphabetical order as the fields, and throws on the
 * first absent one. Only after all 27 lookups succeed does it call the private constructor, so
 * callers can use any field without a null check.
 */
package com.brivetia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivetia.base.ui.weiget.round.RoundLinearLayout;
import com.youth.banner.Banner;

import resources.LayoutRes;
import resources.MainViewIds;

public final class FragmentHomeRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared class is enforced by the cast at its assignment in bind. If a view's
   * class changes in the layout, the matching field and lookup types here must change too. This
   * applies to the library types such as AppBarLayout, Banner, ShadowLayout and
   * SmartRefreshLayout.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner brActivity;

  /**
   * The shared cl prefix does not mean a shared type. clRefreshRoot is a CoordinatorLayout, while
   * clRefreshRootContent is a ConstraintLayout.
   */
  @NonNull
  public final CoordinatorLayout clRefreshRoot;

  @NonNull
  public final ConstraintLayout clRefreshRootContent;

  @NonNull
  public final CollapsingToolbarLayout ctlRefreshRoot;

  @NonNull
  public final AppCompatImageView ivIntegral;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivMoreTemplate;

  @NonNull
  public final AppCompatImageView ivReferenceImageGenerate;

  @NonNull
  public final AppCompatImageView ivReferenceTextGenerate;

  @NonNull
  public final AppCompatImageView ivReferenceVideoGenerate;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final RoundLinearLayout rlIntegral;

  @NonNull
  public final RecyclerView rvTemplateList;

  @NonNull
  public final ShadowLayout slActivity;

  @NonNull
  public final ShadowLayout slLevel;

  @NonNull
  public final ShadowLayout slReferenceImageGenerate;

  @NonNull
  public final ShadowLayout slReferenceTextGenerate;

  @NonNull
  public final ShadowLayout slReferenceVideoGenerate;

  @NonNull
  public final SmartRefreshLayout srlRefreshRoot;

  /**
   * The AppCompatTextView fields require that class or a subclass in the layout. The plain
   * TextView fields such as tvIntegral accept any TextView subclass.
   */
  @NonNull
  public final AppCompatTextView tvActivityTitle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvReferenceImageGenerate;

  @NonNull
  public final TextView tvReferenceTextGenerate;

  @NonNull
  public final AppCompatTextView tvReferenceVideoGenerate;

  @NonNull
  public final AppCompatTextView tvTemplateTitle;

  /**
   * Takes the root plus the 27 views in alphabetical field order, the same order bind uses to pass
   * them. Seven parameters are AppCompatImageView, five are ShadowLayout and four are TextView.
   * Swapping two arguments of the same type would still compile but would silently attach a field
   * to the wrong view.
   */
  private FragmentHomeRootBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Banner brActivity, @NonNull CoordinatorLayout clRefreshRoot,
      @NonNull ConstraintLayout clRefreshRootContent,
      @NonNull CollapsingToolbarLayout ctlRefreshRoot, @NonNull AppCompatImageView ivIntegral,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivMoreTemplate,
      @NonNull AppCompatImageView ivReferenceImageGenerate,
      @NonNull AppCompatImageView ivReferenceTextGenerate,
      @NonNull AppCompatImageView ivReferenceVideoGenerate, @NonNull AppCompatImageView ivUser,
      @NonNull RoundLinearLayout rlIntegral, @NonNull RecyclerView rvTemplateList,
      @NonNull ShadowLayout slActivity, @NonNull ShadowLayout slLevel,
      @NonNull ShadowLayout slReferenceImageGenerate,
      @NonNull ShadowLayout slReferenceTextGenerate,
      @NonNull ShadowLayout slReferenceVideoGenerate, @NonNull SmartRefreshLayout srlRefreshRoot,
      @NonNull AppCompatTextView tvActivityTitle, @NonNull TextView tvIntegral,
      @NonNull TextView tvLevel, @NonNull TextView tvReferenceImageGenerate,
      @NonNull TextView tvReferenceTextGenerate,
      @NonNull AppCompatTextView tvReferenceVideoGenerate,
      @NonNull AppCompatTextView tvTemplateTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.brActivity = brActivity;
    this.clRefreshRoot = clRefreshRoot;
    this.clRefreshRootContent = clRefreshRootContent;
    this.ctlRefreshRoot = ctlRefreshRoot;
    this.ivIntegral = ivIntegral;
    this.ivLogo = ivLogo;
    this.ivMoreTemplate = ivMoreTemplate;
    this.ivReferenceImageGenerate = ivReferenceImageGenerate;
    this.ivReferenceTextGenerate = ivReferenceTextGenerate;
    this.ivReferenceVideoGenerate = ivReferenceVideoGenerate;
    this.ivUser = ivUser;
    this.rlIntegral = rlIntegral;
    this.rvTemplateList = rvTemplateList;
    this.slActivity = slActivity;
    this.slLevel = slLevel;
    this.slReferenceImageGenerate = slReferenceImageGenerate;
    this.slReferenceTextGenerate = slReferenceTextGenerate;
    this.slReferenceVideoGenerate = slReferenceVideoGenerate;
    this.srlRefreshRoot = srlRefreshRoot;
    this.tvActivityTitle = tvActivityTitle;
    this.tvIntegral = tvIntegral;
    this.tvLevel = tvLevel;
    this.tvReferenceImageGenerate = tvReferenceImageGenerate;
    this.tvReferenceTextGenerate = tvReferenceTextGenerate;
    this.tvReferenceVideoGenerate = tvReferenceVideoGenerate;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view bind received. When attachToParent was true, it is the one already
    // added to parent.
    return rootView;
  }

  @NonNull
  public static FragmentHomeRootBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not parent, reaches bind. Passing parent
    // still gives the root layout params. parent must be non-null when attachToParent is true, or
    // addView throws.
    final View _root = inflater.inflate(LayoutRes.fragment_home_root, parent, false);
    if (attachToParent) {
      parent.addView(_root);
    }
    return bind(_root);
  }

  @NonNull
  public static FragmentHomeRootBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after any break it names the view that was not found.
    int id;
    // The lookup order decides which id is reported when several views are absent. For example, if
    // both appBar and tvTemplateTitle are absent, only appBar's id appears in the message.
    missingId: {
      id = MainViewIds.appBar;
      // The target type is inferred from the variable, so the class check happens here. A view
      // with this id that is not an AppBarLayout throws ClassCastException rather than breaking.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = MainViewIds.brActivity;
      Banner brActivity = ViewBindings.findChildViewById(rootView, id);
      if (brActivity == null) {
        break missingId;
      }

      id = MainViewIds.clRefreshRoot;
      CoordinatorLayout clRefreshRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshRoot == null) {
        break missingId;
      }

      id = MainViewIds.clRefreshRootContent;
      // Searched from rootView, not from clRefreshRoot. Each lookup depends only on the view lying
      // somewhere below the root, not on how deeply it is nested.
      ConstraintLayout clRefreshRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshRootContent == null) {
        break missingId;
      }

      id = MainViewIds.ctlRefreshRoot;
      CollapsingToolbarLayout ctlRefreshRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctlRefreshRoot == null) {
        break missingId;
      }

      id = MainViewIds.ivIntegral;
      AppCompatImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = MainViewIds.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = MainViewIds.ivMoreTemplate;
      AppCompatImageView ivMoreTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTemplate == null) {
        break missingId;
      }

      id = MainViewIds.ivReferenceImageGenerate;
      AppCompatImageView ivReferenceImageGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceImageGenerate == null) {
        break missingId;
      }

      id = MainViewIds.ivReferenceTextGenerate;
      AppCompatImageView ivReferenceTextGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceTextGenerate == null) {
        break missingId;
      }

      id = MainViewIds.ivReferenceVideoGenerate;
      AppCompatImageView ivReferenceVideoGenerate = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceVideoGenerate == null) {
        break missingId;
      }

      id = MainViewIds.ivUser;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = MainViewIds.rlIntegral;
      RoundLinearLayout rlIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegral == null) {
        break missingId;
      }

      id = MainViewIds.rvTemplateList;
      // bind only locates the RecyclerView. Nothing here sets its adapter or layout manager.
      RecyclerView rvTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateList == null) {
        break missingId;
      }

      id = MainViewIds.slActivity;
      ShadowLayout slActivity = ViewBindings.findChildViewById(rootView, id);
      if (slActivity == null) {
        break missingId;
      }

      id = MainViewIds.slLevel;
      ShadowLayout slLevel = ViewBindings.findChildViewById(rootView, id);
      if (slLevel == null) {
        break missingId;
      }

      id = MainViewIds.slReferenceImageGenerate;
      ShadowLayout slReferenceImageGenerate = ViewBindings.findChildViewById(rootView, id);
      if (slReferenceImageGenerate == null) {
        break missingId;
      }

      id = MainViewIds.slReferenceTextGenerate;
      ShadowLayout slReferenceTextGenerate = ViewBindings.findChildViewById(rootView, id);
      if (slReferenceTextGenerate == null) {
        break missingId;
      }

      id = MainViewIds.slReferenceVideoGenerate;
      ShadowLayout slReferenceVideoGenerate = ViewBindings.findChildViewById(rootView, id);
      if (slReferenceVideoGenerate == null) {
        break missingId;
      }

      id = MainViewIds.srlRefreshRoot;
      // Located like any other view. No refresh listener or state is configured here.
      SmartRefreshLayout srlRefreshRoot = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshRoot == null) {
        break missingId;
      }

      id = MainViewIds.tvActivityTitle;
      AppCompatTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = MainViewIds.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = MainViewIds.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = MainViewIds.tvReferenceImageGenerate;
      TextView tvReferenceImageGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceImageGenerate == null) {
        break missingId;
      }

      id = MainViewIds.tvReferenceTextGenerate;
      TextView tvReferenceTextGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceTextGenerate == null) {
        break missingId;
      }

      id = MainViewIds.tvReferenceVideoGenerate;
      AppCompatTextView tvReferenceVideoGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceVideoGenerate == null) {
        break missingId;
      }

      id = MainViewIds.tvTemplateTitle;
      AppCompatTextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException even though all
      // 27 lookups succeeded. The arguments must stay in the constructor's parameter order.
      return new FragmentHomeRootBinding((ConstraintLayout) rootView, appBar, brActivity,
          clRefreshRoot, clRefreshRootContent, ctlRefreshRoot, ivIntegral, ivLogo, ivMoreTemplate,
          ivReferenceImageGenerate, ivReferenceTextGenerate, ivReferenceVideoGenerate, ivUser,
          rlIntegral, rvTemplateList, slActivity, slLevel, slReferenceImageGenerate,
          slReferenceTextGenerate, slReferenceVideoGenerate, srlRefreshRoot, tvActivityTitle,
          tvIntegral, tvLevel, tvReferenceImageGenerate, tvReferenceTextGenerate,
          tvReferenceVideoGenerate, tvTemplateTitle);
    }
    // id still holds the failing lookup's value. For example, if tvLevel is absent, it holds
    // MainViewIds.tvLevel, and the message ends with that id's package:type/entry name.
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
