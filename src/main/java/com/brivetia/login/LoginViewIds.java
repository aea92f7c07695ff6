/*
 * FragmentLoginBinding and FragmentInvitationCodeBinding read these fields when they look views up
 * in bind. Each value comes from the R.id entry of the same name, so renaming a view id in a
 * layout stops compilation here until the field follows. Ids used by both screens, such as
 * btnGetCode, ivClose and llInputBox, appear once and serve both bindings, and the fields stay in
 * alphabetical order.
 */
package com.brivetia.login;

import com.brivetia.R;

/**
 * View ids of the login screens, copied from R.id at class load.
 */
public abstract class LoginViewIds {
    public static int btnGetCode = R.id.btnGetCode;
    public static int etInput = R.id.etInput;
    public static int etLoginPhone = R.id.etLoginPhone;
    public static int ivClose = R.id.ivClose;
    public static int ivPrivacy = R.id.ivPrivacy;
    public static int llInputBox = R.id.llInputBox;
    public static int llPrivacy = R.id.llPrivacy;
    public static int statusBarView = R.id.statusBarView;
    public static int tvConsent = R.id.tvConsent;
    public static int tvContent = R.id.tvContent;
    public static int tvInvitationCode = R.id.tvInvitationCode;
    public static int tvNoConsent = R.id.tvNoConsent;
    public static int tvPrivacyPolicy = R.id.tvPrivacyPolicy;
    public static int tvTermsOfService = R.id.tvTermsOfService;
    public static int tvTips = R.id.tvTips;
    public static int tvVerificationCode = R.id.tvVerificationCode;
    public static int tvVerificationCodeTitle = R.id.tvVerificationCodeTitle;
    public static int tvVerificationDesc = R.id.tvVerificationDesc;
    public static int vcvVerificationCode = R.id.vcvVerificationCode;
}
