/*
 * Binds the template list layout, whose root is a SmartRefreshLayout holding a RecyclerView.
 * inflate produces the root detached, optionally adds it to a parent, and passes it to bind. bind
 * finds the RecyclerView and reuses the root itself as the refresh layout before calling the
 * private constructor.
 */
package com.brivetia.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivetia.template.TemplateIds;
import com.brivetia.template.TemplateLayouts;

public final class FragmentTemplateListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Found among the root's descendants by id; bind throws instead of ever storing null here.
   */
  @NonNull
  public final RecyclerView rvTemplateList;

  @NonNull
  public final SmartRefreshLayout srlTemplateRefresh;

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the explicit addView below is the only attach; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(TemplateLayouts.fragment_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  private FragmentTemplateListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvTemplateList, @NonNull SmartRefreshLayout srlTemplateRefresh) {
    this.rootView = rootView;
    this.rvTemplateList = rvTemplateList;
    this.srlTemplateRefresh = srlTemplateRefresh;
  }

  @NonNull
  public static FragmentTemplateListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = TemplateIds.rvTemplateList;
      RecyclerView rvTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateList == null) {
        break missingId;
      }

      // Takes the refresh layout from the root instead of looking it up, so srlTemplateRefresh and
      // getRoot return the same object, and only the RecyclerView id can trigger the missing-view
      // error.
      SmartRefreshLayout srlTemplateRefresh = (SmartRefreshLayout) rootView;

      return new FragmentTemplateListBinding((SmartRefreshLayout) rootView, rvTemplateList, srlTemplateRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
