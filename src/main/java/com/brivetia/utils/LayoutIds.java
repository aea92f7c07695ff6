/*
 * Layout resource ids held as non-final static ints. The binding classes pass them to
 * LayoutInflater.inflate, so reassigning one changes what those calls inflate.
 */
package com.brivetia.utils;

public abstract class LayoutIds {
  public static int loading = 2131558602;
  public static int login = 2131558603;
  public static int retry = 2131558691;
  public static int view_toast = 2131558724;
  public static int view_toast_failure = 2131558725;
  public static int view_toast_succeed = 2131558726;
  public static int empty = 2131558489;
  public static int dialog_permission_prompt = 2131558487;
}
