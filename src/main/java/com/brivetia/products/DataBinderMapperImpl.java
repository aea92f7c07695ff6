/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks
 * the root view's tag against the one string expected for that layout before it constructs the
 * binding. getLayoutId goes the other way, from a tag string back to the resource id, and
 * convertBrIdToString names a bindable-property id. All lookup tables are filled once in static
 * initializers and are only read afterwards.
 */
package com.brivetia.products;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivetia.products.databinding.DialogPayPrivacyListBindingImpl;
import com.brivetia.products.databinding.FragmentPayResultBindingImpl;
import com.brivetia.products.databinding.FragmentProductsBindingImpl;
import com.brivetia.products.databinding.FragmentProductsListBindingImpl;
import com.brivetia.products.databinding.ItemEquityBindingImpl;
import com.brivetia.products.databinding.ItemProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_DIALOGPAYPRIVACYLIST = 1;

  private static final int LAYOUT_FRAGMENTPAYRESULT = 2;

  private static final int LAYOUT_FRAGMENTPRODUCTS = 3;

  private static final int LAYOUT_FRAGMENTPRODUCTSLIST = 4;

  private static final int LAYOUT_ITEMEQUITY = 5;

  private static final int LAYOUT_ITEMPRODUCT = 6;

  /**
   * Keyed by layout resource id and holding the internal numbers above, with one entry per
   * data-binding layout. bottom_privacy from LayoutIds is not in it, so getDataBinder returns null
   * for that layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_pay_privacy_list, LAYOUT_DIALOGPAYPRIVACYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_pay_result, LAYOUT_FRAGMENTPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_products_list, LAYOUT_FRAGMENTPRODUCTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_equity, LAYOUT_ITEMEQUITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_product, LAYOUT_ITEMPRODUCT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, layoutId LayoutIds.item_product gives 6, which selects the LAYOUT_ITEMPRODUCT
    // case. Any other resource id gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view from a known layout that has no tag fails here with a RuntimeException instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPAYPRIVACYLIST: {
          // Each case accepts only its own exact tag string. A view with any other tag throws
          // IllegalArgumentException, and the message includes the tag it received.
          if("layout/dialog_pay_privacy_list_0".equals(tag)) {
            return new DialogPayPrivacyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_privacy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYRESULT: {
          if("layout/fragment_pay_result_0".equals(tag)) {
            return new FragmentPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTS: {
          if("layout/fragment_products_0".equals(tag)) {
            return new FragmentProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTSLIST: {
          if("layout/fragment_products_list_0".equals(tag)) {
            return new FragmentProductsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEQUITY: {
          if("layout/item_equity_0".equals(tag)) {
            return new ItemEquityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Every call builds a new list and four new mapper instances; the capacity of 4 matches the
    // number added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brivetia.base.ui.DataBinderMapperImpl());
    result.add(new com.brivetia.shared.resource.DataBinderMapperImpl());
    result.add(new com.brivetia.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0. A known tag such as "layout/item_equity_0" yields
    // LayoutIds.item_equity.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 6, because SparseArray.get gives null when the key is
    // absent.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public abstract static class InnerBrLookup {
    /**
     * Ids 1 to 6 name the bindable properties in alphabetical order, after the "_all" entry at 0.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "isChina");
      sKeys.put(3, "product");
      sKeys.put(4, "showLimitedOffer");
      sKeys.put(5, "title");
      sKeys.put(6, "vm");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder: each tag accepted there maps back to the
     * layout resource id it was checked against.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/dialog_pay_privacy_list_0", LayoutIds.dialog_pay_privacy_list);
      sKeys.put("layout/fragment_pay_result_0", LayoutIds.fragment_pay_result);
      sKeys.put("layout/fragment_products_0", LayoutIds.fragment_products);
      sKeys.put("layout/fragment_products_list_0", LayoutIds.fragment_products_list);
      sKeys.put("layout/item_equity_0", LayoutIds.item_equity);
      sKeys.put("layout/item_product_0", LayoutIds.item_product);
    }
  }
}
