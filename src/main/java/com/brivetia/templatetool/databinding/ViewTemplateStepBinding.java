/*
 * Binds the step template layout, which has the same photo card, tips card, image, progress and
 * empty-state views as the single-photo template plus two step labels and a dash line view, giving
 * callers twelve typed non-null references. inflate attaches the layout to the supplied parent and
 * binds against that parent; bind can also be called on any view that already contains these
 * children. A binding is constructed only once every lookup succeeds; otherwise bind throws with
 * the name of the first missing id.
 */
package com.brivetia.templatetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brivetia.templatetool.LayoutIds;
import com.brivetia.templatetool.ViewIds;
import com.brivetia.templatetool.widget.DashLineView;

public final class ViewTemplateStepBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; after inflate it is the caller's parent rather than a view the
   * layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPhoto;

  @NonNull
  public final CardView cardTips;

  @NonNull
  public final ImageView ivMirror;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final ShapeableImageView ivTipsImg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final DashLineView viewStepLine;

  /**
   * Reachable only from bind, after all twelve child views have been found.
   */
  private ViewTemplateStepBinding(@NonNull View rootView, @NonNull CardView cardPhoto,
      @NonNull CardView cardTips, @NonNull ImageView ivMirror, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivReplace, @NonNull ShapeableImageView ivTipsImg,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvEmpty, @NonNull TextView tvStep1,
      @NonNull TextView tvStep2, @NonNull TextView tvTips, @NonNull DashLineView viewStepLine) {
    this.rootView = rootView;
    this.cardPhoto = cardPhoto;
    this.cardTips = cardTips;
    this.ivMirror = ivMirror;
    this.ivPhoto = ivPhoto;
    this.ivReplace = ivReplace;
    this.ivTipsImg = ivTipsImg;
    this.pbLoading = pbLoading;
    this.tvEmpty = tvEmpty;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTips = tvTips;
    this.viewStepLine = viewStepLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at runtime, since the annotation alone does not stop a null argument; the message
    // names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated children to it, which is why bind is then given
    // parent rather than a separately returned view.
    inflater.inflate(LayoutIds.view_template_step, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTemplateStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the failing id; because the
    // lookups follow a fixed order, a layout missing both tvStep2 and viewStepLine reports
    // tvStep2.
    missingId: {
      id = ViewIds.cardPhoto;
      CardView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = ViewIds.card_tips;
      CardView cardTips = ViewBindings.findChildViewById(rootView, id);
      if (cardTips == null) {
        break missingId;
      }

      id = ViewIds.ivMirror;
      ImageView ivMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivMirror == null) {
        break missingId;
      }

      id = ViewIds.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ViewIds.ivReplace;
      ImageView ivReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = ViewIds.ivTipsImg;
      ShapeableImageView ivTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsImg == null) {
        break missingId;
      }

      id = ViewIds.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The two step labels and the dash line are the views this layout adds beyond the
      // single-photo set, so a layout lacking them fails here after the shared views have already
      // passed.
      id = ViewIds.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = ViewIds.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ViewIds.viewStepLine;
      DashLineView viewStepLine = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLine == null) {
        break missingId;
      }

      return new ViewTemplateStepBinding(rootView, cardPhoto, cardTips, ivMirror, ivPhoto,
          ivReplace, ivTipsImg, pbLoading, tvEmpty, tvStep1, tvStep2, tvTips, viewStepLine);
    }
    // Reached only through a break; getResourceName converts the recorded id into its full name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
