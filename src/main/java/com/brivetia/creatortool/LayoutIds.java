/*
 * Mirrors the module's layout resource ids as static int fields, so code can name a layout through
 * LayoutIds instead of R.layout. The binding classes here use it to inflate and bind creation_item
 * and crop_img_item. Each value is copied from R.layout once, when the class is first initialized.
 */
package com.brivetia.creatortool;

/**
 * This is an abstract holder with no instances. The fields are static but not final, so assigning
 * one anywhere changes the id that every later inflate or bind call uses.
 */
public abstract class LayoutIds {
    /**
     * CreationItemBinding passes this id both to inflateInternal and to ViewDataBinding.bind.
     */
    public static int creation_item = com.brivetia.creatortool.R.layout.creation_item;
    public static int crop_img_item = com.brivetia.creatortool.R.layout.crop_img_item;
    public static int dialog_model_list = com.brivetia.creatortool.R.layout.dialog_model_list;
    public static int empty_item = com.brivetia.creatortool.R.layout.empty_item;
    public static int empty_loading = com.brivetia.creatortool.R.layout.empty_loading;
    public static int empty_no_network_item = com.brivetia.creatortool.R.layout.empty_no_network_item;
    public static int empty_processing_item = com.brivetia.creatortool.R.layout.empty_processing_item;
    public static int fragment_creator_tool = com.brivetia.creatortool.R.layout.fragment_creator_tool;
    public static int fragment_img_crop = com.brivetia.creatortool.R.layout.fragment_img_crop;
    public static int fragment_img_video = com.brivetia.creatortool.R.layout.fragment_img_video;
    public static int fragment_ref_crop = com.brivetia.creatortool.R.layout.fragment_ref_crop;
    public static int fragment_ref_video = com.brivetia.creatortool.R.layout.fragment_ref_video;
    public static int fragment_txt_video = com.brivetia.creatortool.R.layout.fragment_txt_video;
    public static int img_item = com.brivetia.creatortool.R.layout.img_item;
    public static int model_item = com.brivetia.creatortool.R.layout.model_item;
    public static int pick_img_add_item = com.brivetia.creatortool.R.layout.pick_img_add_item;
    public static int pick_img_item = com.brivetia.creatortool.R.layout.pick_img_item;
    public static int ref_empty_item = com.brivetia.creatortool.R.layout.ref_empty_item;
    public static int task_item = com.brivetia.creatortool.R.layout.task_item;
    public static int tip_text = com.brivetia.creatortool.R.layout.tip_text;
}
