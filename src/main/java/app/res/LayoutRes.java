/*
 * Holds a second flat table of named int values, one public static non-final field per name, which
 * other code reads by name and can reassign at run time. Values rise strictly down the list,
 * following the text order of the names. The lowest value, 2131558400, is well above the largest
 * ColorRes value, 2131100580, so no number appears in both tables.
 */
package app.res;

/**
 * Abstract and holding only static fields, so it is used through the class name and never with
 * new.
 */
public abstract class LayoutRes {
    /**
     * The seventeen _xpopup_ names run from 2131558400 to 2131558416. The abc_ names continue the
     * same run without a gap up to 2131558444.
     */
    public static int _xpopup_adapter_text = 2131558400;
    public static int _xpopup_adapter_text_match = 2131558401;
    public static int _xpopup_attach_impl_list = 2131558402;
    public static int _xpopup_attach_popup_view = 2131558403;
    public static int _xpopup_bottom_impl_list = 2131558404;
    public static int _xpopup_bottom_popup_view = 2131558405;
    public static int _xpopup_bubble_attach_popup_view = 2131558406;
    public static int _xpopup_center_impl_confirm = 2131558407;
    public static int _xpopup_center_impl_list = 2131558408;
    public static int _xpopup_center_impl_loading = 2131558409;
    public static int _xpopup_center_popup_view = 2131558410;
    public static int _xpopup_divider = 2131558411;
    public static int _xpopup_drawer_popup_view = 2131558412;
    public static int _xpopup_fullscreen_popup_view = 2131558413;
    public static int _xpopup_image_viewer_popup_view = 2131558414;
    public static int _xpopup_partshadow_popup_view = 2131558415;
    public static int _xpopup_position_popup_view = 2131558416;
    public static int abc_action_bar_title_item = 2131558417;
    public static int abc_action_bar_up_container = 2131558418;
    public static int abc_action_menu_item_layout = 2131558419;
    public static int abc_action_menu_layout = 2131558420;
    public static int abc_action_mode_bar = 2131558421;
    public static int abc_action_mode_close_item_material = 2131558422;
    public static int abc_activity_chooser_view = 2131558423;
    public static int abc_activity_chooser_view_list_item = 2131558424;
    /**
     * The three abc_alert_dialog_ names take 2131558425 to 2131558427 in name order: button bar
     * first, then the dialog, then the title.
     */
    public static int abc_alert_dialog_button_bar_material = 2131558425;
    public static int abc_alert_dialog_material = 2131558426;
    public static int abc_alert_dialog_title_material = 2131558427;
    public static int abc_cascading_menu_item_layout = 2131558428;
    public static int abc_dialog_title_material = 2131558429;
    public static int abc_expanded_menu_layout = 2131558430;
    public static int abc_list_menu_item_checkbox = 2131558431;
    public static int abc_list_menu_item_icon = 2131558432;
    public static int abc_list_menu_item_layout = 2131558433;
    public static int abc_list_menu_item_radio = 2131558434;
    public static int abc_popup_menu_header_item_layout = 2131558435;
    public static int abc_popup_menu_item_layout = 2131558436;
    public static int abc_screen_content_include = 2131558437;
    public static int abc_screen_simple = 2131558438;
    public static int abc_screen_simple_overlay_action_mode = 2131558439;
    public static int abc_screen_toolbar = 2131558440;
    public static int abc_search_dropdown_item_icons_2line = 2131558441;
    public static int abc_search_view = 2131558442;
    public static int abc_select_dialog_material = 2131558443;
    public static int abc_tooltip = 2131558444;
    /**
     * custom_dialog at 2131558455 is 11 above abc_tooltip at 2131558444. This is the first gap in
     * this table.
     */
    public static int custom_dialog = 2131558455;
    /**
     * The design_ layouts run as fifteen consecutive values, from 2131558458 to 2131558472.
     */
    public static int design_bottom_navigation_item = 2131558458;
    public static int design_bottom_sheet_dialog = 2131558459;
    public static int design_layout_snackbar = 2131558460;
    public static int design_layout_snackbar_include = 2131558461;
    public static int design_layout_tab_icon = 2131558462;
    public static int design_layout_tab_text = 2131558463;
    public static int design_menu_item_action_area = 2131558464;
    public static int design_navigation_item = 2131558465;
    public static int design_navigation_item_header = 2131558466;
    public static int design_navigation_item_separator = 2131558467;
    public static int design_navigation_item_subheader = 2131558468;
    public static int design_navigation_menu = 2131558469;
    public static int design_navigation_menu_item = 2131558470;
    public static int design_text_input_end_icon = 2131558471;
    public static int design_text_input_start_icon = 2131558472;
    /**
     * A jump of 137 separates design_text_input_start_icon at 2131558472 from
     * material_chip_input_combo at 2131558609. It is the widest gap in this table.
     */
    public static int material_chip_input_combo = 2131558609;
    public static int material_clock_display = 2131558610;
    public static int material_clock_display_divider = 2131558611;
    public static int material_clock_period_toggle = 2131558612;
    /**
     * The _land variant of the period toggle sorts right after the plain name and takes the next
     * value, 2131558613.
     */
    public static int material_clock_period_toggle_land = 2131558613;
    public static int material_clockface_textview = 2131558614;
    public static int material_clockface_view = 2131558615;
    public static int material_radial_view_group = 2131558616;
    public static int material_textinput_timepicker = 2131558617;
    public static int material_time_chip = 2131558618;
    public static int material_time_input = 2131558619;
    public static int material_timepicker = 2131558620;
    public static int material_timepicker_dialog = 2131558621;
    public static int material_timepicker_textinput_display = 2131558622;
    /**
     * The mtrl_ layouts fall into two runs, with one value skipped between them. The first runs
     * from 2131558624 to 2131558629 for the alert dialog names. The second runs from 2131558631 to
     * 2131558653 for the calendar, snackbar, rail and picker names.
     */
    public static int mtrl_alert_dialog = 2131558624;
    public static int mtrl_alert_dialog_actions = 2131558625;
    public static int mtrl_alert_dialog_title = 2131558626;
    public static int mtrl_alert_select_dialog_item = 2131558627;
    public static int mtrl_alert_select_dialog_multichoice = 2131558628;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558629;
    /**
     * mtrl_calendar_day_of_week sits between mtrl_calendar_day at 2131558631 and
     * mtrl_calendar_days_of_week at 2131558633. This is because the underscore sorts before the
     * letter s.
     */
    public static int mtrl_calendar_day = 2131558631;
    public static int mtrl_calendar_day_of_week = 2131558632;
    public static int mtrl_calendar_days_of_week = 2131558633;
    public static int mtrl_calendar_horizontal = 2131558634;
    public static int mtrl_calendar_month = 2131558635;
    public static int mtrl_calendar_month_labeled = 2131558636;
    public static int mtrl_calendar_month_navigation = 2131558637;
    public static int mtrl_calendar_months = 2131558638;
    public static int mtrl_calendar_vertical = 2131558639;
    public static int mtrl_calendar_year = 2131558640;
    public static int mtrl_layout_snackbar = 2131558641;
    public static int mtrl_layout_snackbar_include = 2131558642;
    public static int mtrl_navigation_rail_item = 2131558643;
    /**
     * The ten mtrl_picker_ names take 2131558644 to 2131558653, with the five header names in the
     * middle.
     */
    public static int mtrl_picker_actions = 2131558644;
    public static int mtrl_picker_dialog = 2131558645;
    public static int mtrl_picker_fullscreen = 2131558646;
    public static int mtrl_picker_header_dialog = 2131558647;
    public static int mtrl_picker_header_fullscreen = 2131558648;
    public static int mtrl_picker_header_selection_text = 2131558649;
    public static int mtrl_picker_header_title_text = 2131558650;
    public static int mtrl_picker_header_toggle = 2131558651;
    public static int mtrl_picker_text_input_date = 2131558652;
    public static int mtrl_picker_text_input_date_range = 2131558653;
    /**
     * The notification_ layouts take six consecutive values, from 2131558656 to 2131558661, three
     * above the last picker entry.
     */
    public static int notification_action = 2131558656;
    public static int notification_action_tombstone = 2131558657;
    public static int notification_template_custom_big = 2131558658;
    public static int notification_template_icon_group = 2131558659;
    public static int notification_template_part_chronometer = 2131558660;
    public static int notification_template_part_time = 2131558661;
    /**
     * The three select_dialog_ names run from 2131558692 to 2131558694.
     * support_simple_spinner_dropdown_item closes the table at 2131558702, the largest value in
     * it.
     */
    public static int select_dialog_item_material = 2131558692;
    public static int select_dialog_multichoice_material = 2131558693;
    public static int select_dialog_singlechoice_material = 2131558694;
    public static int support_simple_spinner_dropdown_item = 2131558702;
}
