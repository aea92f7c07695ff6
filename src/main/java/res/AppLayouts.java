/*
 * Three non-final ints. fragment_privacy_dialog holds the same R id as the entries in both
 * LayoutIds classes.
 */
package res;

import com.brivetia.R;

/**
 * Layout ids of the app module's start screens, copied from R.layout at class load.
 */
public abstract class AppLayouts {
    public static int activity_main = R.layout.activity_main;
    public static int fragment_launcher = R.layout.fragment_launcher;
    public static int fragment_privacy_dialog = R.layout.fragment_privacy_dialog;
}
