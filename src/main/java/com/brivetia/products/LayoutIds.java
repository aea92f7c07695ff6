/*
 * Gives the module's layout resource ids short names for the binding classes and
 * DataBinderMapperImpl to read. Each field copies its R.layout value when the class is first
 * loaded, and none of the fields is final.
 */
package com.brivetia.products;

public abstract class LayoutIds {

    public static int bottom_privacy = com.brivetia.products.R.layout.bottom_privacy;
    public static int dialog_pay_privacy_list = com.brivetia.products.R.layout.dialog_pay_privacy_list;
    public static int fragment_pay_result = com.brivetia.products.R.layout.fragment_pay_result;
    public static int fragment_products = com.brivetia.products.R.layout.fragment_products;
    public static int fragment_products_list = com.brivetia.products.R.layout.fragment_products_list;
    public static int item_equity = com.brivetia.products.R.layout.item_equity;
    public static int item_product = com.brivetia.products.R.layout.item_product;

}
