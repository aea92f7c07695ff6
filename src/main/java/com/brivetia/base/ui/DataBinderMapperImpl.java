/*
 * Maps data-binding layouts and binding-resource ids to names for this module. Its own layout
 * table is created empty and never filled here, so its binder lookups produce nothing, and actual
 * binders come from the mappers that collectDependencies returns. The nested lookup classes hold
 * the name tables that convertBrIdToString and getLayoutId read.
 */
package com.brivetia.base.ui;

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
    // check if layoutId is a valid value
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
        return null;
    }
    // check if the corresponding view was tagged
    if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
    } else {
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // for a non-empty array and a valid layoutId, the first view must be tagged
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    // Every call that does not throw returns null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The framework's base-adapters mapper comes first, then the two module mappers; the initial
    // capacity matches the three entries.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brivetia.shared.resource.DataBinderMapperImpl());
    result.add(new com.brivetia.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id, and that null
    // is returned as is.
    String tmpVal = (String) BrIdLookup.brNamesById.get(id);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdLookup.layoutIdsByName.get(tag);
    // A tag with no entry yields 0, the same result as a null tag; while the map stays empty, that
    // holds for every tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static abstract class LayoutIdLookup {
    public static final HashMap layoutIdsByName = new HashMap(0);
  }

  public static abstract class BrIdLookup {
    public static final SparseArray brNamesById;

    static {
      brNamesById = new SparseArray(1);
      brNamesById.put(0, "_all");
    }
  }
}
