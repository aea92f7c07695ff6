/*
 * Resolves data-binding lookups for this module: layouts to bindings, view tags to layout ids and
 * binding-variable ids to names, and lists the module mappers it depends on. Both getDataBinder
 * overloads share one translate-then-check-tag flow, while the other lookups read the static
 * tables in BrStringMap and LayoutIdMap.
 */
package com.brivetia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and this lookup has no entries, so an id
    // such as 42 becomes 0, the check fails and null is returned.
    layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (layoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0) {
      layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if (layoutId > 0) {
        // Only the first view's tag is checked; a null or empty array skips the lookup and returns
        // null.
        final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }

    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds new instances on each call: the base adapters mapper first, then one per module
    // package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brivetia.base.ui.DataBinderMapperImpl());
    result.add(new com.brivetia.creatortool.DataBinderMapperImpl());
    result.add(new com.brivetia.navcomponent.DataBinderMapperImpl());
    result.add(new com.brivetia.onboarding.DataBinderMapperImpl());
    result.add(new com.brivetia.products.DataBinderMapperImpl());
    result.add(new com.brivetia.shared.resource.DataBinderMapperImpl());
    result.add(new com.brivetia.upgrade.DataBinderMapperImpl());
    result.add(new com.brivetia.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for any id outside 0 to 19, so an unknown id yields null rather
    // than an exception.
    return (String) BrStringMap.brStrings.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from LayoutIdMap both give 0, which callers read as no known
    // layout.
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = (Integer) LayoutIdMap.layoutIds.get(tag);
      return layoutId == null ? 0 : layoutId;
    }
  }

  public abstract static class BrStringMap {
    /**
     * Keys are binding-variable ids; 0 is the _all entry, and the initial capacity of 20 fits the
     * ids 0 to 19.
     */
    public static final SparseArray brStrings = new SparseArray(20);

    static {
      brStrings.put(0, "_all");
      brStrings.put(1, "bean");
      brStrings.put(2, "checked");
      brStrings.put(3, "creation");
      brStrings.put(4, "isChina");
      brStrings.put(5, "onUpgradeMembershipListener");
      brStrings.put(6, "pickImg");
      brStrings.put(7, "product");
      brStrings.put(8, "resolution");
      brStrings.put(9, "sampleCount");
      brStrings.put(10, "selected");
      brStrings.put(11, "shareVM");
      brStrings.put(12, "showLimitedOffer");
      brStrings.put(13, "state");
      brStrings.put(14, "task");
      brStrings.put(15, "timeLeft");
      brStrings.put(16, "title");
      brStrings.put(17, "type");
      brStrings.put(18, "vip");
      brStrings.put(19, "vm");
    }
  }

  public abstract static class LayoutIdMap {
    public static final HashMap layoutIds = new HashMap(0);
  }
}
