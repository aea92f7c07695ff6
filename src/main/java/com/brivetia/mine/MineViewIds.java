/*
 * Holds integer view resource IDs. The bindings pass them to findChildViewById to locate views,
 * and to getResourceName to name one that is missing.
 */
package com.brivetia.mine;

/**
 * The fields are static but not final, so each value is read at the moment a binding looks it up.
 */
public abstract class MineViewIds {

   public static int appbar = 2131361945;

   public static int avatar = 2131361955;

   public static int buttonGroup = 2131362027;

   public static int clMineVipPremium = 2131362063;

   /**
    * Keeps the underscore form; FragmentMineRootBinding reads it into its camel-cased
    * collapsingToolbarLayout field.
    */
   public static int collapsing_toolbar_layout = 2131362078;

   public static int flFailure = 2131362256;

   public static int ivFailure = 2131362353;

   public static int ivLoading = 2131362377;

   public static int ivMineUserVipType = 2131362380;

   public static int ivTaskImage = 2131362408;

   public static int ivThumbnail = 2131362411;

   public static int llContent = 2131362446;

   public static int llFailure = 2131362447;

   /**
    * Read by FragmentMineRootBinding into the mineRootConfButton field.
    */
   public static int mine_root_conf_button = 2131362507;

   public static int personalSignatureContainer = 2131362612;

   public static int recyclerViewContainer = 2131362656;

   /**
    * Read by FragmentMineRootBinding for its inner shadowLayout field, a view separate from
    * shadowLayoutVipRenewal.
    */
   public static int shadowLayout = 2131362780;

   public static int shadowLayoutVipRenewal = 2131362781;

   public static int shimmerLayout = 2131362784;

   public static int swipeRefresh = 2131362873;

   public static int tabLayout = 2131362875;

   public static int toolbar = 2131362934;

   /**
    * The only ID FragmentMineBinding looks up.
    */
   public static int tv = 2131362957;

   public static int tvFailure = 2131362997;

   public static int tvHint = 2131363003;

   public static int tvMineUserId = 2131363021;

   public static int tvMineUserName = 2131363022;

   public static int tvMineUserPersonalSignature = 2131363023;

   public static int tvMineUserVipIntegral = 2131363024;

   public static int tvMineUserVipIntegralUnit = 2131363025;

   public static int tvMineUserVipRenewal = 2131363026;

   public static int tvMineUserVipValidity = 2131363027;

   public static int tvRetry = 2131363054;

   public static int tvStatus = 2131363077;

   public static int tvTag = 2131363089;

   public static int tvTitle = 2131363099;

   public static int vp2MineViewPager = 2131363194;
}
