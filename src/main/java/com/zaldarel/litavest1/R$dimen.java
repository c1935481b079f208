package com.zaldarel.litavest1;

/**
 * Dimension IDs use type byte 0x05. The 63 entries fill indices 0x00 to 0x3e with no gaps. Each ID
 * must be resolved through Resources to get a size. Read as a pixel count, post_content_text_size
 * (0x7f050025) would be 2131034149 pixels.
 */
public final class R$dimen {
          public static final int activity_horizontal_margin= 0x7f050000;
          public static final int activity_vertical_margin= 0x7f050001;
          public static final int audio_layout_right_padding= 0x7f05003d;
          /**
           * The com_facebook_ dimensions occupy indices 0x02 to 0x1e, between the two activity
           * margins at 0x00 and 0x01 and the app's own sizes from 0x1f up.
           */
          public static final int com_facebook_likeboxcountview_border_radius= 0x7f050017;
          public static final int com_facebook_likeboxcountview_border_width= 0x7f050018;
          public static final int com_facebook_likeboxcountview_caret_height= 0x7f050016;
          public static final int com_facebook_likeboxcountview_caret_width= 0x7f050015;
          public static final int com_facebook_likeboxcountview_text_padding= 0x7f05001a;
          public static final int com_facebook_likeboxcountview_text_size= 0x7f050019;
          public static final int com_facebook_likebutton_compound_drawable_padding= 0x7f050013;
          public static final int com_facebook_likebutton_padding_bottom= 0x7f050012;
          public static final int com_facebook_likebutton_padding_left= 0x7f05000f;
          public static final int com_facebook_likebutton_padding_right= 0x7f050010;
          public static final int com_facebook_likebutton_padding_top= 0x7f050011;
          public static final int com_facebook_likebutton_text_size= 0x7f050014;
          public static final int com_facebook_likeview_edge_padding= 0x7f05000d;
          public static final int com_facebook_likeview_internal_padding= 0x7f05000e;
          public static final int com_facebook_likeview_text_size= 0x7f05000c;
          public static final int com_facebook_loginview_compound_drawable_padding= 0x7f05000a;
          public static final int com_facebook_loginview_padding_bottom= 0x7f050009;
          public static final int com_facebook_loginview_padding_left= 0x7f050006;
          public static final int com_facebook_loginview_padding_right= 0x7f050007;
          public static final int com_facebook_loginview_padding_top= 0x7f050008;
          public static final int com_facebook_loginview_text_size= 0x7f05000b;
          public static final int com_facebook_picker_divider_width= 0x7f050003;
          public static final int com_facebook_picker_place_image_size= 0x7f050002;
          public static final int com_facebook_profilepictureview_preset_size_large= 0x7f05001d;
          public static final int com_facebook_profilepictureview_preset_size_normal= 0x7f05001c;
          public static final int com_facebook_profilepictureview_preset_size_small= 0x7f05001b;
          public static final int com_facebook_tooltip_horizontal_padding= 0x7f05001e;
          public static final int com_facebook_usersettingsfragment_profile_picture_height= 0x7f050005;
          public static final int com_facebook_usersettingsfragment_profile_picture_width= 0x7f050004;
          /**
           * Like every constant in these classes, each value is inlined into the classes that use
           * it. A regenerated table with shifted indices must be built together with all its
           * callers.
           */
          public static final int comment_text_size= 0x7f050038;
          public static final int dynamice_msg_avatar_width_and_height= 0x7f050020;
          public static final int empty_view_text_size= 0x7f050030;
          public static final int forward_original_post_content_line_spacing= 0x7f050028;
          public static final int forward_original_post_content_text_size= 0x7f050026;
          public static final int header_height= 0x7f05003b;
          public static final int lita_title_bar_height= 0x7f050039;
          public static final int lita_title_bar_text_size= 0x7f05003c;
          public static final int lita_title_second_bar_height= 0x7f05003a;
          public static final int main_page_popuwindow_width= 0x7f05003e;
          public static final int personal_avatar_frame_size= 0x7f05002f;
          public static final int personal_comment_list_padingleft= 0x7f05002e;
          public static final int post_action_btn_height= 0x7f050024;
          public static final int post_audio_play_count_text_size= 0x7f05002b;
          public static final int post_audio_play_time_text_size= 0x7f05002c;
          public static final int post_avatar_width_and_height= 0x7f05001f;
          public static final int post_bg_round_size= 0x7f050023;
          public static final int post_content_line_spacing= 0x7f050027;
          public static final int post_content_text_size= 0x7f050025;
          public static final int post_create_time_text_size= 0x7f050022;
          public static final int post_last_refresh_position_text_size= 0x7f05002d;
          public static final int post_magin_frame_size= 0x7f05002a;
          public static final int post_option_btn_text_size= 0x7f050029;
          public static final int post_username_text_size= 0x7f050021;
          public static final int setting_body_text_size= 0x7f050031;
          public static final int setting_item_divider_pading_left= 0x7f050032;
          public static final int share_forward_dialog_image_size= 0x7f050037;
          public static final int share_forward_dialog_title_height= 0x7f050036;
          public static final int share_item_icon_horizontal_padding= 0x7f050035;
          public static final int share_item_icon_vertical_padding= 0x7f050034;
          public static final int share_item_text_size= 0x7f050033;
}
