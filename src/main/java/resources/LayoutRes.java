/*
 * Four non-final static ints, each named exactly as its R.layout entry. They are read at run time,
 * so reassigning one changes what every later reader sees.
 */
package resources;

import com.brivetia.R;

/**
 * Layout ids of the home tab and the welcome popup, copied from R.layout at class load.
 */
public abstract class LayoutRes {
    public static int dialog_welcome = R.layout.dialog_welcome;
    public static int fragment_home_root = R.layout.fragment_home_root;
    public static int item_activity_banner = R.layout.item_activity_banner;
    public static int item_home_template_list = R.layout.item_home_template_list;
}
