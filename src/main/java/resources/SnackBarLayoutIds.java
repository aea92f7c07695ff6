/*
 * One non-final int, copied from R.layout when the class loads.
 */
package resources;

/** Layout id of the upgrade module's snack bar (the R table's value; absent from the first commit). */
public abstract class SnackBarLayoutIds {
  public static int snack_bar_layout = com.brivetia.R.layout.snack_bar_layout;
}
