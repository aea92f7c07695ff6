/*
 * Gathers the view ids used by this module's layouts as static int fields copied from R.id at
 * class initialization. Callers pass these to view lookups instead of referring to R.id directly.
 */
package com.brivetia.activities;

public abstract class ViewIdRes {
  public static int appBarLayout = R.id.appBarLayout;

  public static int awardContainer = R.id.awardContainer;

  public static int btnBack = R.id.btnBack;

  public static int btnShare = R.id.btnShare;

  public static int btnSubmit = R.id.btnSubmit;

  public static int collToolbar = R.id.collToolbar;

  public static int coordinatorLayout = R.id.coordinatorLayout;

  public static int fl_state_view = R.id.fl_state_view;

  /**
   * This is an R.id view id, separate from the R.layout id with the same name in LayoutResIds, and
   * the two values cannot be swapped.
   */
  public static int fragment_activities = R.id.fragment_activities;

  public static int imageContainer = R.id.imageContainer;

  public static int infoContainer = R.id.infoContainer;

  public static int ivAvatar = R.id.ivAvatar;

  public static int ivBanner = R.id.ivBanner;

  public static int ivFailure = R.id.ivFailure;

  public static int ivSubmission = R.id.ivSubmission;

  public static int llContent = R.id.llContent;

  public static int rvSubmissions = R.id.rvSubmissions;

  public static int swipeRefresh = R.id.swipeRefresh;

  public static int tabLayout = R.id.tabLayout;

  public static int toolbar = R.id.toolbar;

  public static int tvAward = R.id.tvAward;

  public static int tvAwardLevel = R.id.tvAwardLevel;

  public static int tvCreate = R.id.tvCreate;

  public static int tvEmpty = R.id.tvEmpty;

  public static int tvEventTime = R.id.tvEventTime;

  public static int tvLikes = R.id.tvLikes;

  public static int tvRetry = R.id.tvRetry;

  public static int tvStatus = R.id.tvStatus;

  public static int tvSubtitle = R.id.tvSubtitle;

  public static int tvTitle = R.id.tvTitle;

  public static int tvUsername = R.id.tvUsername;

  /**
   * tv_title and tvTitle come from two different R.id constants, so a lookup must use the one
   * declared on the target view.
   */
  public static int tv_all = R.id.tv_all;

  public static int tv_awarded = R.id.tv_awarded;

  public static int tv_title = R.id.tv_title;

  public static int viewPager = R.id.viewPager;

  public static int webView = R.id.webView;
}
