/*
 * The binding classes inflate through these fields rather than R.layout; the fields are public and
 * not final, so any reassignment affects every later inflate.
 */
package com.brivetia.login;

import com.brivetia.R;

/**
 * Layout ids of the login screens, copied from R.layout at class load.
 */
public abstract class LoginLayoutIds {
    public static int dialog_login_agreement = R.layout.dialog_login_agreement;
    public static int fragment_invitation_code = R.layout.fragment_invitation_code;
    public static int fragment_login = R.layout.fragment_login;
    public static int fragment_login_verification_code = R.layout.fragment_login_verification_code;
}
