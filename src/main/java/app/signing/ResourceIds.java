/*
 * Holds a single static, non-final integer resource id.
 */
package app.signing;

public abstract class ResourceIds {
    public static int common_google_play_services_unknown_issue = 2132017344;
}
