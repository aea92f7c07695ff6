/*
 * Holds the integer layout resource ids that each dialog binding passes to LayoutInflater.inflate,
 * one public static field per layout name.
 */
package com.brivetia.setting;

public abstract class LayoutIds {
    /**
     * DialogCancelAccountBinding.inflate reads this id, and the other dialog_ ids are read the
     * same way by their own bindings.
     */
    public static int dialog_cancel_account = 2131558473;

    public static int dialog_edit_head = 2131558475;

    public static int dialog_edit_profile = 2131558476;

    public static int dialog_edit_username = 2131558477;

    public static int dialog_logout = 2131558483;

    public static int fragment_account_settings = 2131558504;

    public static int fragment_credits_records = 2131558510;

    public static int fragment_personal_profile = 2131558531;

    public static int fragment_related_agreement = 2131558537;

    public static int fragment_setting = 2131558538;

    public static int fragment_ucrop_photo_box = 2131558543;

    public static int item_credits_records = 2131558552;
}
