/*
 * Holds integer ids for drawable resources, one public static int field per drawable, sorted by
 * field name. The fields are not final, so they are not compile-time constants: they cannot be
 * switch case labels, and an assignment anywhere changes the value every later reader sees. The
 * class is abstract and declares only these fields.
 */
package com.brivetia.creatortool;

public abstract class DrawableRes {
  public static int bg_style_animation = 2131230867;

  public static int bg_style_real = 2131230868;

  /**
   * The ids are not contiguous: bg_style_real is 2131230868, but the next field, c_ic_idea, is
   * 2131230888. Never compute one id from another by adding an offset.
   */
  public static int c_ic_idea = 2131230888;

  public static int c_ic_img_exchange = 2131230889;

  public static int c_ic_img_exchange_trans = 2131230890;

  public static int c_ic_plus24 = 2131230891;

  /**
   * The ratio icons come in checked/uncheck pairs whose ids happen to be adjacent, e.g. 2131230892
   * and 2131230893 for 16_9; code choosing between them should name the field rather than add 1.
   */
  public static int c_ic_ratio_16_9_checked = 2131230892;

  public static int c_ic_ratio_16_9_uncheck = 2131230893;

  public static int c_ic_ratio_1_1_checked = 2131230894;

  public static int c_ic_ratio_1_1_uncheck = 2131230895;

  public static int c_ic_ratio_9_16_checked = 2131230896;

  public static int c_ic_ratio_9_16_uncheck = 2131230897;

  public static int c_ic_style_animation = 2131230898;

  public static int c_ic_style_general = 2131230899;

  public static int c_ic_vlalue_blue = 2131230901;

  public static int ic_circle_brow_bg = 2131231072;

  public static int ic_crop_pick_image = 2131231079;

  public static int ic_divider_img = 2131231087;

  public static int ic_divider_ref = 2131231088;

  public static int ic_img_stack_bg = 2131231091;

  public static int ic_imgs_test = 2131231092;

  public static int ic_logo_img = 2131231105;

  public static int ic_logo_ref = 2131231106;

  public static int ic_logo_txt = 2131231107;

  public static int ic_num_bg = 2131231133;

  public static int ic_stars = 2131231143;

  public static int ic_task_failed = 2131231144;

  public static int ic_task_loading = 2131231145;

  public static int ic_tips_warn = 2131231147;

  public static int ic_white_add = 2131231154;

  public static int ic_white_edit = 2131231155;

  public static int layer_c12_gradient1 = 2131231200;

  public static int layer_c16_gradient1 = 2131231201;

  public static int selector_option_card_checked = 2131231399;

  public static int selector_option_card_uncheck = 2131231400;

  public static int selector_option_checked = 2131231401;

  public static int selector_option_toggle = 2131231402;

  public static int selector_option_toggle_vip = 2131231403;

  public static int selector_option_uncheck = 2131231404;

  public static int selector_processing_toggle = 2131231406;

  /**
   * The selector_ratio ids run from 2131231407 to 2131231409 in the order 16_9, 1_1, 9_16, which
   * is alphabetical by name, not by ratio size.
   */
  public static int selector_ratio_16_9 = 2131231407;

  public static int selector_ratio_1_1 = 2131231408;

  public static int selector_ratio_9_16 = 2131231409;

  public static int selector_switch_thumb = 2131231410;

  public static int selector_switch_track = 2131231411;

  public static int shape_c12_sbg = 2131231413;

  public static int shape_c16_sbg1 = 2131231414;

  public static int shape_c16_sbg2 = 2131231415;

  public static int shape_c16_strans5 = 2131231416;

  public static int shape_c20_sbg2 = 2131231417;

  public static int shape_c4_sgreyd9 = 2131231418;

  public static int shape_c6_strans20 = 2131231419;

  public static int shape_c6_strans50b = 2131231420;

  public static int shape_c8_gradient1 = 2131231421;

  public static int shape_c8_gradient_blue = 2131231422;

  public static int shape_c8_strans10 = 2131231423;

  public static int shape_c8_strans70 = 2131231424;

  public static int shape_circle_gradient1 = 2131231425;

  public static int shape_corner1_solidtrans30 = 2131231427;

  public static int shape_divider_space = 2131231431;

  public static int shape_option_checked_vip = 2131231432;

  public static int shape_option_uncheck_vip = 2131231433;

  public static int shape_pick_img_add = 2131231434;

  public static int shape_pick_img_add_trans10 = 2131231435;

  public static int shape_tab_indicator = 2131231438;

  public static int shape_trans = 2131231439;

  public static int shape_trans_gradient = 2131231440;

  /**
   * Last field, 2131231443, after a gap following shape_trans_gradient at 2131231440.
   */
  public static int t_ic_options = 2131231443;
}
