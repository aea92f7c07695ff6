/*
 * Holds integer ids for string resources, one public static int per string, sorted by field name.
 * The fields are not final, so they cannot be case labels, and an assignment to one changes what
 * every later reader gets. The class is abstract and has no methods.
 */
package com.brivetia.creatortool;

public abstract class StringRes {
  /**
   * Ids climb by 1 per field, from 2132017203 here to 2132017320 for c_type_txt at the end, so the
   * order of a numbered series follows its names as text, not as numbers.
   */
  public static int c_btn_hd = 2132017203;

  public static int c_btn_recreate = 2132017204;

  public static int c_credit_not_enough = 2132017205;

  public static int c_crop_img_failed = 2132017206;

  public static int c_crop_img_first = 2132017207;

  public static int c_crop_img_last = 2132017208;

  public static int c_empty = 2132017209;

  public static int c_empty_processing_tip = 2132017210;

  public static int c_empty_tip = 2132017211;

  public static int c_hd_upscale_content = 2132017212;

  public static int c_hd_upscale_title = 2132017213;

  /**
   * The nine c_idea_ref ids are consecutive, 2132017214 through 2132017222, in the order of their
   * suffixes 1 to 9.
   */
  public static int c_idea_ref_1 = 2132017214;

  public static int c_idea_ref_2 = 2132017215;

  public static int c_idea_ref_3 = 2132017216;

  public static int c_idea_ref_4 = 2132017217;

  public static int c_idea_ref_5 = 2132017218;

  public static int c_idea_ref_6 = 2132017219;

  public static int c_idea_ref_7 = 2132017220;

  public static int c_idea_ref_8 = 2132017221;

  public static int c_idea_ref_9 = 2132017222;

  public static int c_idea_txt_1 = 2132017223;

  /**
   * c_idea_txt_10 sits between _1 and _2, with ids 2132017223, 2132017224 and 2132017225, so
   * walking the series by id visits 1, 10, 2 and so on rather than 1 to 10.
   */
  public static int c_idea_txt_10 = 2132017224;

  public static int c_idea_txt_2 = 2132017225;

  public static int c_idea_txt_3 = 2132017226;

  public static int c_idea_txt_4 = 2132017227;

  public static int c_idea_txt_5 = 2132017228;

  public static int c_idea_txt_6 = 2132017229;

  public static int c_idea_txt_7 = 2132017230;

  public static int c_idea_txt_8 = 2132017231;

  public static int c_idea_txt_9 = 2132017232;

  public static int c_img_generating = 2132017233;

  public static int c_img_processing = 2132017234;

  public static int c_img_upload_failed = 2132017235;

  public static int c_inspiration = 2132017236;

  public static int c_label1 = 2132017237;

  public static int c_label2 = 2132017238;

  public static int c_material_content = 2132017239;

  public static int c_model_15 = 2132017240;

  public static int c_model_20 = 2132017241;

  public static int c_model_30 = 2132017242;

  public static int c_model_new_label = 2132017243;

  public static int c_model_not_support = 2132017244;

  public static int c_model_selection = 2132017245;

  public static int c_need_upgrade = 2132017246;

  public static int c_need_upgrade_btn_got_it = 2132017247;

  public static int c_need_upgrade_btn_upgrade = 2132017248;

  public static int c_need_upgrade_content_free = 2132017249;

  public static int c_net_err = 2132017250;

  public static int c_net_server_err = 2132017251;

  public static int c_no_network_tip = 2132017252;

  public static int c_not_support_image_type = 2132017253;

  public static int c_not_support_model = 2132017254;

  public static int c_off_peak_mode = 2132017255;

  public static int c_only_support_4s = 2132017256;

  public static int c_only_support_720 = 2132017257;

  public static int c_option_4sec = 2132017258;

  public static int c_option_5sec = 2132017259;

  public static int c_option_8sec = 2132017260;

  public static int c_option_amount = 2132017261;

