package com.zaldarel.litavest1;

/**
 * Resource IDs for the app's string resources. Each field is a static final int with a constant
 * initializer, so the compiler copies the value into every class that reads it, and it can serve
 * as a switch case label. A value changed here is not seen by already compiled callers until they
 * are rebuilt. The numbers must match the resource table packaged with the app, or lookups will
 * find the wrong text or none.
 */
public final class R$string {
    /**
     * Every ID follows the standard Android layout 0xPPTTEEEE: package byte, type byte, then entry
     * index. 2131099793 is 0x7F060091, so package 0x7F, type 0x06 and entry 0x91 (145). All fields
     * here share package 0x7F and type 0x06; only the entry differs. Although the name is written
     * in capitals like an action constant, the field holds an ID. The text itself comes from a
     * lookup such as Context.getString.
     */
    public static final int SEND_NEW_POST_ACTION = 2131099793;
    /**
     * The entry here is 0x92 (146), one above the field before it. Declaration order plays no part
     * in lookups; only the number does.
     */
    public static final int NOT_LOGIN_SHOW_SET_BTN_STATE = 2131099794;
    public static final int app_channel = 2131099795;
    public static final int red_app_name = 2131099796;
    public static final int next = 2131099797;
    public static final int back = 2131099798;
    public static final int ok = 2131099799;
    public static final int app_exit_prompt = 2131099800;
    public static final int no_network = 2131099801;
    public static final int get_date_error = 2131099802;
    public static final int post_last_refresh_position_prompt = 2131099803;
    public static final int post_refresh_number_prompt = 2131099804;
    public static final int post_media_play_count = 2131099805;
    public static final int post_remove_fail = 2131099806;
    public static final int post_remove_success = 2131099807;
    public static final int post_deleted_prompt = 2131099808;
    public static final int post_not_login_prompt = 2131099809;
    public static final int post_sending_not_option = 2131099810;
    public static final int home_page_follow = 2131099811;
    public static final int followings = 2131099812;
    public static final int follower = 2131099813;
    public static final int home_page_signature_default = 2131099814;
    public static final int home_page_essence = 2131099815;
    public static final int home_page_lastest = 2131099816;
    public static final int home_page_activity = 2131099817;
    public static final int home_page_personal_conter = 2131099818;
    public static final int home_page_send_post = 2131099819;
    public static final int home_page_posting = 2131099820;
    public static final int home_page_comment = 2131099821;
    public static final int home_page_following = 2131099822;
    public static final int home_page_followers = 2131099823;
    public static final int home_page_post_share_number = 2131099824;
    public static final int home_bgimage_loading_fail = 2131099825;
    public static final int comment_more_prompt = 2131099826;
    public static final int empty_view_prompt_text_loading = 2131099827;
    public static final int empty_view_prompt_text_fail = 2131099828;
    public static final int empty_view_prompt_text_nothing = 2131099829;
    public static final int settings_modify_the_head = 2131099830;
    public static final int settings_name = 2131099831;
    public static final int settings_name_hint = 2131099832;
    public static final int settings_introduction = 2131099833;
    public static final int settings_introduction_hint = 2131099834;
    public static final int settings_gender = 2131099835;
    public static final int settings_gender_hint = 2131099836;
    public static final int settings_binding = 2131099837;
    public static final int settings_set = 2131099838;
    public static final int settings_logout = 2131099839;
    public static final int settings_facebook = 2131099840;
    public static final int settings_twitter = 2131099841;
    public static final int settings_tumblr = 2131099842;
    public static final int settings_google = 2131099843;
    public static final int settings_pinterest = 2131099844;
    public static final int settings_instagram = 2131099845;
    public static final int settings_whatsapp = 2131099846;
    public static final int settings_more = 2131099847;
    public static final int settings_sinaweibo = 2131099848;
    public static final int settings_line = 2131099849;
    public static final int settings_sina = 2131099850;
    public static final int gender_male = 2131099851;
    public static final int gender_female = 2131099852;
    public static final int settings_other = 2131099853;
    public static final int settings_save_browse_position = 2131099854;
    public static final int settings_receiving_praise_notice = 2131099855;
    public static final int settings_receiving_comment_notice = 2131099856;
    public static final int settings_language_set = 2131099857;
    public static final int settings_recommend_to_friends = 2131099858;
    public static final int settings_clear_cache = 2131099859;
    public static final int settings_feedback = 2131099860;
    public static final int settings_rate = 2131099861;
    public static final int settings_current_version = 2131099862;
    public static final int settings_privacy_policy = 2131099863;
    public static final int settings_terms_of_use = 2131099864;
    public static final int settings_favourable_comment = 2131099865;
    public static final int settings_enter_user_name_hint = 2131099866;
    public static final int settings_enter_user_name_prompt = 2131099867;
    public static final int settings_enter_introduction_hint = 2131099868;
    public static final int settings_enter_introduction_prompt = 2131099869;
    public static final int settings_enter_content_empty_prompt = 2131099870;
    public static final int settings_enter_content_Less_than_min_name_length_prompt = 2131099871;
    public static final int settings_open_parise_notiail_prompt = 2131099872;
    public static final int settings_close_parise_noti_fail_prompt = 2131099873;
    public static final int settings_open_commet_noti_fail_prompt = 2131099874;
    public static final int settings_close_commet_noti_fail_prompt = 2131099875;
    public static final int settings_login_out_loading = 2131099876;
    public static final int settings_switch_language_loading = 2131099877;
    public static final int settings_change_cover = 2131099878;
    public static final int settings_language_system = 2131099879;
    public static final int dialog_prompt_sccess = 2131099880;
    public static final int dialog_save_personal_info_prompt = 2131099881;
    public static final int toast_save_personal_info_fail = 2131099882;
    public static final int toast_save_bgimage_fail = 2131099883;
    public static final int toast_no_network = 2131099884;
    public static final int toast_no_unbind = 2131099885;
    public static final int toast_get_data_fail = 2131099886;
    public static final int toast_no_message = 2131099887;
    public static final int collection_title_text = 2131099888;
    public static final int settings_enter_introduction_title = 2131099889;
    public static final int settings_enter_user_name_title = 2131099890;
    public static final int share_layout_text = 2131099891;
    public static final int share_copy = 2131099892;
    public static final int share_copy_sccess = 2131099893;
    public static final int share_collection = 2131099894;
    public static final int share_uncollection = 2131099895;
    public static final int share_report = 2131099896;
    public static final int share_report_success = 2131099897;
    public static final int share_report_fail = 2131099898;
    public static final int share_repost = 2131099899;
    public static final int share_forward_enter_content_hint = 2131099900;
    public static final int share_forward_body_isempty_prompt = 2131099901;
    public static final int share_forward_body_style = 2131099902;
    public static final int share_forward_image_no_show_prompt = 2131099903;
    public static final int share_platform_text = 2131099904;
    public static final int share_authorization_failed = 2131099905;
    public static final int share_authorization_cancel = 2131099906;
    public static final int share_forward_sending = 2131099907;
    public static final int share_forward_sccess = 2131099908;
    public static final int share_forward_fail = 2131099909;
    public static final int share_authorize_loading = 2131099910;
    public static final int collection_fail = 2131099911;
    public static final int collection_success = 2131099912;
    public static final int collection_cancel_fail = 2131099913;
    public static final int collection_cancel_success = 2131099914;
    public static final int follow_fail = 2131099915;
    public static final int follow_success = 2131099916;
    public static final int follow_cancel_success = 2131099917;
    public static final int follow_cancel_fail = 2131099918;
    public static final int dynamice_new_msg_number_prompt = 2131099919;
    public static final int message_comment_post = 2131099920;
    public static final int message_comment_post_more = 2131099921;
    public static final int message_praise_post = 2131099922;
    public static final int message_praise_post_more = 2131099923;
    public static final int message_praise_comment = 2131099924;
    public static final int message_praise_comment_more = 2131099925;
    public static final int message_reply_comment = 2131099926;
    public static final int message_reply_comment_more = 2131099927;
    public static final int message_news_title = 2131099928;
    public static final int message_system_prompt = 2131099929;
    public static final int sign_up = 2131099930;
    public static final int log_in = 2131099931;
    public static final int email_address = 2131099932;
    public static final int tel = 2131099933;
    public static final int user_name = 2131099934;
    public static final int password = 2131099935;
    public static final int forget_password_tipe = 2131099936;
    public static final int or = 2131099937;
    public static final int woman = 2131099938;
    public static final int man = 2131099939;
    public static final int done = 2131099940;
    public static final int note = 2131099941;
    public static final int user_info_tipe = 2131099942;
    public static final int send_reset_email = 2131099943;
    public static final int special_update = 2131099944;
    public static final int reset_email_has_been_sent = 2131099945;
    public static final int reset_password_email_failure = 2131099946;
    public static final int upload_personal_information_failure = 2131099947;
    public static final int upload_avatar_failure = 2131099948;
    public static final int registered_successfully = 2131099949;
    public static final int registration_failed = 2131099950;
    public static final int log_in_successfully = 2131099951;
    public static final int log_in_failure = 2131099952;
    public static final int account_is_empty = 2131099953;
    public static final int password_is_empty = 2131099954;
    public static final int login_with_facebook = 2131099955;
    public static final int login_with_twitter = 2131099956;
    public static final int login_with_sina = 2131099957;
    public static final int sign_up_and_get_more = 2131099958;
    public static final int login_sign_up_introduce = 2131099959;
    public static final int email_format_error = 2131099960;
    public static final int email_cannot_be_empty = 2131099961;
    public static final int username_cannot_be_empty = 2131099962;
    public static final int username_length_limit = 2131099963;
    public static final int please_log_in_again = 2131099964;
    public static final int recent_point_praise = 2131099965;
    public static final int send_comments_success = 2131099966;
    public static final int failure_to_send_comments = 2131099967;
    public static final int no_more = 2131099968;
    public static final int cancel_sending = 2131099969;
    public static final int comment_too_short = 2131099970;
    public static final int comment_too_long = 2131099971;
    public static final int comment = 2131099972;
    public static final int post_detail_post_comment_edit_hint = 2131099973;
    public static final int post_detail_post_comment_hold_text = 2131099974;
    public static final int post_detail_head_text = 2131099975;
    public static final int reply = 2131099976;
    public static final int comment_cannot_be_empty = 2131099977;
    public static final int like = 2131099978;
    public static final int nothing = 2131099979;
    public static final int recording = 2131099980;
    public static final int preview = 2131099981;
    public static final int maximum_input_character_limit = 2131099982;
    public static final int audio_bg_image_not_found = 2131099983;
    public static final int audio_file_not_found = 2131099984;
    public static final int file_not_found = 2131099985;
    public static final int confirm = 2131099986;
    public static final int retake_prompts = 2131099987;
    public static final int post_content_cannot_be_empty = 2131099988;
    public static final int postings_words_minlimit_tipe = 2131099989;
    public static final int postings_words_maxlimit_tipe = 2131099990;
    public static final int choose_photos_again = 2131099991;
    public static final int post_success = 2131099992;
    public static final int reached_max_recording_time_limit = 2131099993;
    public static final int recording_please = 2131099994;
    public static final int select_picture_please = 2131099995;
    public static final int recording_time_is_too_short = 2131099996;
    public static final int has_been_max_time_limit = 2131099997;
    public static final int photos = 2131099998;
    public static final int media_is_unmounted = 2131099999;
    public static final int rotation = 2131100000;
    public static final int image_does_not_exist_tipe = 2131100001;
    public static final int in_the_operation = 2131100002;
    public static final int preview_failed = 2131100003;
    public static final int can_move_and_scale = 2131100004;
    public static final int error_get_min_buffersize_tipe = 2131100005;
    public static final int msg_error_rec_start_tipe = 2131100006;
    public static final int the_recording_time_has_been_finished = 2131100007;
    public static final int the_sound_is_too_small = 2131100008;
    public static final int on_finger_cancel_sending = 2131100009;
    public static final int fingers_cancel_sending = 2131100010;
    public static final int posting_pictures = 2131100011;
    public static final int posting_words = 2131100012;
    public static final int posting_voice = 2131100013;
    public static final int degrees_90 = 2131100014;
    public static final int post_tips = 2131100015;
    public static final int post = 2131100016;
    public static final int posting = 2131100017;
    public static final int click_to_start = 2131100018;
    public static final int pick_a_photo = 2131100019;
    /**
     * This field is declared before sending, but its ID is one higher (entry 373 against 372).
     * Nothing relies on the fields being in numeric order. Sort by value, not by position, when
     * searching for a free or duplicate ID.
     */
    public static final int resend = 2131100021;
    /**
     * Entry 372 is one below resend, just above it. Swapping the two values would make each name
     * show the other's text.
     */
    public static final int sending = 2131100020;
    public static final int recording_shortes = 2131100022;
    public static final int recording_maximum = 2131100023;
    public static final int Camera = 2131100024;
    public static final int vedio_file_not_exist = 2131100025;
    public static final int picture_load_fail_to_clip = 2131100026;
    public static final int tab_to_reload = 2131100027;
    public static final int bind_fail = 2131100028;
    public static final int unbind_fail = 2131100029;
    public static final int gif_cannot_crop = 2131100030;
    public static final int invalid_image_path = 2131100031;
    public static final int invalid_image = 2131100032;
    public static final int saving_pic = 2131100033;
    public static final int timeline_less_than_a_minute = 2131100034;
    public static final int timeline_minutes_ago = 2131100035;
    public static final int timeline_today_time = 2131100036;
    public static final int timeline_yestoday_time = 2131100037;
    public static final int timeline_this_year = 2131100038;
    public static final int timeline_before_year = 2131100039;
    public static final int photo_view_uri_empty_prompt = 2131100040;
    public static final int dialog_logining = 2131100041;
    public static final int delete = 2131100042;
    public static final int picture_save_successed = 2131100043;
    public static final int picture_save_failed = 2131100044;
    public static final int title_activity_policy = 2131100045;
    public static final int title_activity_ltsettings = 2131100046;
    public static final int title_activity_settings = 2131100047;
    public static final int title_activity_ltspecial_update = 2131100048;
    public static final int special_update_default_des = 2131100049;
    public static final int title_activity_guid = 2131100050;
    public static final int share_follow = 2131100051;
    public static final int share_unfollow = 2131100052;
    public static final int login_failure = 2131100053;
    public static final int umeng_common_action_info_exist = 2131100054;
    public static final int umeng_common_info_interrupt = 2131100055;
    public static final int umeng_common_action_pause = 2131100056;
    public static final int umeng_common_action_continue = 2131100057;
    public static final int umeng_common_action_cancel = 2131100058;
    public static final int umeng_common_download_notification_prefix = 2131100059;
    public static final int umeng_common_pause_notification_prefix = 2131100060;
    public static final int umeng_common_start_download_notification = 2131100061;
    public static final int umeng_common_start_patch_notification = 2131100062;
    public static final int umeng_common_network_break_alert = 2131100063;
    public static final int umeng_common_download_failed = 2131100064;
    public static final int umeng_common_download_finish = 2131100065;
    public static final int umeng_common_patch_finish = 2131100066;
    public static final int umeng_common_silent_download_finish = 2131100067;
    public static final int umeng_common_icon = 2131100068;
    public static final int umeng_fb_contact_info_hint = 2131100069;
    public static final int umeng_fb_contact_update_at = 2131100070;
    public static final int umeng_fb_back = 2131100071;
    public static final int umeng_fb_title = 2131100072;
    public static final int umeng_fb_contact_title = 2131100073;
    public static final int umeng_fb_contact_info = 2131100074;
    public static final int umeng_fb_reply_content_hint = 2131100075;
    public static final int umeng_fb_send = 2131100076;
    public static final int umeng_fb_reply_content_default = 2131100077;
    public static final int umeng_fb_reply_date_default = 2131100078;
    public static final int umeng_fb_powered_by = 2131100079;
    public static final int umeng_fb_notification_ticker_text = 2131100080;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131100081;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131100082;
    public static final int UMBreak_Network = 2131100083;
    public static final int UMUpdateTitle = 2131100084;
    public static final int UMNewVersion = 2131100085;
    public static final int UMUpdateContent = 2131100086;
    public static final int UMUpdateSize = 2131100087;
    public static final int UMTargetSize = 2131100088;
    public static final int UMGprsCondition = 2131100089;
    public static final int UMUpdateNow = 2131100090;
    public static final int UMAppUpdate = 2131100091;
    public static final int UMNotNow = 2131100092;
    public static final int UMIgnore = 2131100093;
    public static final int UMToast_IsUpdating = 2131100094;
    public static final int UMDialog_InstallAPK = 2131100095;
    /**
     * This is the highest ID in the class: 2131100096 is 0x7F0601C0, entry 448. Across all 449
     * fields the entries run from 0 to 448 with no gaps and no repeats. Two fields with the same
     * value would make the two names show the same text.
     */
    public static final int UMUpdateCheck = 2131100096;
    /**
     * The IDs start over lower down from here. This block covers entries 0 to 144 (2131099648 to
     * 2131099792), and the block above covers 145 to 448. This field is entry 2. The value the
     * other blocks expect here is 0x7F060002.
     */
    public static final int action_settings = 2131099650;
    public static final int hello_world = 2131099649;
    /**
     * This is the lowest ID in the class, 0x7F060000 (entry 0). Every other value here is this one
     * plus its entry index. For example, SEND_NEW_POST_ACTION is 2131099648 + 145 = 2131099793.
     */
    public static final int app_name = 2131099648;
    public static final int weibo_oauth_regiseter = 2131099651;
    public static final int website = 2131099652;
    public static final int weibo_upload_content = 2131099653;
    /**
     * Entry 7 is here, and entry 6 appears further down as wechat_client_inavailable. So the
     * numbers in this run skip 6 at this point without leaving it unused.
     */
    public static final int google_plus_client_inavailable = 2131099655;
    public static final int qq_client_inavailable = 2131099656;
    public static final int pinterest_client_inavailable = 2131099657;
    public static final int instagram_client_inavailable = 2131099658;
    public static final int yixin_client_inavailable = 2131099659;
    public static final int line_client_inavailable = 2131099660;
    public static final int sinaweibo = 2131099661;
    public static final int tencentweibo = 2131099662;
    public static final int qzone = 2131099663;
    /**
     * Entry 6 (2131099654) falls between weibo_upload_content (5) and
     * google_plus_client_inavailable (7), even though it is declared after qzone (15). Anyone
     * adding or checking IDs by reading down the list will miss it unless they compare values.
     */
    public static final int wechat_client_inavailable = 2131099654;
    public static final int wechat = 2131099664;
    public static final int wechatmoments = 2131099665;
    public static final int wechatfavorite = 2131099666;
    public static final int facebook = 2131099667;
    public static final int twitter = 2131099668;
    public static final int renren = 2131099669;
    public static final int kaixin = 2131099670;
    public static final int email = 2131099671;
    public static final int shortmessage = 2131099672;
    public static final int sohumicroblog = 2131099673;
    public static final int neteasemicroblog = 2131099674;
    public static final int douban = 2131099675;
    public static final int youdao = 2131099676;
    public static final int evernote = 2131099677;
    public static final int linkedin = 2131099678;
    public static final int googleplus = 2131099679;
    public static final int foursquare = 2131099680;
    public static final int qq = 2131099681;
    public static final int sohusuishenkan = 2131099682;
    public static final int pinterest = 2131099683;
    public static final int flickr = 2131099684;
    public static final int tumblr = 2131099685;
    public static final int dropbox = 2131099686;
    public static final int vkontakte = 2131099687;
    public static final int instagram = 2131099688;
    public static final int yixin = 2131099689;
    public static final int yixinmoments = 2131099690;
    public static final int mingdao = 2131099691;
    public static final int line = 2131099692;
    public static final int share_to_qzone = 2131099693;
    public static final int share_to_qq = 2131099694;
    /**
     * Entry 48 is declared before entry 47 (mingdao_share_content, two lines below). As with
     * resend and sending, position in the source says nothing about the value.
     */
    public static final int share_to_mingdao = 2131099696;
    public static final int share_to_qzone_default = 2131099697;
    /**
     * Entry 47 (2131099695) fills the number between share_to_qq (46) and share_to_mingdao (48).
     */
    public static final int mingdao_share_content = 2131099695;
    /**
     * From here to the end, the entries climb by one on each line, from 50 up to 144
     * (settings_style_red, 2131099792). The next value, 145, is SEND_NEW_POST_ACTION at the top of
     * the class.
     */
    public static final int use_login_button = 2131099698;
    public static final int cancel = 2131099699;
    public static final int finish = 2131099700;
    public static final int sharing = 2131099701;
    public static final int share_to = 2131099702;
    public static final int share = 2131099703;
    public static final int multi_share = 2131099704;
    public static final int share_completed = 2131099705;
    public static final int share_canceled = 2131099706;
    public static final int select_one_plat_at_least = 2131099707;
    public static final int list_friends = 2131099708;
    public static final int share_failed = 2131099709;
    public static final int pull_to_refresh = 2131099710;
    public static final int release_to_refresh = 2131099711;
    public static final int refreshing = 2131099712;
    public static final int shake2share = 2131099713;
    public static final int store_picture_title = 2131099714;
    public static final int store_picture_message = 2131099715;
    public static final int accept = 2131099716;
    public static final int decline = 2131099717;
    public static final int create_calendar_title = 2131099718;
    public static final int create_calendar_message = 2131099719;
    /**
     * These names share the single type 0x06 with the app's own strings. A name can appear only
     * once in this class, so any resource with the same name would resolve to this one field and
     * its one ID.
     */
    public static final int common_google_play_services_notification_ticker = 2131099720;
    public static final int common_google_play_services_notification_needs_installation_title = 2131099721;
    public static final int common_google_play_services_notification_needs_update_title = 2131099722;
    public static final int common_android_wear_notification_needs_update_text = 2131099723;
    public static final int common_google_play_services_needs_enabling_title = 2131099724;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131099725;
    public static final int common_google_play_services_install_title = 2131099726;
    public static final int common_google_play_services_install_text_phone = 2131099727;
    public static final int common_google_play_services_install_text_tablet = 2131099728;
    public static final int common_google_play_services_install_button = 2131099729;
    public static final int common_google_play_services_enable_title = 2131099730;
    public static final int common_google_play_services_enable_text = 2131099731;
    public static final int common_google_play_services_enable_button = 2131099732;
    public static final int common_google_play_services_update_title = 2131099733;
    public static final int common_android_wear_update_title = 2131099734;
    public static final int common_google_play_services_update_text = 2131099735;
    public static final int common_android_wear_update_text = 2131099736;
    public static final int common_google_play_services_network_error_title = 2131099737;
    public static final int common_google_play_services_network_error_text = 2131099738;
    public static final int common_google_play_services_invalid_account_title = 2131099739;
    public static final int common_google_play_services_invalid_account_text = 2131099740;
    public static final int common_google_play_services_unknown_issue = 2131099741;
    public static final int common_google_play_services_unsupported_title = 2131099742;
    public static final int common_google_play_services_unsupported_text = 2131099743;
    public static final int common_google_play_services_update_button = 2131099744;
    public static final int common_signin_button_text = 2131099745;
    public static final int common_signin_button_text_long = 2131099746;
    public static final int common_open_on_phone = 2131099747;
    public static final int wallet_buy_button_place_holder = 2131099748;
    /**
     * Same as above: the prefix is part of the name only. It does not give these entries a type or
     * range of their own. They take entries 101 to 129 within the same run.
     */
    public static final int com_facebook_dialogloginactivity_ok_button = 2131099749;
    public static final int com_facebook_like_button_not_liked = 2131099750;
    public static final int com_facebook_like_button_liked = 2131099751;
    public static final int com_facebook_loginview_log_out_button = 2131099752;
    public static final int com_facebook_loginview_log_in_button = 2131099753;
    public static final int com_facebook_loginview_logged_in_as = 2131099754;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131099755;
    public static final int com_facebook_loginview_log_out_action = 2131099756;
    public static final int com_facebook_loginview_cancel_action = 2131099757;
    public static final int com_facebook_logo_content_description = 2131099758;
    public static final int com_facebook_usersettingsfragment_log_in_button = 2131099759;
    public static final int com_facebook_usersettingsfragment_logged_in = 2131099760;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 2131099761;
    public static final int com_facebook_placepicker_subtitle_format = 2131099762;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131099763;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131099764;
    public static final int com_facebook_picker_done_button_text = 2131099765;
    public static final int com_facebook_choose_friends = 2131099766;
    public static final int com_facebook_nearby = 2131099767;
    public static final int com_facebook_loading = 2131099768;
    public static final int com_facebook_internet_permission_error_title = 2131099769;
    public static final int com_facebook_internet_permission_error_message = 2131099770;
    public static final int com_facebook_requesterror_web_login = 2131099771;
    public static final int com_facebook_requesterror_relogin = 2131099772;
    public static final int com_facebook_requesterror_password_changed = 2131099773;
    public static final int com_facebook_requesterror_reconnect = 2131099774;
    public static final int com_facebook_requesterror_permissions = 2131099775;
    public static final int com_facebook_tooltip_default = 2131099776;
    public static final int com_facebook_image_download_unknown_error = 2131099777;
    public static final int facebook_id = 2131099778;
    public static final int settings_language_english = 2131099779;
    public static final int settings_language_chinese = 2131099780;
    public static final int settings_language_chinese_traditional = 2131099781;
    public static final int lita_language_setting = 2131099782;
    public static final int lita_region_setting = 2131099783;
    public static final int lita_language_region_setting = 2131099784;
    public static final int forward_original_post_content_style = 2131099785;
    public static final int comment_post_comment_and_preinfo_item_style = 2131099786;
    public static final int comment_post_comment_item_style = 2131099787;
    /**
     * Despite the name, this ID is in the string type (0x06), the same as every field here. Its
     * value is read as text, and any conversion to a colour is left to the caller.
     */
    public static final int lita_light_text_color_str = 2131099788;
    public static final int lita_red_text_color_str = 2131099789;
    public static final int settings_switch_style = 2131099790;
    public static final int settings_style_green = 2131099791;
    /**
     * This is the last declared field but not the highest value. Entry 144 sits in the middle of
     * the range, and entry 448 (UMUpdateCheck) is the top.
     */
    public static final int settings_style_red = 2131099792;
}
