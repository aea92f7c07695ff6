/*
 * One non-final int, so callers read its current value at run time.
 */
package onboardingres;

import com.brivetia.R;

/**
 * Layout ids of the onboarding popups, copied from R.layout at class load.
 */
public abstract class LayoutIds {
    public static int fragment_privacy_dialog = R.layout.fragment_privacy_dialog;
}
