/*
 * Collects the view ids of the module's layouts under plain field names, copied from R.id when the
 * class loads. BottomPrivacyBinding.bind looks up views by these ids.
 * DialogPayPrivacyListBindingImpl uses them as the keys of its sViewsWithIds table. Both read the
 * values at run time instead of as compile-time constants.
 */
package com.brivetia.products;

public abstract class ViewIds {

    /**
     * The fields are static but not final, so they are not inlined into the classes that read
     * them. Each use reads the value taken from R.id at load time.
     */
    public static int bottom_layout = com.brivetia.products.R.id.bottom_layout;
    public static int btnAgree = com.brivetia.products.R.id.btnAgree;
    public static int btnCancel = com.brivetia.products.R.id.btnCancel;
    public static int btnRenew = com.brivetia.products.R.id.btnRenew;
    public static int btnVerify = com.brivetia.products.R.id.btnVerify;
    public static int card = com.brivetia.products.R.id.card;
    public static int cbPayPrivacy = com.brivetia.products.R.id.cbPayPrivacy;
    /**
     * d1 and d2 are the two dividers that BottomPrivacyBinding.bind requires. If either id is
     * absent from the bound view, bind throws.
     */
    public static int d1 = com.brivetia.products.R.id.d1;
    public static int d2 = com.brivetia.products.R.id.d2;
    public static int fm = com.brivetia.products.R.id.fm;
    public static int ivBg = com.brivetia.products.R.id.ivBg;
    public static int ivCheck = com.brivetia.products.R.id.ivCheck;
    public static int ivClose = com.brivetia.products.R.id.ivClose;
    public static int ivFrozen = com.brivetia.products.R.id.ivFrozen;
    public static int ivIcon = com.brivetia.products.R.id.ivIcon;
    public static int nsv = com.brivetia.products.R.id.nsv;
    public static int rvEquity = com.brivetia.products.R.id.rvEquity;
    public static int rvProducts = com.brivetia.products.R.id.rvProducts;
    public static int tvContent = com.brivetia.products.R.id.tvContent;
    public static int tvDeadlineDate = com.brivetia.products.R.id.tvDeadlineDate;
    public static int tvDeadlineDateLabel = com.brivetia.products.R.id.tvDeadlineDateLabel;
    public static int tvEquity = com.brivetia.products.R.id.tvEquity;
    public static int tvFrozen = com.brivetia.products.R.id.tvFrozen;
    public static int tvLearMore = com.brivetia.products.R.id.tvLearMore;
    public static int tvLimitedTimeOffer = com.brivetia.products.R.id.tvLimitedTimeOffer;
    public static int tvPaidServiceAgreement = com.brivetia.products.R.id.tvPaidServiceAgreement;
    public static int tvPeriod = com.brivetia.products.R.id.tvPeriod;
    public static int tvPlanType = com.brivetia.products.R.id.tvPlanType;
    public static int tvPoint = com.brivetia.products.R.id.tvPoint;
    public static int tvPointLabel = com.brivetia.products.R.id.tvPointLabel;
    public static int tvPrice = com.brivetia.products.R.id.tvPrice;
    public static int tvPrivacyPolicy = com.brivetia.products.R.id.tvPrivacyPolicy;
    public static int tvProductName = com.brivetia.products.R.id.tvProductName;
    public static int tvProductPoints = com.brivetia.products.R.id.tvProductPoints;
    public static int tvProductPointsLabel = com.brivetia.products.R.id.tvProductPointsLabel;
    public static int tvTermOfService = com.brivetia.products.R.id.tvTermOfService;
    /**
     * tvTitle is used by both the privacy dialog and the pay result binding. R.id gives one value
     * per id name, so this one field serves both layouts.
     */
    public static int tvTitle = com.brivetia.products.R.id.tvTitle;
    public static int tvUnupported = com.brivetia.products.R.id.tvUnupported;
    public static int viewBg = com.brivetia.products.R.id.viewBg;
    public static int viewMask = com.brivetia.products.R.id.viewMask;

}