  public static int c_option_amount1 = 2132017262;

  public static int c_option_amount2 = 2132017263;

  public static int c_option_amount3 = 2132017264;

  public static int c_option_amount4 = 2132017265;

  public static int c_option_amplitude = 2132017266;

  public static int c_option_amplitude_auto = 2132017267;

  /**
   * The amplitude ids run auto, large, medium, small (2132017267 to 2132017270), which is
   * alphabetical order, not size order.
   */
  public static int c_option_amplitude_large = 2132017268;

  public static int c_option_amplitude_medium = 2132017269;

  public static int c_option_amplitude_small = 2132017270;

  public static int c_option_aspect = 2132017271;

  /**
   * Aspect ids follow the names 11, 169, 916 as text: 2132017272, 2132017273, 2132017274.
   */
  public static int c_option_aspect_11 = 2132017272;

  public static int c_option_aspect_169 = 2132017273;

  public static int c_option_aspect_916 = 2132017274;

  public static int c_option_duration = 2132017275;

  public static int c_option_off_peak_tips = 2132017276;

  public static int c_option_off_peak_toast = 2132017277;

  public static int c_option_resolution = 2132017278;

  /**
   * c_option_resolution_1080 (2132017279) comes before _720 (2132017280) because "1" sorts before
   * "7", so id order is not resolution order.
   */
  public static int c_option_resolution_1080 = 2132017279;

  public static int c_option_resolution_720 = 2132017280;

  public static int c_option_resolution_speed = 2132017281;

  public static int c_option_style = 2132017282;

  public static int c_option_style_animation = 2132017283;

  public static int c_option_style_general = 2132017284;

  public static int c_option_tip_amplitude = 2132017285;

  public static int c_option_tip_duration = 2132017286;

  public static int c_option_tip_off_peak = 2132017287;

  public static int c_option_tip_resolution = 2132017288;

  public static int c_option_tip_style = 2132017289;

  public static int c_out_of_credits = 2132017290;

  public static int c_out_of_credits_btn_got_it = 2132017291;

  public static int c_out_of_credits_btn_upgrade = 2132017292;

  public static int c_out_of_credits_content_free = 2132017293;

  public static int c_out_of_credits_content_vip = 2132017294;

  public static int c_recreate_reset_option = 2132017295;

  public static int c_ref_btn_add = 2132017296;

  public static int c_ref_btn_create = 2132017297;

  public static int c_ref_btn_create_out_of_credits = 2132017298;

  public static int c_ref_hint_1 = 2132017299;

  public static int c_ref_hint_2 = 2132017300;

  public static int c_ref_tips = 2132017301;

  /**
   * The state strings take ids 2132017302 through 2132017313; each state is its own entry, so its
   * text comes from its own field.
   */
  public static int c_state_canceled = 2132017302;

  public static int c_state_canceled_subtitle = 2132017303;

  public static int c_state_failed = 2132017304;

  public static int c_state_failed_desc = 2132017305;

  public static int c_state_processing = 2132017306;

  public static int c_state_queue = 2132017307;

  public static int c_state_queue_free_upgrade = 2132017308;

  public static int c_state_queue_vip_upgrade = 2132017309;

  public static int c_state_upgrade1 = 2132017310;

  public static int c_state_upgrade2 = 2132017311;

  public static int c_state_videos = 2132017312;

  public static int c_state_vip = 2132017313;

  public static int c_task_cancel_failed = 2132017314;

  public static int c_task_status_processing = 2132017315;

  /**
   * c_trails_1_time_left (2132017316) sorts before c_trails_time_left (2132017317) because "1"
   * comes before "t".
   */
  public static int c_trails_1_time_left = 2132017316;

  public static int c_trails_time_left = 2132017317;

  public static int c_type_img = 2132017318;

  public static int c_type_ref = 2132017319;

  /**
   * Last field and the highest id here, 2132017320.
   */
  public static int c_type_txt = 2132017320;
}
