/*
 * Holds a flat table of named int values, one public static field per name, which other code reads
 * by name. The fields are not final, so they are not compile-time constants. Each read loads the
 * current value at run time, any code can reassign a field, and no field can serve as a switch
 * case label. Values rise strictly down the list and each one is unique, so the list also works as
 * a sorted index from name to number.
 */
package app.res;

/**
 * Being abstract, the class cannot be created with new. Every member is static and is reached
 * through the class name alone.
 */
public abstract class ColorRes {
    /**
     * The seven _xpopup_ names take consecutive values from 2131099648 to 2131099654, each one
     * above the last.
     */
    public static int _xpopup_content_color = 2131099648;
    public static int _xpopup_dark_color = 2131099649;
    public static int _xpopup_light_color = 2131099650;
    public static int _xpopup_list_dark_divider = 2131099651;
    public static int _xpopup_list_divider = 2131099652;
    public static int _xpopup_title_color = 2131099653;
    public static int _xpopup_white_color = 2131099654;
    /**
     * The same step-of-one run continues to background_material_light at 2131099687, giving 40
     * names for 40 consecutive values from 2131099648.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099655;
    public static int abc_background_cache_hint_selector_material_light = 2131099656;
    public static int abc_btn_colored_borderless_text_material = 2131099657;
    public static int abc_btn_colored_text_material = 2131099658;
    /**
     * abc_color_highlight_material at 2131099659 sits between the button and decor entries,
     * because the names sort by text.
     */
    public static int abc_color_highlight_material = 2131099659;
    public static int abc_decor_view_status_guard = 2131099660;
    public static int abc_decor_view_status_guard_light = 2131099661;
    public static int abc_hint_foreground_material_dark = 2131099662;
    public static int abc_hint_foreground_material_light = 2131099663;
    public static int abc_primary_text_disable_only_material_dark = 2131099664;
    public static int abc_primary_text_disable_only_material_light = 2131099665;
    public static int abc_primary_text_material_dark = 2131099666;
    public static int abc_primary_text_material_light = 2131099667;
    /**
     * abc_search_url_text and its normal, pressed and selected variants hold four consecutive
     * values, from 2131099668 to 2131099671.
     */
    public static int abc_search_url_text = 2131099668;
    public static int abc_search_url_text_normal = 2131099669;
    public static int abc_search_url_text_pressed = 2131099670;
    public static int abc_search_url_text_selected = 2131099671;
    public static int abc_secondary_text_material_dark = 2131099672;
    public static int abc_secondary_text_material_light = 2131099673;
    /**
     * The six abc_tint_ names take 2131099674 to 2131099679 in name order, with btn_checkable
     * first and switch_track last.
     */
    public static int abc_tint_btn_checkable = 2131099674;
    public static int abc_tint_default = 2131099675;
    public static int abc_tint_edittext = 2131099676;
    public static int abc_tint_seek_thumb = 2131099677;
    public static int abc_tint_spinner = 2131099678;
    public static int abc_tint_switch_track = 2131099679;
    /**
     * accent_material_dark and accent_material_light, at 2131099680 and 2131099681, follow the
     * pairing seen in each _dark/_light pair above: the _dark name sorts first and sits one below
     * its _light twin.
     */
    public static int accent_material_dark = 2131099680;
    public static int accent_material_light = 2131099681;
    public static int androidx_core_ripple_material_light = 2131099682;
    public static int androidx_core_secondary_text_default_material_light = 2131099683;
    public static int background_floating_material_dark = 2131099684;
    public static int background_floating_material_light = 2131099685;
    public static int background_material_dark = 2131099686;
    public static int background_material_light = 2131099687;
    /**
     * The sequence jumps here from 2131099687 to 2131099708. Neighbours are therefore not always
     * one apart, and no value can be found by adding an offset to another entry's value.
     */
    public static int bright_foreground_disabled_material_dark = 2131099708;
    public static int bright_foreground_disabled_material_light = 2131099709;
    public static int bright_foreground_inverse_material_dark = 2131099710;
    public static int bright_foreground_inverse_material_light = 2131099711;
    public static int bright_foreground_material_dark = 2131099712;
    public static int bright_foreground_material_light = 2131099713;
    /**
     * Another jump follows: bright_foreground_material_light is 2131099713 and
     * button_material_dark is 2131099716, three apart.
     */
    public static int button_material_dark = 2131099716;
    public static int button_material_light = 2131099717;
    /**
     * The cardview entries run from 2131099752 to 2131099755, 35 above button_material_light at
     * 2131099717.
     */
    public static int cardview_dark_background = 2131099752;
    public static int cardview_light_background = 2131099753;
    public static int cardview_shadow_end_color = 2131099754;
    public static int cardview_shadow_start_color = 2131099755;
    /**
     * The design_ entries form one unbroken run of 38 values, from 2131099774 for the bottom
     * navigation shadow through 2131099811 for the snackbar background.
     */
    public static int design_bottom_navigation_shadow_color = 2131099774;
    public static int design_box_stroke_color = 2131099775;
    /**
     * The dark and default colour sets hold the same thirteen name endings in the same order. Each
     * default entry is therefore exactly 13 above its dark twin, for example
     * design_dark_default_color_background at 2131099776 against design_default_color_background
     * at 2131099789.
     */
    public static int design_dark_default_color_background = 2131099776;
    public static int design_dark_default_color_error = 2131099777;
    public static int design_dark_default_color_on_background = 2131099778;
    public static int design_dark_default_color_on_error = 2131099779;
    public static int design_dark_default_color_on_primary = 2131099780;
    public static int design_dark_default_color_on_secondary = 2131099781;
    public static int design_dark_default_color_on_surface = 2131099782;
    public static int design_dark_default_color_primary = 2131099783;
    public static int design_dark_default_color_primary_dark = 2131099784;
    public static int design_dark_default_color_primary_variant = 2131099785;
    public static int design_dark_default_color_secondary = 2131099786;
    public static int design_dark_default_color_secondary_variant = 2131099787;
    public static int design_dark_default_color_surface = 2131099788;
    public static int design_default_color_background = 2131099789;
    public static int design_default_color_error = 2131099790;
    public static int design_default_color_on_background = 2131099791;
    public static int design_default_color_on_error = 2131099792;
    public static int design_default_color_on_primary = 2131099793;
    public static int design_default_color_on_secondary = 2131099794;
    public static int design_default_color_on_surface = 2131099795;
    public static int design_default_color_primary = 2131099796;
    public static int design_default_color_primary_dark = 2131099797;
    public static int design_default_color_primary_variant = 2131099798;
    public static int design_default_color_secondary = 2131099799;
    public static int design_default_color_secondary_variant = 2131099800;
    public static int design_default_color_surface = 2131099801;
    /**
     * design_error at 2131099802 follows design_default_color_surface at 2131099801 with no gap.
     * The change of prefix neither restarts nor skips the count.
     */
    public static int design_error = 2131099802;
    public static int design_fab_shadow_end_color = 2131099803;
    public static int design_fab_shadow_mid_color = 2131099804;
    public static int design_fab_shadow_start_color = 2131099805;
    public static int design_fab_stroke_end_inner_color = 2131099806;
    public static int design_fab_stroke_end_outer_color = 2131099807;
    public static int design_fab_stroke_top_inner_color = 2131099808;
    public static int design_fab_stroke_top_outer_color = 2131099809;
    public static int design_icon_tint = 2131099810;
    public static int design_snackbar_background_color = 2131099811;
    /**
     * In every _dark/_light pair from here to the end, the _dark value is one below the _light
     * value. For example, dim_foreground_material_dark is 2131099819 and
     * dim_foreground_material_light is 2131099820.
     */
    public static int dim_foreground_disabled_material_dark = 2131099817;
    public static int dim_foreground_disabled_material_light = 2131099818;
    public static int dim_foreground_material_dark = 2131099819;
    public static int dim_foreground_material_light = 2131099820;
    public static int error_color_material_dark = 2131099822;
    public static int error_color_material_light = 2131099823;
    public static int foreground_material_dark = 2131099831;
    public static int foreground_material_light = 2131099832;
    public static int highlighted_text_material_dark = 2131099843;
    public static int highlighted_text_material_light = 2131099844;
    /**
     * The widest jump in the table falls here: highlighted_text_material_light is 2131099844 and
     * material_blue_grey_800 is 2131100281, 437 apart.
     */
    public static int material_blue_grey_800 = 2131100281;
    public static int material_blue_grey_900 = 2131100282;
    public static int material_blue_grey_950 = 2131100283;
    public static int material_cursor_color = 2131100284;
    public static int material_deep_teal_200 = 2131100285;
    public static int material_deep_teal_500 = 2131100286;
    /**
     * The grey names sort as text, not as numbers. As a result, material_grey_50 at 2131100363
     * lies between the 300 entry at 2131100362 and the 600 entry at 2131100364.
     */
    public static int material_grey_100 = 2131100361;
    public static int material_grey_300 = 2131100362;
    public static int material_grey_50 = 2131100363;
    public static int material_grey_600 = 2131100364;
    public static int material_grey_800 = 2131100365;
    public static int material_grey_850 = 2131100366;
    public static int material_grey_900 = 2131100367;
    /**
     * The on_background, on_primary and on_surface groups each take three consecutive values in
     * the same suffix order: disabled, then emphasis_high_type, then emphasis_medium.
     * on_surface_stroke closes the run at 2131100381.
     */
    public static int material_on_background_disabled = 2131100372;
    public static int material_on_background_emphasis_high_type = 2131100373;
    public static int material_on_background_emphasis_medium = 2131100374;
    public static int material_on_primary_disabled = 2131100375;
    public static int material_on_primary_emphasis_high_type = 2131100376;
    public static int material_on_primary_emphasis_medium = 2131100377;
    public static int material_on_surface_disabled = 2131100378;
    public static int material_on_surface_emphasis_high_type = 2131100379;
    public static int material_on_surface_emphasis_medium = 2131100380;
    public static int material_on_surface_stroke = 2131100381;
    /**
     * The slider and timepicker names form one run of eleven values, from 2131100434 through
     * 2131100444.
     */
    public static int material_slider_active_tick_marks_color = 2131100434;
    public static int material_slider_active_track_color = 2131100435;
    public static int material_slider_halo_color = 2131100436;
    public static int material_slider_inactive_tick_marks_color = 2131100437;
    public static int material_slider_inactive_track_color = 2131100438;
    public static int material_slider_thumb_color = 2131100439;
    public static int material_timepicker_button_background = 2131100440;
    public static int material_timepicker_button_stroke = 2131100441;
    public static int material_timepicker_clock_text_color = 2131100442;
    public static int material_timepicker_clockface = 2131100443;
    public static int material_timepicker_modebutton_tint = 2131100444;
    /**
     * The mtrl_ names run unbroken from 2131100447 to 2131100486, giving 40 names for 40 values.
     * They resume at 2131100491 for the tabs entries, five further on.
     */
    public static int mtrl_btn_bg_color_selector = 2131100447;
    public static int mtrl_btn_ripple_color = 2131100448;
    public static int mtrl_btn_stroke_color_selector = 2131100449;
    public static int mtrl_btn_text_btn_bg_color_selector = 2131100450;
    public static int mtrl_btn_text_btn_ripple_color = 2131100451;
    public static int mtrl_btn_text_color_disabled = 2131100452;
    public static int mtrl_btn_text_color_selector = 2131100453;
    public static int mtrl_btn_transparent_bg_color = 2131100454;
    public static int mtrl_calendar_item_stroke_color = 2131100455;
    public static int mtrl_calendar_selected_range = 2131100456;
    public static int mtrl_card_view_foreground = 2131100457;
    public static int mtrl_card_view_ripple = 2131100458;
    public static int mtrl_chip_background_color = 2131100459;
    public static int mtrl_chip_close_icon_tint = 2131100460;
    public static int mtrl_chip_surface_color = 2131100461;
    public static int mtrl_chip_text_color = 2131100462;
    public static int mtrl_choice_chip_background_color = 2131100463;
    public static int mtrl_choice_chip_ripple_color = 2131100464;
    public static int mtrl_choice_chip_text_color = 2131100465;
    public static int mtrl_error = 2131100466;
    public static int mtrl_fab_bg_color_selector = 2131100467;
    public static int mtrl_fab_icon_text_color_selector = 2131100468;
    public static int mtrl_fab_ripple_color = 2131100469;
    public static int mtrl_filled_background_color = 2131100470;
    public static int mtrl_filled_icon_tint = 2131100471;
    public static int mtrl_filled_stroke_color = 2131100472;
    public static int mtrl_indicator_text_color = 2131100473;
    public static int mtrl_navigation_bar_colored_item_tint = 2131100474;
    public static int mtrl_navigation_bar_colored_ripple_color = 2131100475;
    public static int mtrl_navigation_bar_item_tint = 2131100476;
    public static int mtrl_navigation_bar_ripple_color = 2131100477;
    public static int mtrl_navigation_item_background_color = 2131100478;
    public static int mtrl_navigation_item_icon_tint = 2131100479;
    public static int mtrl_navigation_item_text_color = 2131100480;
    public static int mtrl_on_primary_text_btn_text_color_selector = 2131100481;
    public static int mtrl_on_surface_ripple_color = 2131100482;
    public static int mtrl_outlined_icon_tint = 2131100483;
    public static int mtrl_outlined_stroke_color = 2131100484;
    public static int mtrl_popupmenu_overlay_color = 2131100485;
    public static int mtrl_scrim_color = 2131100486;
    public static int mtrl_tabs_colored_ripple_color = 2131100491;
    public static int mtrl_tabs_icon_color_selector = 2131100492;
    public static int mtrl_tabs_icon_color_selector_colored = 2131100493;
    public static int mtrl_tabs_legacy_text_color_selector = 2131100494;
    public static int mtrl_tabs_ripple_color = 2131100495;
    public static int mtrl_text_btn_text_color_selector = 2131100496;
    /**
     * The five textinput entries run from 2131100497 to 2131100501. The notification pair follows
     * at 2131100502 and 2131100503 with no gap.
     */
    public static int mtrl_textinput_default_box_stroke_color = 2131100497;
    public static int mtrl_textinput_disabled_color = 2131100498;
    public static int mtrl_textinput_filled_box_default_background_color = 2131100499;
    public static int mtrl_textinput_focused_box_stroke_color = 2131100500;
    public static int mtrl_textinput_hovered_box_stroke_color = 2131100501;
    public static int notification_action_color_filter = 2131100502;
    public static int notification_icon_bg_color = 2131100503;
    /**
     * The primary_ entries are four _dark/_light pairs spread across eight consecutive values,
     * from 2131100505 to 2131100512.
     */
    public static int primary_dark_material_dark = 2131100505;
    public static int primary_dark_material_light = 2131100506;
    public static int primary_material_dark = 2131100507;
    public static int primary_material_light = 2131100508;
    public static int primary_text_default_material_dark = 2131100509;
    public static int primary_text_default_material_light = 2131100510;
    public static int primary_text_disabled_material_dark = 2131100511;
    public static int primary_text_disabled_material_light = 2131100512;
    /**
     * The ripple_ and secondary_text_ pairs take six consecutive values, from 2131100559 to
     * 2131100564. This run starts 47 above primary_text_disabled_material_light.
     */
    public static int ripple_material_dark = 2131100559;
    public static int ripple_material_light = 2131100560;
    public static int secondary_text_default_material_dark = 2131100561;
    public static int secondary_text_default_material_light = 2131100562;
    public static int secondary_text_disabled_material_dark = 2131100563;
    public static int secondary_text_disabled_material_light = 2131100564;
    /**
     * The three switch_thumb pairs run from 2131100569 to 2131100574, ordered disabled, plain,
     * normal, as the names sort.
     */
    public static int switch_thumb_disabled_material_dark = 2131100569;
    public static int switch_thumb_disabled_material_light = 2131100570;
    public static int switch_thumb_material_dark = 2131100571;
    public static int switch_thumb_material_light = 2131100572;
    public static int switch_thumb_normal_material_dark = 2131100573;
    public static int switch_thumb_normal_material_light = 2131100574;
    /**
     * tooltip_background_light holds the largest value in the class, 2131100580. That is far below
     * the smallest LayoutRes value, 2131558400, so the two tables never share a number.
     */
    public static int tooltip_background_dark = 2131100579;
    public static int tooltip_background_light = 2131100580;
}
