/*
 * Mirrors this module's layout resource ids in static int fields copied from R.layout at class
 * initialization, giving callers one place to look up each layout.
 */
package com.brivetia.activities;

public abstract class LayoutResIds {
  public static int fragment_activities = R.layout.fragment_activities;

  public static int fragment_activity_description = R.layout.fragment_activity_description;

  public static int fragment_activity_submissions = R.layout.fragment_activity_submissions;

  public static int item_load_more = R.layout.item_load_more;

  public static int item_submission = R.layout.item_submission;

  public static int layout_error = R.layout.layout_error;

  public static int layout_load_more = R.layout.layout_load_more;
}
