/*
 * Nine non-final static ints, named as their R.id entries and kept in alphabetical order. They are
 * read at run time, so no caller holds a compile-time copy.
 */
package resources;

import com.brivetia.R;

/**
 * View ids of the onboarding screens, copied from R.id at class load.
 */
public abstract class ViewIds {
    public static int btnAccept = R.id.btnAccept;
    public static int btnNotAccept = R.id.btnNotAccept;
    public static int content = R.id.content;
    public static int icWelcomeAdvance = R.id.icWelcomeAdvance;
    public static int nsScrollView = R.id.nsScrollView;
    public static int pvWelcomePlayerView = R.id.pvWelcomePlayerView;
    public static int scrolling_background = R.id.scrolling_background;
    public static int title = R.id.title;
    public static int vp2Welcome = R.id.vp2Welcome;
}
