package com.zaldarel.litavest1;

/**
 * Each value is a packed resource ID: the app package byte 0x7f, a type byte, then a 16-bit entry
 * index. Every animation here shares type byte 0x04, so 0x7f04000a is entry 10 of that type. The
 * numbers must match the compiled resource table; editing one by hand makes lookups resolve to the
 * wrong resource or fail.
 */
public final class R$anim {
          public static final int activity_close_enter_anim= 0x7f040000;
          public static final int activity_close_exit_anim= 0x7f040001;
          public static final int activity_open_enter_anim= 0x7f040002;
          public static final int activity_open_exit_anim= 0x7f040003;
          public static final int anticipate_slide_footer_down= 0x7f040004;
          public static final int anticipate_slide_header_up= 0x7f040005;
          public static final int comment_sound_play_wave_anim= 0x7f040006;
          public static final int dialog_share_hide_anim= 0x7f040007;
          public static final int dialog_share_show_anim= 0x7f040008;
          public static final int enter_alpha= 0x7f040009;
          public static final int frame_layout_hide_anim= 0x7f04000a;
          public static final int frame_layout_show_anim= 0x7f04000b;
          public static final int image_select_title_close_anim= 0x7f04000c;
          public static final int image_select_title_open_anim= 0x7f04000d;
          public static final int in_translate_top= 0x7f04000e;
          public static final int not_login_main_list_icon_anim= 0x7f04000f;
          public static final int out_alpha= 0x7f040010;
          public static final int out_translate_top= 0x7f040011;
          public static final int overshoot_slide_footer_up= 0x7f040012;
          public static final int overshoot_slide_header_down= 0x7f040013;
          public static final int photo_view_close_enter_anim= 0x7f040014;
          public static final int photo_view_open_enter_anim= 0x7f040015;
          public static final int photo_view_open_exit_anim= 0x7f040016;
          public static final int post_hand_scale= 0x7f040017;
          public static final int post_image_loading_anim= 0x7f040018;
          public static final int progress_large_loading= 0x7f040019;
          public static final int progress_large_rotate_loading= 0x7f04001a;
          public static final int progress_little_record_listen= 0x7f04001b;
          public static final int record_sound_play_wave_anim= 0x7f04001c;
          public static final int recording_turn= 0x7f04001d;
          public static final int register_progress_rotate_loading= 0x7f04001e;
          public static final int remote_recording_transition= 0x7f04001f;
          public static final int show_hide_refresh_new_number_prompt= 0x7f040020;
          /**
           * These four differ only in direction and take consecutive indices 0x21 through 0x24.
           */
          public static final int umeng_fb_slide_in_from_left= 0x7f040021;
          public static final int umeng_fb_slide_in_from_right= 0x7f040022;
          public static final int umeng_fb_slide_out_from_left= 0x7f040023;
          public static final int umeng_fb_slide_out_from_right= 0x7f040024;
}
