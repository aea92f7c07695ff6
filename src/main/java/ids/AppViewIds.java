/*
 * Holds public, non-final static int identifiers for views such as accept and reject buttons,
 * content, a scroll view and a navigation host.
 */
package ids;

public abstract class AppViewIds {
    public static int btnAccept = 2131361999;
    public static int btnNotAccept = 2131362009;
    public static int content = 2131362086;
    public static int fl_root_privacy = 2131362264;
    public static int nav_host = 2131362543;
    public static int nsScrollView = 2131362566;
    public static int title = 2131362925;
}
