/*
 * Holds the integer view ids that the binding classes' bind methods look up with
 * ViewBindings.findChildViewById. When a lookup returns null, that same id is turned into a
 * resource name for the message of the exception that is thrown.
 */
package com.brivetia.setting;

public abstract class ViewIds {
    /**
     * Two bindings look this id up under different types: DialogCancelAccountBinding casts the
     * view to TextView and DialogEditProfileBinding casts it to AppCompatEditText, so each layout
     * must supply a matching widget under this id.
     */
    public static int edSettingEditProfile = 2131362158;

    public static int flContainer = 2131362254;

    public static int flUserHead = 2131362262;

    public static int ivBack = 2131362342;

    /**
     * DialogEditProfileBinding uses this as its close button id and casts it to FrameLayout, while
     * the cancel-account dialog uses ivSettingClose instead.
     */
    public static int ivClose = 2131362348;

    public static int ivSelectCamera = 2131362400;

    public static int ivSettingBack = 2131362401;

    public static int ivSettingClose = 2131362402;

    public static int ivSettingEditNameClose = 2131362403;

    public static int ivUserHead = 2131362417;

    public static int llSettingUnidiffuser = 2131362450;

    public static int refreshLayout = 2131362660;

    public static int rvCreditRecordsList = 2131362710;

    public static int settingCancelAccountConfirm = 2131362777;

    public static int settingEditName = 2131362778;

    /**
     * DialogCancelAccountBinding and DialogEditProfileBinding share this id, and each reads it as
     * a TextView.
     */
    public static int settingEditProfile = 2131362779;

    /**
     * DialogEditHeadBinding never looks this id up, because it uses its root view as the
     * shadowLayout field.
     */
    public static int shadowLayout = 2131362780;

    public static int slSave = 2131362809;

    public static int statusBarView = 2131362862;

    public static int tvAlbum = 2131362963;

    public static int tvAssociateAccount = 2131362968;

    public static int tvAssociateAccountMark = 2131362969;

    public static int tvCamera = 2131362972;

    /**
     * DialogEditHeadBinding finds this id as a TextView and DialogLogoutBinding finds it as an
     * AppCompatTextView.
     */
    public static int tvCancel = 2131362973;

    public static int tvCredit = 2131362978;

    public static int tvCreditDate = 2131362979;

    public static int tvCreditGive = 2131362980;

    public static int tvCreditGiveNum = 2131362981;

    public static int tvCreditNum = 2131362982;

    public static int tvCreditPurchase = 2131362983;

    public static int tvCreditPurchaseDesc = 2131362984;

    public static int tvCreditPurchaseNum = 2131362985;

    public static int tvCreditSubscribe = 2131362986;

    public static int tvCreditSubscribeNum = 2131362987;

    public static int tvCreditType = 2131362988;

    public static int tvDeregisterAccount = 2131362991;

    public static int tvEditPersonalData = 2131362993;

    /**
     * DialogLogoutBinding checks this id after tvCancel, so a layout missing both reports
     * tvCancel.
     */
    public static int tvLogout = 2131363018;

    public static int tvSave = 2131363056;

    public static int tvSettingAccountSetting = 2131363057;

    public static int tvSettingAgreement = 2131363058;

    public static int tvSettingAppVersion = 2131363059;

    public static int tvSettingCreatorCommunity = 2131363060;

    public static int tvSettingEditName = 2131363061;

    public static int tvSettingEditNameSave = 2131363062;

    public static int tvSettingEditProfileCount = 2131363063;

    public static int tvSettingEditProfileSave = 2131363064;

    public static int tvSettingHelpCenter = 2131363065;

    public static int tvSettingLogout = 2131363066;

    public static int tvSettingMyCredit = 2131363067;

    public static int tvSettingPaidServiceAgreement = 2131363068;

    public static int tvSettingPrivacyPolicy = 2131363069;

    public static int tvSettingRelatedAgreement = 2131363070;

    public static int tvSettingSubscriptionPackage = 2131363071;

    public static int tvUserIntroduction = 2131363103;

    public static int tvUserIntroductionTitle = 2131363104;

    public static int tvUserName = 2131363105;

    public static int tvUserNameTitle = 2131363106;
}
