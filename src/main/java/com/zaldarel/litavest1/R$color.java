package com.zaldarel.litavest1;

/**
 * Color IDs use type byte 0x09; 0x7f090041 is entry 0x41, or 65, of that type. These ints name
 * colour resources and are not colours themselves; the actual value comes from resolving the ID
 * through Resources. Passing one where an ARGB int is expected paints the ID as a colour. white,
 * 0x7f090042, would come out about half transparent (alpha 0x7f) and dark blue, not white.
 */
public final class R$color {

          public static final int com_facebook_blue = 0x7f090019;
          public static final int com_facebook_likeboxcountview_border_color = 0x7f090020;
          public static final int com_facebook_likeboxcountview_text_color = 0x7f090021;
          public static final int com_facebook_likebutton_text_color = 0x7f09001f;
          public static final int com_facebook_likeview_text_color = 0x7f09001e;
          public static final int com_facebook_loginview_text_color = 0x7f09001d;
          public static final int com_facebook_picker_search_bar_background = 0x7f090017;
          public static final int com_facebook_picker_search_bar_text = 0x7f090018;
          public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f09001b;
          public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f09001a;
          public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f09001c;
          public static final int common_action_bar_splitter = 0x7f090009;
          public static final int common_signin_btn_dark_text_default = 0x7f090000;
          public static final int common_signin_btn_dark_text_disabled = 0x7f090002;
          public static final int common_signin_btn_dark_text_focused = 0x7f090003;
          public static final int common_signin_btn_dark_text_pressed = 0x7f090001;
          public static final int common_signin_btn_default_background = 0x7f090008;
          public static final int common_signin_btn_light_text_default = 0x7f090004;
          public static final int common_signin_btn_light_text_disabled = 0x7f090006;
          public static final int common_signin_btn_light_text_focused = 0x7f090007;
          public static final int common_signin_btn_light_text_pressed = 0x7f090005;
          public static final int common_signin_btn_text_dark = 0x7f09005b;
          public static final int common_signin_btn_text_light = 0x7f09005c;
          public static final int empty_view_text_color = 0x7f090040;
          public static final int light_forward_original_post_layout_bg = 0x7f090036;
          public static final int light_home_page_navigation_normal_color = 0x7f09003a;
          public static final int light_home_page_signature_color = 0x7f090039;
          public static final int light_listview_divider_color = 0x7f090043;
          /**
           * Every red_ entry has a light_ entry with the same suffix, for example
           * red_login_dialog_submit_text_color beside light_login_dialog_submit_text_color. The
           * reverse does not hold: most light_ names have no red_ counterpart. Despite the
           * matching names, the two IDs in each pair differ.
           */
          public static final int light_login_dialog_submit_text_color = 0x7f090024;
          public static final int light_main_page_icon_press_bg = 0x7f090022;
          public static final int light_main_page_title_bg = 0x7f090025;
          public static final int light_main_page_title_text_color = 0x7f090026;
          public static final int light_main_second_page_icon_press_bg = 0x7f090023;
          public static final int light_menu_text_color_normal  = 0x7f09004e;
          public static final int light_post_content_dvider_line_color = 0x7f09002f;
          public static final int light_post_content_text_color = 0x7f09002e;
          public static final int light_post_create_time_text_color = 0x7f09002c;
          public static final int light_post_detail_post_comment_layout_color = 0x7f09003f;
          public static final int light_post_detail_sound_reply_tipe_color = 0x7f09003d;
          public static final int light_post_detail_sound_reply_tipe_reply_name_color = 0x7f09003e;
          public static final int light_post_green_color = 0x7f09002d;
          public static final int light_post_image_bg = 0x7f090034;
          public static final int light_post_listview_bg = 0x7f090027;
          public static final int light_post_option_btn_bg_normal_color = 0x7f090030;
          public static final int light_post_option_btn_bg_pressed_color = 0x7f090031;
          public static final int light_post_option_text_color = 0x7f090032;
          public static final int light_post_progress_bg = 0x7f090035;
          public static final int light_post_refresh_new_no_prompt_bg = 0x7f090033;
          public static final int light_refreshing_color1 = 0x7f090028;
          public static final int light_refreshing_color2 = 0x7f090029;
          public static final int light_refreshing_color3 = 0x7f09002a;
          public static final int light_refreshing_color4 = 0x7f09002b;
          public static final int light_register_user_info_gender_normal_color = 0x7f09003b;
          public static final int light_register_user_info_gender_selected_color = 0x7f09003c;
          public static final int light_selector_home_page_follow_text_color = 0x7f09005d;
          public static final int light_selector_home_page_navigation_text_color = 0x7f09005e;
          public static final int light_selector_main_page_menu_text_color = 0x7f09005f;
          public static final int light_selector_mian_page_top_text_color = 0x7f090060;
          public static final int light_selector_noti_state_text_color = 0x7f090061;
          public static final int light_selector_post_optin_text_color = 0x7f090062;
          public static final int light_send_post_bg = 0x7f090050;
          public static final int light_settings_body_hint_text_color = 0x7f090045;
          public static final int light_settings_body_title_text_color = 0x7f090044;
          public static final int light_settings_edit_user_info_prompt_color = 0x7f09004b;
          public static final int light_settings_item_divider_color = 0x7f090047;
          public static final int light_settings_item_pressed_color = 0x7f090046;
          public static final int light_settings_logout_normal_bg_color = 0x7f090049;
          public static final int light_settings_logout_pressed_bg_color = 0x7f09004a;
          public static final int light_settings_navigition_text_color = 0x7f090048;
          public static final int light_share_item_text_color = 0x7f09004c;
          public static final int light_share_layout_text_color = 0x7f09004d;
          public static final int light_video_seekbar_backgroud_color = 0x7f090038;
          public static final int light_video_seekbar_prgress_color = 0x7f090037;
          /**
           * red and white are plain resource IDs like every other entry and, like them, must be
           * resolved before use.
           */
          public static final int red = 0x7f090041;
          public static final int red_login_dialog_submit_text_color = 0x7f090052;
          public static final int red_main_page_icon_press_bg = 0x7f090051;
          public static final int red_main_page_title_bg = 0x7f090053;
          public static final int red_post_green_color = 0x7f090058;
          public static final int red_refreshing_color1 = 0x7f090054;
          public static final int red_refreshing_color2 = 0x7f090055;
          public static final int red_refreshing_color3 = 0x7f090056;
          public static final int red_refreshing_color4 = 0x7f090057;
          public static final int red_selector_post_optin_text_color = 0x7f090063;
          public static final int rotate_color_state = 0x7f090064;
          /**
           * transparent is the ID 0x7f09004f, not the ARGB value 0. Passing it unresolved would
           * draw a visible colour, not nothing.
           */
          public static final int transparent = 0x7f09004f;
          /**
           * The two umeng_fb button colours run in reverse of their names: pressed is 0x59 and
           * normal is 0x5a.
           */
          public static final int umeng_fb_color_btn_normal = 0x7f09005a;
          public static final int umeng_fb_color_btn_pressed = 0x7f090059;
          public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09000f;
          public static final int wallet_bright_foreground_holo_dark = 0x7f09000a;
          public static final int wallet_bright_foreground_holo_light = 0x7f090010;
          public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09000c;
          public static final int wallet_dim_foreground_holo_dark = 0x7f09000b;
          public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f09000e;
          public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f09000d;
          public static final int wallet_highlighted_text_holo_dark = 0x7f090014;
          public static final int wallet_highlighted_text_holo_light = 0x7f090013;
          public static final int wallet_hint_foreground_holo_dark = 0x7f090012;
          public static final int wallet_hint_foreground_holo_light = 0x7f090011;
          public static final int wallet_holo_blue_light = 0x7f090015;
          public static final int wallet_link_text_light = 0x7f090016;
          public static final int wallet_primary_text_holo_light = 0x7f090065;
          public static final int wallet_secondary_text_holo_dark = 0x7f090066;
          /**
           * The 103 color entries fill every index from 0x00 to 0x66 exactly once. Some names
           * listed near the start, such as common_signin_btn_text_dark at 0x5b, sit at the top of
           * that range, so list position says nothing about the index.
           */
          public static final int white = 0x7f090042;

}
