/*
 * Resource ids held as non-final static ints. The binding classes look child views up by these ids
 * and, when a lookup fails, name the one that is missing.
 */
package com.brivetia.utils;

public abstract class ViewIds {
  public static int username_input = 2131363161;
  public static int password_input = 2131362601;
  public static int login_button = 2131362468;
  public static int tvTitle = 2131363099;
  public static int tvMessage = 2131363019;
  public static int tag_id_trigger_last_time = 2131362887;
  public static int tag_id_trigger_delay = 2131362886;
  public static int retry_button = 2131362663;
  public static int retry_image = 2131362664;
  public static int retry_message = 2131362665;
}
