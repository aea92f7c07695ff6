/*
 * Binds the template root layout, a LinearLayout root with five child views located by id. inflate
 * feeds the detached root into bind. bind checks the children in a fixed order and reuses the root
 * as llTemplateRoot. It throws on the first id that is absent, so a constructed instance has every
 * field set.
 */
package com.brivetia.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivetia.template.TemplateIds;
import com.brivetia.template.TemplateLayouts;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTemplateRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout, so the view carrying this id in the layout must be one; the
   * generic lookup result is cast on assignment and a different view type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout flTemplateContent;

  /**
   * Same object as the root returned by getRoot, since bind assigns the root here rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout llTemplateRoot;

  @NonNull
  public final LinearLayout llTemplateTitle;

  @NonNull
  public final MagicIndicator tbTemplateTobIndicator;

  @NonNull
  public final TextView tvTemplateTitle;

  @NonNull
  public final ViewPager2 vp2Template;

  @NonNull
  public static FragmentTemplateRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets parent-derived layout params; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(TemplateLayouts.fragment_template_root, parent, false);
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

  private FragmentTemplateRootBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flTemplateContent, @NonNull LinearLayout llTemplateRoot,
      @NonNull LinearLayout llTemplateTitle, @NonNull MagicIndicator tbTemplateTobIndicator,
      @NonNull TextView tvTemplateTitle, @NonNull ViewPager2 vp2Template) {
    this.rootView = rootView;
    this.flTemplateContent = flTemplateContent;
    this.llTemplateRoot = llTemplateRoot;
    this.llTemplateTitle = llTemplateTitle;
    this.tbTemplateTobIndicator = tbTemplateTobIndicator;
    this.tvTemplateTitle = tvTemplateTitle;
    this.vp2Template = vp2Template;
  }

  @NonNull
  public static FragmentTemplateRootBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if both this id and the title id are missing, the error names this
      // resource and not the title one.
      id = TemplateIds.flTemplateContent;
      LinearLayout flTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (flTemplateContent == null) {
        break missingId;
      }

      // Needs no lookup, so it sits between the checks without changing which id a failure
      // reports.
      LinearLayout llTemplateRoot = (LinearLayout) rootView;

      id = TemplateIds.llTemplateTitle;
      LinearLayout llTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTemplateTitle == null) {
        break missingId;
      }

      id = TemplateIds.tbTemplateTobIndicator;
      MagicIndicator tbTemplateTobIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tbTemplateTobIndicator == null) {
        break missingId;
      }

      id = TemplateIds.tvTemplateTitle;
      TextView tvTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateTitle == null) {
        break missingId;
      }

      id = TemplateIds.vp2Template;
      ViewPager2 vp2Template = ViewBindings.findChildViewById(rootView, id);
      if (vp2Template == null) {
        break missingId;
      }

      return new FragmentTemplateRootBinding((LinearLayout) rootView, flTemplateContent,
          llTemplateRoot, llTemplateTitle, tbTemplateTobIndicator, tvTemplateTitle, vp2Template);
    }
    // Reached only through a break, when id still holds the value whose lookup returned null;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
