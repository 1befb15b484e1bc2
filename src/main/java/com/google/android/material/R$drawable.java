/*
 * Holds one int constant per drawable resource, each an Android resource identifier that
 * resource-loading calls accept in place of the drawable's name. The class has no state or
 * behaviour beyond these values. It is final with a private constructor, so code reads the
 * constants through the class name and never makes an instance. Values rise from top to bottom in
 * the same order as the names sort, but with gaps, so each ID must be read by its own name rather
 * than worked out from a neighbour.
 */
package com.google.android.material;

/**
 * Every field is a static final int set to a literal, so javac copies the value into each class
 * that reads it when that class is compiled. Changing a number here has no effect on classes
 * already built against the old value until they are rebuilt. The values therefore have to match
 * the resource table the app is packaged with, or a lookup fetches a different drawable or fails.
 */
public final class R$drawable {
   /**
    * Worked example of the ID layout: 2131230755 is 0x7F080023. Under the Android resource format
    * the top byte is the package, the next byte the resource type and the low 16 bits the entry
    * index. Every value in this class lies between 2131230755 and 2131231320, that is 0x7F080023
    * to 0x7F080258. So all of them share the same package and type bytes and differ only in the
    * entry index.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230755;
   public static final int abc_action_bar_item_background_material = 2131230756;
   public static final int abc_btn_borderless_material = 2131230757;
   public static final int abc_btn_check_material = 2131230758;
   public static final int abc_btn_check_material_anim = 2131230759;
   /**
    * From 2131230755 up to 2131230835, entries 0x23 through 0x73, the IDs run exactly one apart.
    * That spacing holds only inside this run and cannot be relied on across the whole class.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230760;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230761;
   public static final int abc_btn_colored_material = 2131230762;
   public static final int abc_btn_default_mtrl_shape = 2131230763;
   public static final int abc_btn_radio_material = 2131230764;
   public static final int abc_btn_radio_material_anim = 2131230765;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230766;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230767;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230768;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230769;
   public static final int abc_cab_background_internal_bg = 2131230770;
   public static final int abc_cab_background_top_material = 2131230771;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230772;
   public static final int abc_control_background_material = 2131230773;
   public static final int abc_dialog_material_background = 2131230774;
   public static final int abc_edit_text_material = 2131230775;
   public static final int abc_ic_ab_back_material = 2131230776;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230777;
   public static final int abc_ic_clear_material = 2131230778;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230779;
   public static final int abc_ic_go_search_api_material = 2131230780;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230781;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230782;
   public static final int abc_ic_menu_overflow_material = 2131230783;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230784;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230785;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230786;
   public static final int abc_ic_search_api_material = 2131230787;
   public static final int abc_ic_voice_search_api_material = 2131230788;
   public static final int abc_item_background_holo_dark = 2131230789;
   public static final int abc_item_background_holo_light = 2131230790;
   public static final int abc_list_divider_material = 2131230791;
   public static final int abc_list_divider_mtrl_alpha = 2131230792;
   public static final int abc_list_focused_holo = 2131230793;
   public static final int abc_list_longpressed_holo = 2131230794;
   public static final int abc_list_pressed_holo_dark = 2131230795;
   public static final int abc_list_pressed_holo_light = 2131230796;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230797;
   public static final int abc_list_selector_background_transition_holo_light = 2131230798;
   public static final int abc_list_selector_disabled_holo_dark = 2131230799;
   public static final int abc_list_selector_disabled_holo_light = 2131230800;
   public static final int abc_list_selector_holo_dark = 2131230801;
   public static final int abc_list_selector_holo_light = 2131230802;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230803;
   public static final int abc_popup_background_mtrl_mult = 2131230804;
   public static final int abc_ratingbar_indicator_material = 2131230805;
   public static final int abc_ratingbar_material = 2131230806;
   public static final int abc_ratingbar_small_material = 2131230807;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230808;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230809;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230810;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230811;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230812;
   public static final int abc_seekbar_thumb_material = 2131230813;
   public static final int abc_seekbar_tick_mark_material = 2131230814;
   public static final int abc_seekbar_track_material = 2131230815;
   public static final int abc_spinner_mtrl_am_alpha = 2131230816;
   public static final int abc_spinner_textfield_background_material = 2131230817;
   public static final int abc_star_black_48dp = 2131230818;
   public static final int abc_star_half_black_48dp = 2131230819;
   public static final int abc_switch_thumb_material = 2131230820;
   public static final int abc_switch_track_mtrl_alpha = 2131230821;
   public static final int abc_tab_indicator_material = 2131230822;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230823;
   public static final int abc_text_cursor_material = 2131230824;
   public static final int abc_text_select_handle_left_mtrl = 2131230825;
   public static final int abc_text_select_handle_middle_mtrl = 2131230826;
   public static final int abc_text_select_handle_right_mtrl = 2131230827;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230828;
   public static final int abc_textfield_default_mtrl_alpha = 2131230829;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230830;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230831;
   public static final int abc_textfield_search_material = 2131230832;
   public static final int abc_vector_test = 2131230833;
   public static final int avd_hide_password = 2131230834;
   public static final int avd_show_password = 2131230835;
   /**
    * The value jumps from 2131230835 to 2131230844, skipping eight numbers. Code that steps
    * through IDs by adding an offset to a known constant would land on values this class does not
    * declare.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230844;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230845;
   public static final int btn_checkbox_unchecked_mtrl = 2131230846;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230847;
   public static final int btn_radio_off_mtrl = 2131230848;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230849;
   public static final int btn_radio_on_mtrl = 2131230850;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230851;
   /**
    * Another gap starts here, from 2131230851 to 2131230857, so the five numbers in between have
    * no name in this class.
    */
   public static final int design_fab_background = 2131230857;
   public static final int design_ic_visibility = 2131230858;
   public static final int design_ic_visibility_off = 2131230859;
   public static final int design_password_eye = 2131230860;
   public static final int design_snackbar_background = 2131230861;
   /**
    * The gap here is the widest so far: the value moves from 2131230861 to 2131230894, passing
    * over 32 numbers.
    */
   public static final int ic_clock_black_24dp = 2131230894;
   public static final int ic_keyboard_black_24dp = 2131230895;
   /**
    * Three numbers are skipped here, from 2131230895 to 2131230899. After that the run through
    * 2131230905 is contiguous again.
    */
   public static final int ic_m3_chip_check = 2131230899;
   public static final int ic_m3_chip_checked_circle = 2131230900;
   public static final int ic_m3_chip_close = 2131230901;
   public static final int ic_mtrl_checked_circle = 2131230902;
   public static final int ic_mtrl_chip_checked_black = 2131230903;
   public static final int ic_mtrl_chip_checked_circle = 2131230904;
   public static final int ic_mtrl_chip_close_circle = 2131230905;
   /**
    * The value leaps from 2131230905 to 2131231118, skipping 212 numbers. The entry index goes
    * from 0xB9 to 0x18E while the package and type bytes stay 0x7F08.
    */
   public static final int m3_appbar_background = 2131231118;
   public static final int m3_popupmenu_background_overlay = 2131231119;
   public static final int m3_radiobutton_ripple = 2131231120;
   public static final int m3_selection_control_ripple = 2131231121;
   public static final int m3_tabs_background = 2131231122;
   public static final int m3_tabs_line_indicator = 2131231123;
   public static final int m3_tabs_rounded_line_indicator = 2131231124;
   public static final int m3_tabs_transparent_background = 2131231125;
   /**
    * One number, 2131231126, is skipped between the previous constant and this one. From here
    * through 2131231186 every step is exactly 1, which is a run of 60 entries.
    */
   public static final int material_cursor_drawable = 2131231127;
   public static final int material_ic_calendar_black_24dp = 2131231128;
   public static final int material_ic_clear_black_24dp = 2131231129;
   public static final int material_ic_edit_black_24dp = 2131231130;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231131;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231132;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231133;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231134;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131231135;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131231136;
   public static final int mtrl_bottomsheet_drag_handle = 2131231137;
   public static final int mtrl_checkbox_button = 2131231138;
   public static final int mtrl_checkbox_button_checked_unchecked = 2131231139;
   public static final int mtrl_checkbox_button_icon = 2131231140;
   public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231141;
   public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231142;
   public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231143;
   public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231144;
   public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231145;
   public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231146;
   public static final int mtrl_checkbox_button_unchecked_checked = 2131231147;
   public static final int mtrl_dialog_background = 2131231148;
   public static final int mtrl_dropdown_arrow = 2131231149;
   public static final int mtrl_ic_arrow_drop_down = 2131231150;
   public static final int mtrl_ic_arrow_drop_up = 2131231151;
   public static final int mtrl_ic_cancel = 2131231152;
   public static final int mtrl_ic_check_mark = 2131231153;
   public static final int mtrl_ic_checkbox_checked = 2131231154;
   public static final int mtrl_ic_checkbox_unchecked = 2131231155;
   public static final int mtrl_ic_error = 2131231156;
   public static final int mtrl_ic_indeterminate = 2131231157;
   public static final int mtrl_navigation_bar_item_background = 2131231158;
   public static final int mtrl_popupmenu_background = 2131231159;
   public static final int mtrl_popupmenu_background_overlay = 2131231160;
   public static final int mtrl_switch_thumb = 2131231161;
   public static final int mtrl_switch_thumb_checked = 2131231162;
   public static final int mtrl_switch_thumb_checked_pressed = 2131231163;
   public static final int mtrl_switch_thumb_checked_unchecked = 2131231164;
   public static final int mtrl_switch_thumb_pressed = 2131231165;
   public static final int mtrl_switch_thumb_pressed_checked = 2131231166;
   public static final int mtrl_switch_thumb_pressed_unchecked = 2131231167;
   public static final int mtrl_switch_thumb_unchecked = 2131231168;
   public static final int mtrl_switch_thumb_unchecked_checked = 2131231169;
   public static final int mtrl_switch_thumb_unchecked_pressed = 2131231170;
   public static final int mtrl_switch_track = 2131231171;
   public static final int mtrl_switch_track_decoration = 2131231172;
   public static final int mtrl_tabs_default_indicator = 2131231173;
   public static final int navigation_empty_icon = 2131231174;
   public static final int notification_action_background = 2131231175;
   public static final int notification_bg = 2131231176;
   public static final int notification_bg_low = 2131231177;
   public static final int notification_bg_low_normal = 2131231178;
   public static final int notification_bg_low_pressed = 2131231179;
   public static final int notification_bg_normal = 2131231180;
   public static final int notification_bg_normal_pressed = 2131231181;
   public static final int notification_icon_background = 2131231182;
   public static final int notification_template_icon_bg = 2131231183;
   public static final int notification_template_icon_low_bg = 2131231184;
   public static final int notification_tile_bg = 2131231185;
   public static final int notify_panel_notification_icon_bg = 2131231186;
   /**
    * The last gap, from 2131231186 to 2131231318, passes over 131 numbers. The final three
    * constants are consecutive and end at 2131231320, the highest value in the class.
    */
   public static final int test_level_drawable = 2131231318;
   public static final int tooltip_frame_dark = 2131231319;
   public static final int tooltip_frame_light = 2131231320;

   /**
    * The private constructor stops code outside the class from creating an instance, and it also
    * prevents subclassing. Because of this, the constants above are only ever reached statically.
    */
   private R$drawable() {
   }
}
