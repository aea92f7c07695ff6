/*
 * Each field holds the R.id value of the same name, set once when the class is first used. Because
 * the right side names R.id directly, renaming an id in the graph stops compilation here until the
 * field is renamed too. The whole list is kept in ASCII order, which puts names with a capital
 * first letter first, then the action_ names, then the lowercase destinations.
 */
package com.brivetia.navigation;

import com.brivetia.R;

/**
 * Destination and action ids of the navigation graph (res/navigation/nav_main.xml), copied from
 * R.id at class load. AppNavigator reaches every route through these fields.
 */
public abstract class NavIds {
    /**
     * Ids that start with a capital letter; in ASCII order they sort ahead of every lowercase
     * name.
     */
    public static int AccountSettingsFragment = R.id.AccountSettingsFragment;
    public static int CreditsRecordsFragment = R.id.CreditsRecordsFragment;
    public static int InvitationCodeFragment = R.id.InvitationCodeFragment;
    public static int MyCreationsFragment = R.id.MyCreationsFragment;
    public static int PersonalProfileFragment = R.id.PersonalProfileFragment;
    public static int RelatedAgreementFragment = R.id.RelatedAgreementFragment;
    public static int SettingFragment = R.id.SettingFragment;
    public static int SubmitInspirationFragment = R.id.SubmitInspirationFragment;
    /**
     * The action_ names begin here and run to action_videoplayerFragment_to_productFragment.
     * Within them, capitals after the underscore again sort before lowercase letters, so
     * action_SettingFragment precedes action_activity.
     */
    public static int action_AccountSettingsFragment_to_PersonalProfileFragment = R.id.action_AccountSettingsFragment_to_PersonalProfileFragment;
    public static int action_MyCreationsFragment_to_SubmitInspirationFragment = R.id.action_MyCreationsFragment_to_SubmitInspirationFragment;
    public static int action_SettingFragment_to_AccountSettingsFragment = R.id.action_SettingFragment_to_AccountSettingsFragment;
    public static int action_SettingFragment_to_CreditsRecordsFragment = R.id.action_SettingFragment_to_CreditsRecordsFragment;
    public static int action_SettingFragment_to_RelatedAgreementFragment = R.id.action_SettingFragment_to_RelatedAgreementFragment;
    /**
     * productFragment sorts after RelatedAgreementFragment because lowercase p follows every
     * capital letter in ASCII.
     */
    public static int action_SettingFragment_to_productFragment = R.id.action_SettingFragment_to_productFragment;
    public static int action_activity_to_Login = R.id.action_activity_to_Login;
    public static int action_activity_to_MyCreations = R.id.action_activity_to_MyCreations;
    public static int action_activity_to_SubmitInspirationFragment = R.id.action_activity_to_SubmitInspirationFragment;
    public static int action_activity_to_videoPlayerFragment = R.id.action_activity_to_videoPlayerFragment;
    public static int action_creator_tool_to_img_crop = R.id.action_creator_tool_to_img_crop;
    public static int action_creator_tool_to_products = R.id.action_creator_tool_to_products;
    public static int action_creator_tool_to_ref_crop = R.id.action_creator_tool_to_ref_crop;
    public static int action_inspirationFragment_to_videoPlayerFragment = R.id.action_inspirationFragment_to_videoPlayerFragment;
    /**
     * action_launcherFragment_to_mainFragment precedes action_launcher_to_onboarding because F
     * sorts before the underscore.
     */
    public static int action_launcherFragment_to_mainFragment = R.id.action_launcherFragment_to_mainFragment;
    public static int action_launcher_to_onboarding = R.id.action_launcher_to_onboarding;
    public static int action_login_to_invitationCodeFragment = R.id.action_login_to_invitationCodeFragment;
    public static int action_login_to_loginVerificationCode = R.id.action_login_to_loginVerificationCode;
    public static int action_mainFragment_to_CreditsRecordsFragment = R.id.action_mainFragment_to_CreditsRecordsFragment;
    public static int action_mainFragment_to_MyCreationsFragment = R.id.action_mainFragment_to_MyCreationsFragment;
    public static int action_mainFragment_to_SubmitInspirationFragment = R.id.action_mainFragment_to_SubmitInspirationFragment;
    public static int action_mainFragment_to_activities = R.id.action_mainFragment_to_activities;
    public static int action_mainFragment_to_settingFragment = R.id.action_mainFragment_to_settingFragment;
    public static int action_mainFragment_to_template_tool = R.id.action_mainFragment_to_template_tool;
    /**
     * Likewise, the action_main_to_ names come after every action_mainFragment_to_ name.
     */
    public static int action_main_to_creator_tool = R.id.action_main_to_creator_tool;
    public static int action_main_to_login = R.id.action_main_to_login;
    public static int action_mineRootFragment_to_productFragment = R.id.action_mineRootFragment_to_productFragment;
    public static int action_onboarding_to_main = R.id.action_onboarding_to_main;
    public static int action_templatetool_to_products = R.id.action_templatetool_to_products;
    public static int action_videoPlayerFragment_to_Feedback = R.id.action_videoPlayerFragment_to_Feedback;
    public static int action_videoPlayerFragment_to_SubmitInspirationFragment = R.id.action_videoPlayerFragment_to_SubmitInspirationFragment;
    public static int action_videoPlayerFragment_to_creatorToolFragment = R.id.action_videoPlayerFragment_to_creatorToolFragment;
    public static int action_videoPlayerFragment_to_login = R.id.action_videoPlayerFragment_to_login;
    public static int action_videoPlayerFragment_to_template_tool = R.id.action_videoPlayerFragment_to_template_tool;
    /**
     * Differs from the action_videoPlayerFragment_ names only by a lowercase p, which is why it
     * sorts last among them; references by field name must match that case exactly.
     */
    public static int action_videoplayerFragment_to_productFragment = R.id.action_videoplayerFragment_to_productFragment;
    /**
     * activitiesFragment follows every action_ name since v sorts after o; the lowercase
     * destinations run from here to the end.
     */
    public static int activitiesFragment = R.id.activitiesFragment;
    public static int creator_tool = R.id.creator_tool;
    public static int feedback = R.id.feedback;
    public static int img_crop_image = R.id.img_crop_image;
    public static int login = R.id.login;
    /**
     * loginVerificationCode follows login because a shorter prefix sorts first.
     */
    public static int loginVerificationCode = R.id.loginVerificationCode;
    public static int mainFragment = R.id.mainFragment;
    public static int photoCropFragment = R.id.photoCropFragment;
    public static int productFragment = R.id.productFragment;
    public static int ref_crop_image = R.id.ref_crop_image;
    public static int templateToolFragment = R.id.templateToolFragment;
    public static int videoPlayerFragment = R.id.videoPlayerFragment;
    /**
     * Last in order; a new field belongs at its ASCII position so the list stays easy to search by
     * eye.
     */
    public static int welcomeGuideFragment = R.id.welcomeGuideFragment;
}
