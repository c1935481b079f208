package com.zaldarel.litavest1;

/**
 * Each constant is the ID of one layout file, and it must match the resource table packaged with
 * the app, because lookups such as inflating a view use this exact number. Since these are static
 * final ints, Java copies the values into every class that reads them. Renumbering an entry
 * without recompiling those classes would make them load a different layout.
 */
public final class R$layout {
    /**
     * IDs pack three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x03 shared by every
     * layout here, and a 16-bit entry index. This first entry has index 0.
     */
    public static final int activity_main=0x7f030000;
    public static final int alert_dialog_layout=0x7f030001;
    public static final int audio_progress_view=0x7f030002;
    public static final int choice_activity_guid_activity=0x7f030003;
    public static final int clip_layout=0x7f030004;
    public static final int com_facebook_friendpickerfragment=0x7f030005;
    public static final int com_facebook_login_activity_layout=0x7f030006;
    public static final int com_facebook_picker_activity_circle_row=0x7f030007;
    public static final int com_facebook_picker_checkbox=0x7f030008;
    public static final int com_facebook_picker_image=0x7f030009;
    public static final int com_facebook_picker_list_row=0x7f03000a;
    public static final int com_facebook_picker_list_section_header=0x7f03000b;
    public static final int com_facebook_picker_search_box=0x7f03000c;
    public static final int com_facebook_picker_title_bar=0x7f03000d;
    public static final int com_facebook_picker_title_bar_stub=0x7f03000e;
    public static final int com_facebook_placepickerfragment=0x7f03000f;
    public static final int com_facebook_placepickerfragment_list_row=0x7f030010;
    public static final int com_facebook_search_bar_layout=0x7f030011;
    public static final int com_facebook_tooltip_bubble=0x7f030012;
    public static final int com_facebook_usersettingsfragment=0x7f030013;
    public static final int comment_post_image_list_item=0x7f030014;
    public static final int comment_post_sound_list_item=0x7f030015;
    public static final int comment_post_text_list_item=0x7f030016;
    public static final int comment_post_video_list_item=0x7f030017;
    public static final int dialog_commit_prompt=0x7f030018;
    public static final int dialog_sccess_prompt=0x7f030019;
    public static final int dialog_share_and_forward_layout=0x7f03001a;
    public static final int dialog_share_item=0x7f03001b;
    public static final int dialog_share_layout=0x7f03001c;
    public static final int edit_image=0x7f03001d;
    public static final int empty_view=0x7f03001e;
    public static final int follow_item=0x7f03001f;
    public static final int forward_post_image_list_item=0x7f030020;
    public static final int forward_post_sound_list_item=0x7f030021;
    public static final int forward_post_text_list_item=0x7f030022;
    public static final int forward_post_video_list_item=0x7f030023;
    public static final int head_wall_detail_item=0x7f030024;
    public static final int include_post_function_options=0x7f030025;
    public static final int include_post_head_userinfo=0x7f030026;
    public static final int inquire_dialog=0x7f030027;
    public static final int item_image_bucket=0x7f030028;
    public static final int item_image_grid=0x7f030029;
    public static final int lita_authorize_title=0x7f03002a;
    public static final int lita_collection_activity=0x7f03002b;
    public static final int lita_content_list=0x7f03002c;
    public static final int lita_debug_activity=0x7f03002d;
    public static final int lita_dialog_find_password=0x7f03002e;
    public static final int lita_dialog_login=0x7f03002f;
    public static final int lita_dialog_register=0x7f030030;
    public static final int lita_dialog_register_user_info=0x7f030031;
    public static final int lita_dynamice_new_msg_header=0x7f030032;
    public static final int lita_fragment_login=0x7f030033;
    public static final int lita_fragment_main_choice=0x7f030034;
    public static final int lita_fragment_main_dynamic=0x7f030035;
    public static final int lita_fragment_personal_home_page=0x7f030036;
    public static final int lita_head_wall_detail_page_activity=0x7f030037;
    public static final int lita_image_select_layout=0x7f030038;
    public static final int lita_list_content_simple=0x7f030039;
    public static final int lita_login_activity=0x7f03003a;
    public static final int lita_main_page_activity=0x7f03003b;
    public static final int lita_message_foot_more=0x7f03003c;
    public static final int lita_mic_dialog_view=0x7f03003d;
    public static final int lita_personal_home_page_activity=0x7f03003e;
    public static final int lita_photoview_activity=0x7f03003f;
    public static final int lita_post_container_fragment=0x7f030040;
    public static final int lita_post_detail_head=0x7f030041;
    public static final int lita_post_detail_page_activity=0x7f030042;
    public static final int lita_posting_activity=0x7f030043;
    public static final int lita_posting_preview_activity=0x7f030044;
    public static final int lita_posting_sound_recording_activity=0x7f030045;
    public static final int lita_privacy_policy=0x7f030046;
    public static final int lita_register_activity=0x7f030047;
    public static final int lita_special_update_activity=0x7f030048;
    public static final int lita_splashscreen_activity=0x7f030049;
    /**
     * Worked split: 0x7f03004a is package 0x7f, type 0x03, entry 0x004a, which is 74. Entries
     * count up by one in name order, so adding or removing a layout file shifts every index after
     * it.
     */
    public static final int main=0x7f03004a;
    public static final int message_item=0x7f03004b;
    public static final int micro_play_controller=0x7f03004c;
    public static final int newest_like_guid_activity=0x7f03004d;
    public static final int personal_settings_activity=0x7f03004e;
    public static final int post_detail_comment_item=0x7f03004f;
    public static final int post_detail_comment_tag_item=0x7f030050;
    public static final int post_detail_head_wall_item=0x7f030051;
    public static final int post_home_page_comment_item=0x7f030052;
    public static final int post_image_list_item=0x7f030053;
    public static final int post_last_refresh_postion_list_item=0x7f030054;
    public static final int post_sound_list_item=0x7f030055;
    public static final int post_text_list_item=0x7f030056;
    public static final int post_video_list_item=0x7f030057;
    public static final int settings_activity=0x7f030058;
    public static final int settings_edit_introduction=0x7f030059;
    public static final int settings_edit_user_name=0x7f03005a;
    public static final int settings_edit_userinfo_activity=0x7f03005b;
    public static final int settings_item=0x7f03005c;
    public static final int stars_rate_dialog=0x7f03005d;
    public static final int umeng_common_download_notification=0x7f03005e;
    public static final int umeng_fb_activity_contact=0x7f03005f;
    public static final int umeng_fb_activity_conversation=0x7f030060;
    public static final int umeng_fb_list_header=0x7f030061;
    public static final int umeng_fb_list_item=0x7f030062;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030063;
    public static final int umeng_update_dialog=0x7f030064;
    public static final int video_review_layout=0x7f030065;
    public static final int view_header_placeholder=0x7f030066;
    public static final int wiget_comment_sound_layout=0x7f030067;
    public static final int wiget_home_page_header=0x7f030068;
    public static final int wiget_home_page_navigation_item=0x7f030069;
    public static final int wiget_navigat_item=0x7f03006a;
}
