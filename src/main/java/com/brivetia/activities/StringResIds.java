/*
 * Collects this module's string resource ids as static int fields copied from R.string at class
 * initialization, so screens can refer to labels, statuses and messages through this class.
 */
package com.brivetia.activities;

public abstract class StringResIds {
  public static int activity_description = R.string.activity_description;

  public static int all = R.string.all;

  public static int all_submissions = R.string.all_submissions;

  public static int all_submitted = R.string.all_submitted;

  public static int awarded = R.string.awarded;

  public static int awarded_submissions = R.string.awarded_submissions;

  public static int completed = R.string.completed;

  public static int event_time_format = R.string.event_time_format;

  public static int expand_more = R.string.expand_more;

  public static int in_evaluation = R.string.in_evaluation;

  public static int in_progress = R.string.in_progress;

  public static int in_submission = R.string.in_submission;

  public static int not_started = R.string.not_started;

  /**
   * prize_1 to prize_3 are three separate ids with no array tying them together, so code that
   * picks a label by rank must map the rank to the field itself.
   */
  public static int prize_1 = R.string.prize_1;

  public static int prize_2 = R.string.prize_2;

  public static int prize_3 = R.string.prize_3;

  public static int submissions_empty = R.string.submissions_empty;

  public static int submit = R.string.submit;
}
