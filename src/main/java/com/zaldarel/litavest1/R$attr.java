package com.zaldarel.litavest1;

/**
 * Attribute IDs use type byte 0x01. Their indices do not follow name order, so this name-sorted
 * list jumps around: adSize is entry 0x00, mapType 0x03 and appTheme 0x11.
 */
public final class R$attr {
          /**
           * These are static final int constants, so the compiler copies each value into every
           * class that reads it. A changed value only reaches callers that are rebuilt against it;
           * older compiled classes keep the stale number.
           */
          public static final int adSize= 0x7f010000;
          public static final int adSizes= 0x7f010001;
          public static final int adUnitId= 0x7f010002;
          /**
           * No ID here can be 0, which Android treats as "no resource", because the 0x7f package
           * byte alone keeps every value far above zero.
           */
          public static final int appTheme= 0x7f010011;
          public static final int audio_play_anim= 0x7f010039;
          public static final int audio_play_background= 0x7f01003a;
          public static final int auxiliary_view_position= 0x7f010035;
          public static final int buyButtonAppearance= 0x7f010018;
          public static final int buyButtonHeight= 0x7f010015;
          public static final int buyButtonText= 0x7f010017;
          public static final int buyButtonWidth= 0x7f010016;
          public static final int cameraBearing= 0x7f010004;
          public static final int cameraTargetLat= 0x7f010005;
          public static final int cameraTargetLng= 0x7f010006;
          public static final int cameraTilt= 0x7f010007;
          public static final int cameraZoom= 0x7f010008;
          public static final int comment_hold_mic_wave= 0x7f01006c;
          public static final int comment_sound_play_wave1= 0x7f010060;
          public static final int comment_sound_play_wave_anim= 0x7f01005f;
          public static final int confirm_logout= 0x7f01002c;
          public static final int done_button_background= 0x7f010026;
          public static final int done_button_text= 0x7f010024;
          public static final int environment= 0x7f010012;
          public static final int extra_fields= 0x7f010021;
          public static final int fetch_user_info= 0x7f01002d;
          public static final int foreground_color= 0x7f010032;
          public static final int fragmentMode= 0x7f010014;
          public static final int fragmentStyle= 0x7f010013;
          public static final int horizontal_alignment= 0x7f010036;
          public static final int image_load_progress_drawable= 0x7f01004d;
          public static final int image_prep_load_progress= 0x7f01004e;
          public static final int is_cropped= 0x7f010031;
          public static final int lita_logo= 0x7f010054;
          public static final int lita_name_text_color_attr= 0x7f01004c;
          public static final int login_dialog_submit_text_color= 0x7f010048;
          public static final int login_text= 0x7f01002e;
          public static final int logout_text= 0x7f01002f;
          public static final int main_page_title_bg= 0x7f01004b;
          public static final int mapType= 0x7f010003;
          public static final int maskedWalletDetailsBackground= 0x7f01001b;
          public static final int maskedWalletDetailsButtonBackground= 0x7f01001d;
          public static final int maskedWalletDetailsButtonTextAppearance= 0x7f01001c;
          public static final int maskedWalletDetailsHeaderTextAppearance= 0x7f01001a;
          public static final int maskedWalletDetailsLogoImageType= 0x7f01001f;
          public static final int maskedWalletDetailsLogoTextColor= 0x7f01001e;
          public static final int maskedWalletDetailsTextAppearance= 0x7f010019;
          public static final int message_system_icon= 0x7f01006e;
          public static final int mic= 0x7f010037;
          public static final int mic_wave= 0x7f010038;
          public static final int multi_select= 0x7f010027;
          public static final int object_id= 0x7f010033;
          public static final int option_praise_icon_selected= 0x7f010075;
          public static final int post_image_loading_bg= 0x7f010074;
          public static final int posting_sound_mic_wave= 0x7f01006f;
          public static final int preset_size= 0x7f010030;
          public static final int progress_large_rotate_loading= 0x7f01004a;
          public static final int progress_rotate_loading= 0x7f010049;
          public static final int radius_in_meters= 0x7f010028;
          public static final int record_sound_play_wave_anim= 0x7f010061;
          public static final int red_dot= 0x7f010052;
          public static final int red_dot_number_color= 0x7f010053;
          public static final int reddot_padding_right= 0x7f01003d;
          public static final int reddot_padding_top= 0x7f01003e;
          public static final int reddot_radius= 0x7f010042;
          public static final int reddot_radius_padding= 0x7f01003c;
          public static final int reddot_radius_small= 0x7f010043;
          public static final int reddot_small_padding_right= 0x7f01003f;
          public static final int reddot_small_padding_top= 0x7f010040;
          public static final int reddot_textsize= 0x7f010041;
          /**
           * The four refreshing_color attributes take consecutive indices 0x55 to 0x58. The light_
           * and red_ colour sets each have their own refreshing_color1 to 4 entries.
           */
          public static final int refreshing_color1= 0x7f010055;
          public static final int refreshing_color2= 0x7f010056;
          public static final int refreshing_color3= 0x7f010057;
          public static final int refreshing_color4= 0x7f010058;
          public static final int remote_recording_transition= 0x7f01006a;
          public static final int results_limit= 0x7f010029;
          public static final int search_text= 0x7f01002a;
          public static final int selector_comment_send_btn= 0x7f010068;
          public static final int selector_follow_icon= 0x7f010059;
          public static final int selector_home_page_collection_icon= 0x7f010066;
          public static final int selector_home_page_navigation_item_bg= 0x7f010051;
          public static final int selector_login_button_login= 0x7f010046;
          public static final int selector_login_button_sign_up= 0x7f010045;
          public static final int selector_login_edittext= 0x7f010047;
          public static final int selector_main_page_press_bg= 0x7f01004f;
          public static final int selector_main_second_page_press_bg= 0x7f010050;
          public static final int selector_option_comment_icon= 0x7f01005d;
          public static final int selector_option_oppose_icon= 0x7f01005c;
          public static final int selector_option_praise_icon= 0x7f01005b;
          public static final int selector_option_share_icon= 0x7f01005e;
          public static final int selector_post_detail_more_icon= 0x7f01006d;
          public static final int selector_post_detail_page_bottom_collect= 0x7f010069;
          public static final int selector_post_optin_text_color= 0x7f01005a;
          public static final int selector_register_email= 0x7f010070;
          public static final int selector_register_tel= 0x7f010071;
          public static final int selector_register_user_info_avatar_female= 0x7f010072;
          public static final int selector_register_user_info_avatar_male= 0x7f010073;
          public static final int selector_settings_toggle_bg= 0x7f010067;
          public static final int selector_share_collection_icon= 0x7f010063;
          public static final int selector_share_copy_icon= 0x7f010062;
          public static final int selector_share_report_icon= 0x7f010064;
          public static final int selector_share_repost_icon= 0x7f010065;
          public static final int show_pictures= 0x7f010020;
          public static final int show_reddot= 0x7f01003b;
          public static final int show_search_box= 0x7f01002b;
          public static final int show_title_bar= 0x7f010022;
          public static final int splash_lita_icon= 0x7f010044;
          public static final int style= 0x7f010034;
          public static final int title_bar_background= 0x7f010025;
          public static final int title_text= 0x7f010023;
          public static final int uiCompass= 0x7f010009;
          public static final int uiRotateGestures= 0x7f01000a;
          public static final int uiScrollGestures= 0x7f01000b;
          public static final int uiTiltGestures= 0x7f01000c;
          public static final int uiZoomControls= 0x7f01000d;
          public static final int uiZoomGestures= 0x7f01000e;
          public static final int useViewLifecycle= 0x7f01000f;
          /**
           * The 120 attribute entries use every index from 0x00 to 0x77 exactly once, so the
           * numbering has no gaps and no duplicates. A new attribute would take the next free
           * index or shift others, which is why callers must be recompiled with the table.
           */
          public static final int vpiHomepageIndicatorStyle= 0x7f010077;
          public static final int vpiTabPageIndicatorStyle= 0x7f010076;
          public static final int watermark_press= 0x7f01006b;
          public static final int zOrderOnTop= 0x7f010010;
}
