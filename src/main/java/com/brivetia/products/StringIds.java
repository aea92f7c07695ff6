/*
 * Names five string resource ids from R.string in one place. Each static field takes its value
 * from the module's R class when StringIds is first loaded.
 */
package com.brivetia.products;

public abstract class StringIds {

    public static int p_btn_agree = com.brivetia.products.R.string.p_btn_agree;
    public static int p_pay_privacy_content1 = com.brivetia.products.R.string.p_pay_privacy_content1;
    public static int p_pay_privacy_content2 = com.brivetia.products.R.string.p_pay_privacy_content2;
    public static int p_pay_privacy_content3 = com.brivetia.products.R.string.p_pay_privacy_content3;
    public static int p_pay_privacy_title = com.brivetia.products.R.string.p_pay_privacy_title;

}
