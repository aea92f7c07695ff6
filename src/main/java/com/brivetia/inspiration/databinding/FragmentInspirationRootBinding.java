/*
 * Binds fragment_inspiration_root: a LinearLayout root with a Space, a ShadowLayout, a
 * MagicIndicator and a ViewPager2 below it. inflate builds the tree and passes it to bind, which
 * fetches the four views in the order dialog_ancher, slSubmit, tbTemplateTobIndicator,
 * vp2Inspiration and stops at the first missing one. Only when all four exist does it call the
 * private constructor, and the binding then just holds references without configuring any view.
 */
package com.brivetia.inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;
import com.brivetia.inspiration.LayoutIds;
import com.brivetia.inspiration.ViewIds;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentInspirationRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named dialogAncher, but bind looks it up under the dialog_ancher ID.
   */
  @NonNull
  public final Space dialogAncher;

  @NonNull
  public final ShadowLayout slSubmit;

  @NonNull
  public final MagicIndicator tbTemplateTobIndicator;

  @NonNull
  public final ViewPager2 vp2Inspiration;

  @NonNull
  public static FragmentInspirationRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead, so a true
    // flag with a null parent fails in addView.
    View root = inflater.inflate(LayoutIds.fragment_inspiration_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentInspirationRootBinding(@NonNull LinearLayout rootView,
      @NonNull Space dialogAncher, @NonNull ShadowLayout slSubmit,
      @NonNull MagicIndicator tbTemplateTobIndicator, @NonNull ViewPager2 vp2Inspiration) {
    this.rootView = rootView;
    this.dialogAncher = dialogAncher;
    this.slSubmit = slSubmit;
    this.tbTemplateTobIndicator = tbTemplateTobIndicator;
    this.vp2Inspiration = vp2Inspiration;
  }

  @NonNull
  public static FragmentInspirationRootBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view's identifier; e.g. if slSubmit is
    // absent the message names slSubmit and the two later views are never looked up.
    missingId: {
      id = ViewIds.dialog_ancher;
      Space dialogAncher = ViewBindings.findChildViewById(rootView, id);
      if (dialogAncher == null) {
        break missingId;
      }

      id = ViewIds.slSubmit;
      ShadowLayout slSubmit = ViewBindings.findChildViewById(rootView, id);
      if (slSubmit == null) {
        break missingId;
      }

      id = ViewIds.tbTemplateTobIndicator;
      MagicIndicator tbTemplateTobIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tbTemplateTobIndicator == null) {
        break missingId;
      }

      id = ViewIds.vp2Inspiration;
      ViewPager2 vp2Inspiration = ViewBindings.findChildViewById(rootView, id);
      if (vp2Inspiration == null) {
        break missingId;
      }

      return new FragmentInspirationRootBinding((LinearLayout) rootView, dialogAncher, slSubmit,
          tbTemplateTobIndicator, vp2Inspiration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
