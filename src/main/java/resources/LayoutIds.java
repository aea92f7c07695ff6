/*
 * Five non-final static ints, read at run time rather than inlined at compile time.
 * fragment_launcher and fragment_privacy_dialog repeat entries of AppLayouts.
 */
package resources;

import com.brivetia.R;

/**
 * Layout ids of the onboarding screens, copied from R.layout at class load.
 */
public abstract class LayoutIds {
    public static int fragment_launcher = R.layout.fragment_launcher;
    public static int fragment_privacy_dialog = R.layout.fragment_privacy_dialog;
    public static int fragment_welcome_guide = R.layout.fragment_welcome_guide;
    public static int fragment_welcome_image = R.layout.fragment_welcome_image;
    public static int fragment_welcome_video = R.layout.fragment_welcome_video;
}
