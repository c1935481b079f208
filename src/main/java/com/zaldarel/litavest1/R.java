package com.zaldarel.litavest1;

/** Aggregates all public IDs that identify the resources in an application. */
public final class R {

  /** Contains all constants for identifying IDs in an application. */
  public static final class id {
    public static final int PauseButton = 0x7f080144;
    public static final int StartButton = 0x7f080143;
    public static final int StatusTextView = 0x7f080146;
    public static final int StopButton = 0x7f080145;
    public static final int action_settings = 0x7f0801c5;
    public static final int apView = 0x7f080067;
    public static final int arrow = 0x7f08018e;
    public static final int arrowActivity = 0x7f080039;
    public static final int arrowHot = 0x7f080033;
    public static final int arrowNew = 0x7f080153;
    public static final int audioLayout = 0x7f0801b2;
    public static final int audioPlayIv = 0x7f0801b5;
    public static final int audioProgressBar = 0x7f0801b4;
    public static final int audioTime = 0x7f0801b6;
    public static final int avatar = 0x7f080082;
    public static final int avatar_layout = 0x7f080158;
    public static final int back_layout = 0x7f0800a1;
    public static final int bg = 0x7f0800db;
    public static final int bind_btn = 0x7f080190;
    public static final int bind_btn_layout = 0x7f08018f;
    public static final int binding = 0x7f080191;
    public static final int binding_layout = 0x7f080163;
    public static final int binding_text = 0x7f080162;
    public static final int body = 0x7f080147;
    public static final int book_now = 0x7f080013;
    public static final int bottom = 0x7f08001e;
    public static final int box_count = 0x7f08001b;
    public static final int button = 0x7f08001c;
    public static final int buttonHot = 0x7f080035;
    public static final int buttonLike = 0x7f080156;
    public static final int buttonNext = 0x7f080151;
    public static final int buyButton = 0x7f08000f;
    public static final int buy_now = 0x7f080014;
    public static final int buy_with_google = 0x7f080015;
    public static final int cacel = 0x7f080028;
    public static final int cancel = 0x7f08006d;
    public static final int cancel_btn = 0x7f08007d;
    public static final int center = 0x7f080021;
    public static final int char_count = 0x7f080127;
    public static final int classic = 0x7f080016;
    public static final int clear = 0x7f08018a;
    public static final int clipview = 0x7f080042;
    public static final int com_facebook_body_frame = 0x7f080055;
    public static final int com_facebook_button_xout = 0x7f080057;
    public static final int com_facebook_login_activity_progress_bar = 0x7f080045;
    public static final int com_facebook_picker_activity_circle = 0x7f080044;
    public static final int com_facebook_picker_checkbox = 0x7f080047;
    public static final int com_facebook_picker_checkbox_stub = 0x7f08004b;
    public static final int com_facebook_picker_divider = 0x7f08004f;
    public static final int com_facebook_picker_done_button = 0x7f08004e;
    public static final int com_facebook_picker_image = 0x7f080048;
    public static final int com_facebook_picker_list_section_header = 0x7f08004c;
    public static final int com_facebook_picker_list_view = 0x7f080043;
    public static final int com_facebook_picker_profile_pic_stub = 0x7f080049;
    public static final int com_facebook_picker_row_activity_circle = 0x7f080046;
    public static final int com_facebook_picker_search_text = 0x7f080054;
    public static final int com_facebook_picker_title = 0x7f08004a;
    public static final int com_facebook_picker_title_bar = 0x7f080051;
    public static final int com_facebook_picker_title_bar_stub = 0x7f080050;
    public static final int com_facebook_picker_top_bar = 0x7f08004d;
    public static final int com_facebook_search_bar_view = 0x7f080053;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f080059;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f080058;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080056;
    public static final int com_facebook_usersettingsfragment_login_button = 0x7f08005c;
    public static final int com_facebook_usersettingsfragment_logo_image = 0x7f08005a;
    public static final int com_facebook_usersettingsfragment_profile_name = 0x7f08005b;
    public static final int comment_content_comment = 0x7f080170;
    public static final int comment_content_layout = 0x7f08016f;
    public static final int comment_content_reply_comment = 0x7f080173;
    public static final int comment_content_reply_sound = 0x7f080179;
    public static final int comment_content_reply_sound_layout = 0x7f080177;
    public static final int comment_content_reply_sound_user_name = 0x7f080178;
    public static final int comment_content_reply_text_layout = 0x7f080174;
    public static final int comment_content_sound = 0x7f080172;
    public static final int comment_content_text = 0x7f080171;
    public static final int comment_date = 0x7f08016b;
    public static final int comment_like_count = 0x7f08016e;
    public static final int comment_like_img = 0x7f08016d;
    public static final int comment_like_layout = 0x7f08016c;
    public static final int comment_name = 0x7f080184;
    public static final int comment_sound_layout = 0x7f080183;
    public static final int comment_sound_play_view = 0x7f080185;
    public static final int comment_sound_view = 0x7f080148;
    public static final int comment_user_avatar = 0x7f080168;
    public static final int comment_user_avatar_layout = 0x7f080167;
    public static final int comment_user_layout = 0x7f080169;
    public static final int comment_user_name = 0x7f08016a;
    public static final int confirm_btn = 0x7f08007f;
    public static final int content = 0x7f08009d;
    public static final int contentLayout = 0x7f080077;
    public static final int content_container = 0x7f0800fa;
    public static final int count = 0x7f0800a0;
    public static final int debug_explain = 0x7f0800a7;
    public static final int debug_exportDB = 0x7f0800a8;
    public static final int debug_exportLog = 0x7f0800a9;
    public static final int detail_head_back = 0x7f0800ea;
    public static final int detail_head_text = 0x7f0800ec;
    public static final int down_load = 0x7f080104;
    public static final int edit_introduction_layout = 0x7f08018d;
    public static final int edit_pic_buttom_layout = 0x7f08003b;
    public static final int edit_pic_cancel_text = 0x7f08003c;
    public static final int edit_pic_frame_layout = 0x7f080040;
    public static final int edit_pic_sure_text = 0x7f08003d;
    public static final int edit_text_char_count = 0x7f08018b;
    public static final int edit_user_name_layout = 0x7f08018c;
    public static final int edit_view = 0x7f080189;
    public static final int empty_view = 0x7f0800a4;
    public static final int filter_tabs = 0x7f0800e8;
    public static final int find_password_account = 0x7f0800ab;
    public static final int find_password_account_backspace = 0x7f0800ac;
    public static final int find_password_account_layout = 0x7f0800aa;
    public static final int find_password_loading_progressbar = 0x7f0800ae;
    public static final int find_password_send_reset_email = 0x7f0800ad;
    public static final int follow = 0x7f080085;
    public static final int forward_edittext = 0x7f08006f;
    public static final int forward_post_body = 0x7f080072;
    public static final int forward_post_image = 0x7f080070;
    public static final int forward_post_type_icon = 0x7f080071;
    public static final int frame_layout = 0x7f0800fb;
    public static final int gender = 0x7f08015e;
    public static final int gender_layout = 0x7f08015d;
    public static final int grayscale = 0x7f080017;
    public static final int guid_activity = 0x7f080037;
    public static final int guid_hot = 0x7f080032;
    public static final int guid_like = 0x7f080155;
    public static final int guid_new = 0x7f080150;
    public static final int head_wall_avatar1 = 0x7f08017b;
    public static final int head_wall_avatar2 = 0x7f08017c;
    public static final int head_wall_avatar3 = 0x7f08017d;
    public static final int head_wall_avatar4 = 0x7f08017e;
    public static final int head_wall_avatar5 = 0x7f08017f;
    public static final int head_wall_detail_avatar = 0x7f080088;
    public static final int head_wall_detail_layout = 0x7f080087;
    public static final int head_wall_detail_user_name = 0x7f080089;
    public static final int head_wall_more = 0x7f080181;
    public static final int head_wall_more_img = 0x7f080182;
    public static final int head_wall_more_layout = 0x7f080180;
    public static final int header_layout_continar = 0x7f0800da;
    public static final int holo_dark = 0x7f08000a;
    public static final int holo_light = 0x7f08000b;
    public static final int home_page_collection = 0x7f0801bc;
    public static final int home_page_header_avatar = 0x7f0801ba;
    public static final int home_page_header_back = 0x7f0801b8;
    public static final int home_page_header_follow = 0x7f0801bd;
    public static final int home_page_header_main_bg = 0x7f0801b7;
    public static final int home_page_header_name = 0x7f0801bb;
    public static final int home_page_header_post_and_share_number = 0x7f0801c0;
    public static final int home_page_header_set = 0x7f0801b9;
    public static final int home_page_navigation = 0x7f0801bf;
    public static final int home_page_set = 0x7f0800dd;
    public static final int home_page_signature = 0x7f0801be;
    public static final int hybrid = 0x7f080005;
    public static final int icon = 0x7f080073;
    public static final int image = 0x7f080079;
    public static final int image_select_album_grid_view = 0x7f0800ef;
    public static final int image_select_album_grid_view_shade = 0x7f0800f0;
    public static final int image_select_album_thumb_list_view = 0x7f0800f2;
    public static final int image_select_photo_arrows = 0x7f0800ed;
    public static final int imgView = 0x7f08007a;
    public static final int include1 = 0x7f08013a;
    public static final int indicator = 0x7f080106;
    public static final int inline = 0x7f08001f;
    public static final int introduction = 0x7f080161;
    public static final int introduction_layout = 0x7f08015f;
    public static final int introduction_prompt = 0x7f080160;
    public static final int item_original_post_id_tag = 0x7f080003;
    public static final int item_post_data_tag = 0x7f080001;
    public static final int item_post_id_tag = 0x7f080002;
    public static final int item_url_tag = 0x7f080004;
    public static final int iv_photo = 0x7f080102;
    public static final int iv_watermark = 0x7f08007c;
    public static final int large = 0x7f080019;
    public static final int left = 0x7f080022;
    public static final int linearLayout1 = 0x7f0800fe;
    public static final int listview_content = 0x7f0800f1;
    public static final int lita_detail_head = 0x7f0800e9;
    public static final int ll_rotate = 0x7f08007e;
    public static final int login_account = 0x7f0800b0;
    public static final int login_account_backspace = 0x7f0800b1;
    public static final int login_account_layout = 0x7f0800af;
    public static final int login_bottom_tipe = 0x7f0800b7;
    public static final int login_button = 0x7f0800de;
    public static final int login_button_log_in = 0x7f0800e0;
    public static final int login_button_sign_up = 0x7f0800df;
    public static final int login_content = 0x7f0800f3;
    public static final int login_forget_password = 0x7f0800b8;
    public static final int login_layout = 0x7f08009b;
    public static final int login_loading_progressbar = 0x7f0800b6;
    public static final int login_log_in = 0x7f0800b5;
    public static final int login_password = 0x7f0800b3;
    public static final int login_password_backspace = 0x7f0800b4;
    public static final int login_password_layout = 0x7f0800b2;
    public static final int login_third_part_facebook = 0x7f0800e1;
    public static final int login_third_part_facebook_icon = 0x7f0800e2;
    public static final int login_third_part_sina = 0x7f0800e5;
    public static final int login_third_part_sina_icon = 0x7f0800e6;
    public static final int login_third_part_sina_text = 0x7f0800e7;
    public static final int login_third_part_twitter = 0x7f0800e3;
    public static final int login_third_part_twitter_icon = 0x7f0800e4;
    public static final int logoActivityButton = 0x7f08003a;
    public static final int logoHot = 0x7f080034;
    public static final int logoNew = 0x7f080152;
    public static final int logout = 0x7f080165;
    public static final int mCurrentTime = 0x7f080065;
    public static final int mPlayCount = 0x7f080066;
    public static final int match_parent = 0x7f080011;
    public static final int micView = 0x7f0800ff;
    public static final int mic_move_up_to_cancel_send = 0x7f080100;
    public static final int mic_up_to_cancel_send = 0x7f080101;
    public static final int monochrome = 0x7f080018;
    public static final int name = 0x7f080083;
    public static final int name_layout = 0x7f08015a;
    public static final int name_prompt = 0x7f08015b;
    public static final int new_content_prompt = 0x7f0801c4;
    public static final int new_followers = 0x7f0801c3;
    public static final int new_msg_numer = 0x7f0800dc;
    public static final int nickname = 0x7f08015c;
    public static final int none = 0x7f080006;
    public static final int normal = 0x7f080007;
    public static final int notNow = 0x7f08009e;
    public static final int number = 0x7f0801c1;
    public static final int option_comment_layout = 0x7f080090;
    public static final int option_comment_text_number = 0x7f080091;
    public static final int option_oppose_icon = 0x7f08008e;
    public static final int option_oppose_layout = 0x7f08008d;
    public static final int option_oppose_text_number = 0x7f08008f;
    public static final int option_praise_icon = 0x7f08008b;
    public static final int option_praise_layout = 0x7f08008a;
    public static final int option_praise_text_number = 0x7f08008c;
    public static final int option_share_layout = 0x7f080092;
    public static final int option_share_text_number = 0x7f080093;
    public static final int original_post_content = 0x7f080086;
    public static final int other_layout = 0x7f080076;
    public static final int pager = 0x7f080105;
    public static final int pd_bottom_collect = 0x7f080113;
    public static final int pd_bottom_opation = 0x7f080111;
    public static final int pd_bottom_send = 0x7f080112;
    public static final int pd_layout = 0x7f080107;
    public static final int pd_post_comment_edit = 0x7f080114;
    public static final int pd_post_comment_edit_front = 0x7f080115;
    public static final int pd_post_comment_layout = 0x7f080109;
    public static final int pd_post_content = 0x7f080108;
    public static final int pd_sound_reply_tipe = 0x7f08010b;
    public static final int pd_sound_reply_tipe_cancel = 0x7f08010d;
    public static final int pd_sound_reply_tipe_reply_name = 0x7f08010c;
    public static final int personal_layout = 0x7f080159;
    public static final int pick_a_photo = 0x7f080134;
    public static final int picker_subtitle = 0x7f080052;
    public static final int playLoadingProgressBar = 0x7f08002c;
    public static final int playProgressBar = 0x7f080029;
    public static final int play_iv = 0x7f08002b;
    public static final int play_seekbar = 0x7f08014f;
    public static final int playbutton_layout = 0x7f08002a;
    public static final int post_btn = 0x7f0800fc;
    public static final int post_comment_hold = 0x7f080116;
    public static final int post_comment_icon_layout = 0x7f08010e;
    public static final int post_comment_keyboard_icon = 0x7f080110;
    public static final int post_comment_layout = 0x7f080063;
    public static final int post_comment_sound_icon = 0x7f08010f;
    public static final int post_content = 0x7f08005d;
    public static final int post_create_time = 0x7f080097;
    public static final int post_follow_option = 0x7f080098;
    public static final int post_image = 0x7f08005e;
    public static final int post_image_layout = 0x7f080128;
    public static final int post_image_loading_progress = 0x7f08005f;
    public static final int post_image_prep_load_progress = 0x7f080061;
    public static final int post_image_prep_load_progress_layout = 0x7f080060;
    public static final int post_name_time_layout = 0x7f080095;
    public static final int post_play_gif = 0x7f080062;
    public static final int post_refresh_prompt_content = 0x7f08017a;
    public static final int post_right_menu_option = 0x7f080099;
    public static final int post_send_state_btn = 0x7f08009a;
    public static final int post_type_icon = 0x7f08014d;
    public static final int post_user_avatar = 0x7f080094;
    public static final int post_user_name = 0x7f080096;
    public static final int post_video_container = 0x7f080068;
    public static final int post_video_play_btn = 0x7f080069;
    public static final int post_video_play_count = 0x7f08006a;
    public static final int post_video_play_time = 0x7f08006b;
    public static final int posting_content = 0x7f080126;
    public static final int posting_head = 0x7f080117;
    public static final int posting_head_left = 0x7f080118;
    public static final int posting_head_middle = 0x7f080119;
    public static final int posting_head_right = 0x7f08011a;
    public static final int posting_image = 0x7f080124;
    public static final int posting_preview_layout = 0x7f080123;
    public static final int posting_recording_buttum = 0x7f08012f;
    public static final int posting_recording_content = 0x7f08012e;
    public static final int posting_recording_duration_indicator = 0x7f080129;
    public static final int posting_recording_duration_maximum = 0x7f08012c;
    public static final int posting_recording_duration_maximum_time = 0x7f08012d;
    public static final int posting_recording_duration_shortes = 0x7f08012a;
    public static final int posting_recording_duration_shortes_time = 0x7f08012b;
    public static final int posting_recording_img_select = 0x7f080133;
    public static final int posting_recording_indicator = 0x7f080135;
    public static final int posting_recording_indicator_click_to_start = 0x7f080139;
    public static final int posting_recording_indicator_sound_mic = 0x7f080138;
    public static final int posting_recording_indicator_turn = 0x7f080137;
    public static final int posting_recording_indicator_turn_bg = 0x7f080136;
    public static final int posting_recording_play = 0x7f080131;
    public static final int posting_recording_play_duration = 0x7f080130;
    public static final int posting_recording_play_pause = 0x7f080132;
    public static final int posting_share_to = 0x7f08011b;
    public static final int posting_sound_publish = 0x7f080125;
    public static final int preinfo_name = 0x7f080187;
    public static final int preinfo_sound_layout = 0x7f080186;
    public static final int preinfo_sound_play_view = 0x7f080188;
    public static final int production = 0x7f08000c;
    public static final int profile_layout = 0x7f080157;
    public static final int progressbar = 0x7f080103;
    public static final int prompt_img = 0x7f0800fd;
    public static final int prompt_text = 0x7f08006c;
    public static final int rateLita = 0x7f08009f;
    public static final int ratingBar = 0x7f080195;
    public static final int red_point = 0x7f080194;
    public static final int refresh_number_prompt = 0x7f0800a6;
    public static final int refresh_prompt_layout = 0x7f0800a5;
    public static final int register_account = 0x7f0800bb;
    public static final int register_account_backspace = 0x7f0800bf;
    public static final int register_account_layout = 0x7f0800ba;
    public static final int register_bottom_tipe = 0x7f0800ca;
    public static final int register_country_code = 0x7f0800be;
    public static final int register_email_icon = 0x7f0800bc;
    public static final int register_forget_password = 0x7f0800cb;
    public static final int register_fragment_content = 0x7f08013c;
    public static final int register_layout = 0x7f0800b9;
    public static final int register_loading_progressbar = 0x7f0800c9;
    public static final int register_log_in = 0x7f0800cc;
    public static final int register_note = 0x7f0800d9;
    public static final int register_password = 0x7f0800c5;
    public static final int register_password_backspace = 0x7f0800c7;
    public static final int register_password_icon = 0x7f0800c6;
    public static final int register_password_layout = 0x7f0800c4;
    public static final int register_sign_up = 0x7f0800c8;
    public static final int register_telephone_icon = 0x7f0800bd;
    public static final int register_user_info_defavatar = 0x7f0800cd;
    public static final int register_user_info_done = 0x7f0800d7;
    public static final int register_user_info_email_or_tel = 0x7f0800d0;
    public static final int register_user_info_email_or_tel_backspace = 0x7f0800d1;
    public static final int register_user_info_email_or_tel_layout = 0x7f0800cf;
    public static final int register_user_info_gender_layout = 0x7f0800d2;
    public static final int register_user_info_layout = 0x7f0800ce;
    public static final int register_user_info_loading_progressbar = 0x7f0800d8;
    public static final int register_user_info_selector_female = 0x7f0800d3;
    public static final int register_user_info_selector_female_text = 0x7f0800d4;
    public static final int register_user_info_selector_male = 0x7f0800d5;
    public static final int register_user_info_selector_male_text = 0x7f0800d6;
    public static final int register_username = 0x7f0800c1;
    public static final int register_username_backspace = 0x7f0800c3;
    public static final int register_username_icon = 0x7f0800c2;
    public static final int register_username_layout = 0x7f0800c0;
    public static final int reply_comment_content = 0x7f080176;
    public static final int reply_comment_layout = 0x7f080149;
    public static final int reply_comment_sound_play_view = 0x7f08014b;
    public static final int reply_comment_user_name = 0x7f080175;
    public static final int reply_comment_user_name_or_content = 0x7f08014a;
    public static final int right = 0x7f080023;
    public static final int root_layout = 0x7f080166;
    public static final int rotate_image = 0x7f080080;
    public static final int rotation_icon = 0x7f08003f;
    public static final int rotation_layout = 0x7f08003e;
    public static final int sandbox = 0x7f08000d;
    public static final int satellite = 0x7f080008;
    public static final int scroll_threshold_key = 0x7f080000;
    public static final int select_view = 0x7f0800eb;
    public static final int selectionDetails = 0x7f080010;
    public static final int send_picture = 0x7f080024;
    public static final int send_picture_text = 0x7f080025;
    public static final int send_text = 0x7f080026;
    public static final int send_text_text = 0x7f080027;
    public static final int set_layout = 0x7f080164;
    public static final int share_layout = 0x7f080075;
    public static final int share_to_facebook = 0x7f08011d;
    public static final int share_to_facebook_select = 0x7f08011e;
    public static final int share_to_sina = 0x7f080121;
    public static final int share_to_sina_select = 0x7f080122;
    public static final int share_to_text = 0x7f08011c;
    public static final int share_to_twitter = 0x7f08011f;
    public static final int share_to_twitter_select = 0x7f080120;
    public static final int signature = 0x7f080084;
    public static final int small = 0x7f08001a;
    public static final int special_update_content = 0x7f08013e;
    public static final int special_update_id_ok = 0x7f08013f;
    public static final int splash_lita_icon = 0x7f080140;
    public static final int splash_lita_text_fun = 0x7f080142;
    public static final int splash_lita_text_here = 0x7f080141;
    public static final int src_pic = 0x7f080041;
    public static final int standard = 0x7f08001d;
    public static final int strict_sandbox = 0x7f08000e;
    public static final int submit = 0x7f08006e;
    public static final int swipe_container = 0x7f0800a2;
    public static final int swipe_list = 0x7f0800a3;
    public static final int tab_activity = 0x7f0800f8;
    public static final int tab_essence = 0x7f0800f6;
    public static final int tab_group = 0x7f0800f5;
    public static final int tab_lastest = 0x7f0800f7;
    public static final int tab_profile = 0x7f0800f9;
    public static final int tag = 0x7f0801c2;
    public static final int terrain = 0x7f080009;
    public static final int text = 0x7f080074;
    public static final int textActivity = 0x7f080038;
    public static final int textHot = 0x7f080036;
    public static final int textNew = 0x7f080154;
    public static final int time = 0x7f08014c;
    public static final int title = 0x7f08009c;
    public static final int title_icon = 0x7f08002d;
    public static final int title_icon_activity = 0x7f080030;
    public static final int title_icon_hot = 0x7f08002e;
    public static final int title_icon_new = 0x7f08002f;
    public static final int title_icon_profile = 0x7f080031;
    public static final int title_layout = 0x7f0800f4;
    public static final int title_right_btn = 0x7f0800ee;
    public static final int toggle = 0x7f080192;
    public static final int toolbar = 0x7f080078;
    public static final int top = 0x7f080020;
    public static final int transparent_touch_layout = 0x7f08010a;
    public static final int trumpetImageView = 0x7f0801b3;
    public static final int tv_rotate = 0x7f080081;
    public static final int umeng_common_icon_view = 0x7f080196;
    public static final int umeng_common_notification = 0x7f08019a;
    public static final int umeng_common_notification_controller = 0x7f080197;
    public static final int umeng_common_progress_bar = 0x7f08019d;
    public static final int umeng_common_progress_text = 0x7f08019c;
    public static final int umeng_common_rich_notification_cancel = 0x7f080199;
    public static final int umeng_common_rich_notification_continue = 0x7f080198;
    public static final int umeng_common_title = 0x7f08019b;
    public static final int umeng_fb_back = 0x7f08019f;
    public static final int umeng_fb_contact_header = 0x7f08019e;
    public static final int umeng_fb_contact_info = 0x7f0801a1;
    public static final int umeng_fb_contact_update_at = 0x7f0801a2;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f0801a3;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f0801a8;
    public static final int umeng_fb_list_reply_header = 0x7f0801a9;
    public static final int umeng_fb_reply_content = 0x7f0801a7;
    public static final int umeng_fb_reply_content_wrapper = 0x7f0801a5;
    public static final int umeng_fb_reply_date = 0x7f0801aa;
    public static final int umeng_fb_reply_list = 0x7f0801a4;
    public static final int umeng_fb_save = 0x7f0801a0;
    public static final int umeng_fb_send = 0x7f0801a6;
    public static final int umeng_update_content = 0x7f0801ac;
    public static final int umeng_update_id_cancel = 0x7f0801af;
    public static final int umeng_update_id_check = 0x7f0801ad;
    public static final int umeng_update_id_close = 0x7f08013d;
    public static final int umeng_update_id_ignore = 0x7f0801b0;
    public static final int umeng_update_id_ok = 0x7f0801ae;
    public static final int umeng_update_wifi_indicator = 0x7f0801ab;
    public static final int v_pic = 0x7f08014e;
    public static final int version = 0x7f080193;
    public static final int video_view = 0x7f0801b1;
    public static final int voiceViewFill = 0x7f080064;
    public static final int webview = 0x7f08013b;
    public static final int wrap_content = 0x7f080012;
    public static final int wv_gif = 0x7f08007b;
  }

  /** Contains all integer values. */
  public static final class integer {

    /** Google Play services client library version for this build. */
    public static final int google_play_services_version = 0x7f0a0000;

    public static final int post_max_lenght = 0x7f0a0004;
    public static final int setting_max_introduction_size = 0x7f0a0003;
    public static final int setting_max_nickname_size = 0x7f0a0002;
    public static final int setting_min_nickname_size = 0x7f0a0001;
  }

  /**
   * Each value is a packed resource ID: the app package byte 0x7f, a type byte, then a 16-bit entry
   * index. Every animation here shares type byte 0x04, so 0x7f04000a is entry 10 of that type. The
   * numbers must match the compiled resource table; editing one by hand makes lookups resolve to the
   * wrong resource or fail.
   */
  public static final class anim {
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

  /**
   * Attribute IDs use type byte 0x01. Their indices do not follow name order, so this name-sorted
   * list jumps around: adSize is entry 0x00, mapType 0x03 and appTheme 0x11.
   */
  public static final class attr {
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

  /**
   * Color IDs use type byte 0x09; 0x7f090041 is entry 0x41, or 65, of that type. These ints name
   * colour resources and are not colours themselves; the actual value comes from resolving the ID
   * through Resources. Passing one where an ARGB int is expected paints the ID as a colour. white,
   * 0x7f090042, would come out about half transparent (alpha 0x7f) and dark blue, not white.
   */
  public static final class color {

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

  /**
   * Dimension IDs use type byte 0x05. The 63 entries fill indices 0x00 to 0x3e with no gaps. Each ID
   * must be resolved through Resources to get a size. Read as a pixel count, post_content_text_size
   * (0x7f050025) would be 2131034149 pixels.
   */
  public static final class dimen {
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

  /**
   * Each field holds a packed resource ID of the form 0xPPTTEEEE: PP is the package byte (0x7f for
   * the app's own package), TT is the resource type byte (0x02 for every field in this class), and
   * EEEE is the entry index within that type. Callers pass these ints to the Android resource APIs,
   * such as Resources.getDrawable or setImageResource, and never do arithmetic on them. Because
   * every field is a static final int with a constant value, Java inlines each value into every
   * class that reads it. If a value here changes, any class compiled against the old value keeps the
   * stale number until it is rebuilt too. Entry indices run densely from 0x0000 to 0x023b with no
   * gaps or duplicates, which makes 572 fields, one per line. No field here is zero, so callers can
   * keep using 0 to mean "no drawable" without clashing with a real ID.
   */
  public static final class drawable {
  	/**
  	 * Worked example: 0x7f020000 splits into package 0x7f, type 0x02 and entry 0x0000, so this is
  	 * the first drawable entry. Fields are listed in name order, and for every field except one
  	 * the entry index also rises by one per line. Do not derive an ID from its position in the
  	 * list. Read the field's own value instead.
  	 */
  	public static final int app_logo=0x7f020000;
  	public static final int auth_follow_cb_chd=0x7f020001;
  	public static final int auth_follow_cb_unc=0x7f020002;
  	public static final int auth_title_back=0x7f020003;
  	public static final int bg=0x7f020004;
  	public static final int btn_back_nor=0x7f020005;
  	public static final int btn_cancel_back=0x7f020006;
  	public static final int btn_new_tab=0x7f020007;
  	public static final int btn_new_tab_on=0x7f020008;
  	public static final int com_facebook_button_blue=0x7f020009;
  	public static final int com_facebook_button_blue_focused=0x7f02000a;
  	public static final int com_facebook_button_blue_normal=0x7f02000b;
  	public static final int com_facebook_button_blue_pressed=0x7f02000c;
  	public static final int com_facebook_button_check=0x7f02000d;
  	public static final int com_facebook_button_check_off=0x7f02000e;
  	public static final int com_facebook_button_check_on=0x7f02000f;
  	public static final int com_facebook_button_grey_focused=0x7f020010;
  	public static final int com_facebook_button_grey_normal=0x7f020011;
  	public static final int com_facebook_button_grey_pressed=0x7f020012;
  	public static final int com_facebook_button_like=0x7f020013;
  	public static final int com_facebook_button_like_background=0x7f020014;
  	public static final int com_facebook_button_like_background_selected=0x7f020015;
  	public static final int com_facebook_button_like_icon=0x7f020016;
  	public static final int com_facebook_button_like_icon_selected=0x7f020017;
  	public static final int com_facebook_button_like_pressed=0x7f020018;
  	public static final int com_facebook_button_like_selected=0x7f020019;
  	public static final int com_facebook_close=0x7f02001a;
  	public static final int com_facebook_inverse_icon=0x7f02001b;
  	public static final int com_facebook_list_divider=0x7f02001c;
  	public static final int com_facebook_list_section_header_background=0x7f02001d;
  	public static final int com_facebook_loginbutton_silver=0x7f02001e;
  	public static final int com_facebook_logo=0x7f02001f;
  	/**
  	 * This is the one field whose entry index does not follow its place in the list. Its value
  	 * 0x7f02023b has entry 0x023b, which is 571 in decimal and the highest index in the class, yet
  	 * it sits between 0x7f02001f and 0x7f020020. Code that walks this class assuming ascending
  	 * values, or that treats the last line as the largest ID, will get the wrong answer because of
  	 * this field. Its type byte is still 0x02, so it resolves through the same drawable lookup as
  	 * its neighbours.
  	 */
  	public static final int com_facebook_picker_default_separator_color=0x7f02023b;
  	/**
  	 * The sequence resumes at entry 0x0020, right after 0x001f two lines up. The out-of-order
  	 * field above takes no slot inside this run, which is why there is no gap here.
  	 */
  	public static final int com_facebook_picker_item_background=0x7f020020;
  	public static final int com_facebook_picker_list_focused=0x7f020021;
  	public static final int com_facebook_picker_list_longpressed=0x7f020022;
  	public static final int com_facebook_picker_list_pressed=0x7f020023;
  	public static final int com_facebook_picker_list_selector=0x7f020024;
  	public static final int com_facebook_picker_list_selector_background_transition=0x7f020025;
  	public static final int com_facebook_picker_list_selector_disabled=0x7f020026;
  	public static final int com_facebook_picker_magnifier=0x7f020027;
  	public static final int com_facebook_picker_top_button=0x7f020028;
  	public static final int com_facebook_place_default_icon=0x7f020029;
  	public static final int com_facebook_profile_default_icon=0x7f02002a;
  	public static final int com_facebook_profile_picture_blank_portrait=0x7f02002b;
  	public static final int com_facebook_profile_picture_blank_square=0x7f02002c;
  	public static final int com_facebook_tooltip_black_background=0x7f02002d;
  	public static final int com_facebook_tooltip_black_bottomnub=0x7f02002e;
  	public static final int com_facebook_tooltip_black_topnub=0x7f02002f;
  	public static final int com_facebook_tooltip_black_xout=0x7f020030;
  	public static final int com_facebook_tooltip_blue_background=0x7f020031;
  	public static final int com_facebook_tooltip_blue_bottomnub=0x7f020032;
  	public static final int com_facebook_tooltip_blue_topnub=0x7f020033;
  	public static final int com_facebook_tooltip_blue_xout=0x7f020034;
  	public static final int com_facebook_top_background=0x7f020035;
  	public static final int com_facebook_top_button=0x7f020036;
  	public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020037;
  	public static final int common_full_open_on_phone=0x7f020038;
  	public static final int common_ic_googleplayservices=0x7f020039;
  	public static final int common_signin_btn_icon_dark=0x7f02003a;
  	public static final int common_signin_btn_icon_disabled_dark=0x7f02003b;
  	public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02003c;
  	public static final int common_signin_btn_icon_disabled_focus_light=0x7f02003d;
  	public static final int common_signin_btn_icon_disabled_light=0x7f02003e;
  	public static final int common_signin_btn_icon_focus_dark=0x7f02003f;
  	public static final int common_signin_btn_icon_focus_light=0x7f020040;
  	public static final int common_signin_btn_icon_light=0x7f020041;
  	public static final int common_signin_btn_icon_normal_dark=0x7f020042;
  	public static final int common_signin_btn_icon_normal_light=0x7f020043;
  	public static final int common_signin_btn_icon_pressed_dark=0x7f020044;
  	public static final int common_signin_btn_icon_pressed_light=0x7f020045;
  	public static final int common_signin_btn_text_dark=0x7f020046;
  	public static final int common_signin_btn_text_disabled_dark=0x7f020047;
  	public static final int common_signin_btn_text_disabled_focus_dark=0x7f020048;
  	public static final int common_signin_btn_text_disabled_focus_light=0x7f020049;
  	public static final int common_signin_btn_text_disabled_light=0x7f02004a;
  	public static final int common_signin_btn_text_focus_dark=0x7f02004b;
  	public static final int common_signin_btn_text_focus_light=0x7f02004c;
  	public static final int common_signin_btn_text_light=0x7f02004d;
  	public static final int common_signin_btn_text_normal_dark=0x7f02004e;
  	public static final int common_signin_btn_text_normal_light=0x7f02004f;
  	public static final int common_signin_btn_text_pressed_dark=0x7f020050;
  	public static final int common_signin_btn_text_pressed_light=0x7f020051;
  	public static final int dailog_cacel_btn_bg=0x7f020052;
  	public static final int down_arrows=0x7f020053;
  	public static final int edit_image_btn_bg=0x7f020054;
  	public static final int edit_image_btn_bg_normal=0x7f020055;
  	public static final int edit_image_btn_bg_pressed=0x7f020056;
  	public static final int edit_pic_buttom_bg=0x7f020057;
  	public static final int edit_pic_buttom_line_bg=0x7f020058;
  	public static final int edit_pic_rote_image=0x7f020059;
  	public static final int edit_pic_rote_image_pressed=0x7f02005a;
  	public static final int edit_pic_rote_imageview_bg_set=0x7f02005b;
  	public static final int edittext_back=0x7f02005c;
  	public static final int facebook_bind_icon=0x7f02005d;
  	public static final int facebook_unbind_icon=0x7f02005e;
  	public static final int gray_point=0x7f02005f;
  	public static final int guid_all_button=0x7f020060;
  	public static final int guid_arrow=0x7f020061;
  	public static final int guid_arrow_like=0x7f020062;
  	public static final int guid_icon_activity=0x7f020063;
  	public static final int guid_icon_hot=0x7f020064;
  	public static final int guid_icon_newest=0x7f020065;
  	public static final int guid_logo_button=0x7f020066;
  	public static final int guid_logo_hot=0x7f020067;
  	public static final int guid_logo_like=0x7f020068;
  	public static final int guid_logo_new=0x7f020069;
  	public static final int guid_new_bg=0x7f02006a;
  	public static final int guid_next=0x7f02006b;
  	public static final int guid_text_activity=0x7f02006c;
  	public static final int guid_text_hot=0x7f02006d;
  	public static final int guid_text_like=0x7f02006e;
  	public static final int guid_text_new=0x7f02006f;
  	public static final int ic_launcher=0x7f020070;
  	public static final int ic_plusone_medium_off_client=0x7f020071;
  	public static final int ic_plusone_small_off_client=0x7f020072;
  	public static final int ic_plusone_standard_off_client=0x7f020073;
  	public static final int ic_plusone_tall_off_client=0x7f020074;
  	public static final int ic_trumpet_play=0x7f020075;
  	public static final int icon_bg=0x7f020076;
  	public static final int image_download_icon=0x7f020077;
  	public static final int image_edit_cancel_icon_normal=0x7f020078;
  	public static final int image_edit_cancel_icon_pressed=0x7f020079;
  	public static final int image_edit_ok_icon_normal=0x7f02007a;
  	public static final int image_edit_ok_icon_pressed=0x7f02007b;
  	public static final int img_cancel=0x7f02007c;
  	public static final int light_audio_play_btn_normal=0x7f02007d;
  	public static final int light_audio_play_btn_pressed=0x7f02007e;
  	public static final int light_comment_arrows_more_normal=0x7f02007f;
  	public static final int light_comment_arrows_more_pressed=0x7f020080;
  	public static final int light_comment_collect_normal=0x7f020081;
  	public static final int light_comment_collect_pressed=0x7f020082;
  	public static final int light_comment_forward_normal=0x7f020083;
  	public static final int light_comment_forward_pressed=0x7f020084;
  	public static final int light_comment_green_divider=0x7f020085;
  	public static final int light_comment_hold_cancel_send=0x7f020086;
  	public static final int light_comment_hold_cancel_text_bg=0x7f020087;
  	public static final int light_comment_hold_mic=0x7f020088;
  	public static final int light_comment_hold_mic_wave=0x7f020089;
  	public static final int light_comment_hold_to_talk_normal=0x7f02008a;
  	public static final int light_comment_hold_to_talk_pressed=0x7f02008b;
  	public static final int light_comment_keyboard_normal=0x7f02008c;
  	public static final int light_comment_keyboard_pressed=0x7f02008d;
  	public static final int light_comment_like_normal=0x7f02008e;
  	public static final int light_comment_like_pressed=0x7f02008f;
  	public static final int light_comment_reply_bg=0x7f020090;
  	public static final int light_comment_send_btn_normal=0x7f020091;
  	public static final int light_comment_send_btn_pressed=0x7f020092;
  	public static final int light_comment_sound_normal=0x7f020093;
  	public static final int light_comment_sound_normal_1=0x7f020094;
  	public static final int light_comment_sound_normal_2=0x7f020095;
  	public static final int light_comment_sound_normal_3=0x7f020096;
  	public static final int light_comment_sound_play_wave1=0x7f020097;
  	public static final int light_comment_sound_play_wave2=0x7f020098;
  	public static final int light_comment_sound_play_wave3=0x7f020099;
  	public static final int light_comment_sound_pressed=0x7f02009a;
  	public static final int light_dialog_commit_prompt_bg=0x7f02009b;
  	public static final int light_dynamice_new_msg_prompt_bg=0x7f02009c;
  	public static final int light_edit_user_info_clear_icon_normal=0x7f02009d;
  	public static final int light_edit_user_info_clear_icon_pressed=0x7f02009e;
  	public static final int light_edit_user_info_submit_icon_normal=0x7f02009f;
  	public static final int light_edit_user_info_submit_icon_pressed=0x7f0200a0;
  	public static final int light_feedback_button_send_normal=0x7f0200a1;
  	public static final int light_feedback_button_send_pressed=0x7f0200a2;
  	public static final int light_flter_bg=0x7f0200a3;
  	public static final int light_flter_btn_all_icon_normal=0x7f0200a4;
  	public static final int light_flter_btn_all_icon_selected=0x7f0200a5;
  	public static final int light_flter_btn_picture_icon_normal=0x7f0200a6;
  	public static final int light_flter_btn_picture_icon_selected=0x7f0200a7;
  	public static final int light_flter_btn_text_icon_normal=0x7f0200a8;
  	public static final int light_flter_btn_text_icon_selected=0x7f0200a9;
  	public static final int light_flter_btn_video_icon_normal=0x7f0200aa;
  	public static final int light_flter_btn_video_icon_selected=0x7f0200ab;
  	public static final int light_flter_btn_voice_icon_normal=0x7f0200ac;
  	public static final int light_flter_btn_voice_icon_selected=0x7f0200ad;
  	public static final int light_follow=0x7f0200ae;
  	public static final int light_followed=0x7f0200af;
  	public static final int light_gif_play_normal=0x7f0200b0;
  	public static final int light_gif_play_pressed=0x7f0200b1;
  	public static final int light_head_back=0x7f0200b2;
  	public static final int light_home_page_avatar_man=0x7f0200b3;
  	public static final int light_home_page_avatar_woman=0x7f0200b4;
  	public static final int light_home_page_back_normal=0x7f0200b5;
  	public static final int light_home_page_back_pressed=0x7f0200b6;
  	public static final int light_home_page_collection_normal=0x7f0200b7;
  	public static final int light_home_page_collection_pressed=0x7f0200b8;
  	public static final int light_home_page_header_bg=0x7f0200b9;
  	public static final int light_home_page_navigation_bg=0x7f0200ba;
  	public static final int light_home_page_navigation_divide_line=0x7f0200bb;
  	public static final int light_home_page_navigation_selected=0x7f0200bc;
  	public static final int light_home_page_red_dot=0x7f0200bd;
  	public static final int light_home_page_set_normal=0x7f0200be;
  	public static final int light_home_page_set_pressed=0x7f0200bf;
  	public static final int light_image_load_progress_drawable=0x7f0200c0;
  	public static final int light_image_select_camera_normal=0x7f0200c1;
  	public static final int light_image_select_camera_pressed=0x7f0200c2;
  	public static final int light_login_backspace_normal=0x7f0200c3;
  	public static final int light_login_backspace_pressed=0x7f0200c4;
  	public static final int light_login_button_login_normal=0x7f0200c5;
  	public static final int light_login_button_login_pressed=0x7f0200c6;
  	public static final int light_login_button_sign_up_normal=0x7f0200c7;
  	public static final int light_login_button_sign_up_pressed=0x7f0200c8;
  	public static final int light_login_edittext_error=0x7f0200c9;
  	public static final int light_login_edittext_normal=0x7f0200ca;
  	public static final int light_login_edittext_pressed=0x7f0200cb;
  	public static final int light_login_layout_bg=0x7f0200cc;
  	public static final int light_login_third_part_bg=0x7f0200cd;
  	public static final int light_login_third_party_facebook_icon_normal=0x7f0200ce;
  	public static final int light_login_third_party_facebook_icon_pressed=0x7f0200cf;
  	public static final int light_login_third_party_twitter_icon_normal=0x7f0200d0;
  	public static final int light_login_third_party_twitter_icon_pressed=0x7f0200d1;
  	public static final int light_main_page_choice_icon_normal=0x7f0200d2;
  	public static final int light_main_page_choice_icon_selected=0x7f0200d3;
  	public static final int light_main_page_divider_line=0x7f0200d4;
  	public static final int light_main_page_dynamic_icon_normal=0x7f0200d5;
  	public static final int light_main_page_dynamic_icon_selected=0x7f0200d6;
  	public static final int light_main_page_my_icon_normal=0x7f0200d7;
  	public static final int light_main_page_my_icon_selected=0x7f0200d8;
  	public static final int light_main_page_newest_icon_normal=0x7f0200d9;
  	public static final int light_main_page_newest_icon_selected=0x7f0200da;
  	public static final int light_main_page_profile_icon_normal=0x7f0200db;
  	public static final int light_main_page_profile_icon_selected=0x7f0200dc;
  	public static final int light_main_tab_divider_line=0x7f0200dd;
  	public static final int light_message_system_icon=0x7f0200de;
  	public static final int light_option_comment_icon_normal=0x7f0200df;
  	public static final int light_option_comment_icon_pressed=0x7f0200e0;
  	public static final int light_option_oppose_icon_normal=0x7f0200e1;
  	public static final int light_option_oppose_icon_selected=0x7f0200e2;
  	public static final int light_option_praise_icon_normal=0x7f0200e3;
  	public static final int light_option_praise_icon_selected=0x7f0200e4;
  	public static final int light_option_share_icon_normal=0x7f0200e5;
  	public static final int light_option_share_icon_pressed=0x7f0200e6;
  	public static final int light_personal_home_page_comment_sound_bg=0x7f0200e7;
  	public static final int light_playbutton_white_turn=0x7f0200e8;
  	public static final int light_post_comment_reply_sound_cancel=0x7f0200e9;
  	public static final int light_post_image_load_error=0x7f0200ea;
  	public static final int light_post_image_load_gif_error=0x7f0200eb;
  	public static final int light_post_image_loading=0x7f0200ec;
  	public static final int light_post_send_try_again_icon=0x7f0200ed;
  	public static final int light_post_send_try_again_icon_pressed=0x7f0200ee;
  	public static final int light_post_sending_icon=0x7f0200ef;
  	public static final int light_post_sending_icon_pressed=0x7f0200f0;
  	public static final int light_post_three_dot_option_normal=0x7f0200f1;
  	public static final int light_post_three_dot_option_pressed=0x7f0200f2;
  	public static final int light_posting_camera=0x7f0200f3;
  	public static final int light_posting_select_photo_drag_normal=0x7f0200f4;
  	public static final int light_posting_select_photo_drag_pressed=0x7f0200f5;
  	public static final int light_posting_selected_icon=0x7f0200f6;
  	public static final int light_posting_sound_bottom_bg=0x7f0200f7;
  	public static final int light_posting_sound_mic=0x7f0200f8;
  	public static final int light_posting_sound_mic_wave=0x7f0200f9;
  	public static final int light_posting_sound_pause=0x7f0200fa;
  	public static final int light_posting_sound_pick_photo=0x7f0200fb;
  	public static final int light_posting_sound_play=0x7f0200fc;
  	public static final int light_posting_sound_play_normal=0x7f0200fd;
  	public static final int light_posting_sound_play_pressed=0x7f0200fe;
  	public static final int light_posting_sound_play_wave=0x7f0200ff;
  	public static final int light_posting_sound_play_wave11=0x7f020100;
  	public static final int light_posting_sound_play_wave22=0x7f020101;
  	public static final int light_posting_sound_play_wave33=0x7f020102;
  	public static final int light_posting_sound_publish=0x7f020103;
  	public static final int light_posting_sound_record_turn=0x7f020104;
  	public static final int light_posting_sound_record_turn_bg=0x7f020105;
  	public static final int light_posting_unselected_icon=0x7f020106;
  	public static final int light_posting_video_publish=0x7f020107;
  	public static final int light_progress_large=0x7f020108;
  	public static final int light_progressbar_large=0x7f020109;
  	public static final int light_red_dot=0x7f02010a;
  	public static final int light_register_bg=0x7f02010b;
  	public static final int light_register_email_normal=0x7f02010c;
  	public static final int light_register_email_pressed=0x7f02010d;
  	public static final int light_register_password=0x7f02010e;
  	public static final int light_register_tel_normal=0x7f02010f;
  	public static final int light_register_tel_pressed=0x7f020110;
  	public static final int light_register_user_info_avatar_female_normal=0x7f020111;
  	public static final int light_register_user_info_avatar_female_pressed=0x7f020112;
  	public static final int light_register_user_info_avatar_male_normal=0x7f020113;
  	public static final int light_register_user_info_avatar_male_pressed=0x7f020114;
  	public static final int light_register_user_info_defavatar=0x7f020115;
  	public static final int light_register_username=0x7f020116;
  	public static final int light_rotation_normal=0x7f020117;
  	public static final int light_rotation_press=0x7f020118;
  	public static final int light_selector_comment_send_btn=0x7f020119;
  	public static final int light_selector_edit_user_info_clear_icon=0x7f02011a;
  	public static final int light_selector_edit_user_info_submit_icon=0x7f02011b;
  	public static final int light_selector_feedback_button_send_icon=0x7f02011c;
  	public static final int light_selector_float_refresh_icon=0x7f02011d;
  	public static final int light_selector_float_send_post_icon=0x7f02011e;
  	public static final int light_selector_flter_all_icon=0x7f02011f;
  	public static final int light_selector_flter_picture_icon=0x7f020120;
  	public static final int light_selector_flter_text_icon=0x7f020121;
  	public static final int light_selector_flter_video_icon=0x7f020122;
  	public static final int light_selector_flter_voice_icon=0x7f020123;
  	public static final int light_selector_follow_icon=0x7f020124;
  	public static final int light_selector_gif_play_icon=0x7f020125;
  	public static final int light_selector_home_page_back_icon=0x7f020126;
  	public static final int light_selector_home_page_collection_icon=0x7f020127;
  	public static final int light_selector_home_page_navigation_item_bg=0x7f020128;
  	public static final int light_selector_home_page_set_icon=0x7f020129;
  	public static final int light_selector_image_edit_cancel_icon=0x7f02012a;
  	public static final int light_selector_image_edit_ok_icon=0x7f02012b;
  	public static final int light_selector_image_select_camera=0x7f02012c;
  	public static final int light_selector_login_backspace=0x7f02012d;
  	public static final int light_selector_login_button_login=0x7f02012e;
  	public static final int light_selector_login_button_sign_up=0x7f02012f;
  	public static final int light_selector_login_edittext=0x7f020130;
  	public static final int light_selector_login_third_party_fb_icon=0x7f020131;
  	public static final int light_selector_login_third_party_tw_icon=0x7f020132;
  	public static final int light_selector_main_page_choice_icon=0x7f020133;
  	public static final int light_selector_main_page_dynamic_icon=0x7f020134;
  	public static final int light_selector_main_page_menu_item_bottom_bg=0x7f020135;
  	public static final int light_selector_main_page_menu_item_top_bg=0x7f020136;
  	public static final int light_selector_main_page_my_icon=0x7f020137;
  	public static final int light_selector_main_page_newest_icon=0x7f020138;
  	public static final int light_selector_main_page_press_bg=0x7f020139;
  	public static final int light_selector_main_page_profile_icon=0x7f02013a;
  	public static final int light_selector_main_second_page_press_bg=0x7f02013b;
  	public static final int light_selector_option_btn_bg=0x7f02013c;
  	public static final int light_selector_option_comment_icon=0x7f02013d;
  	public static final int light_selector_option_oppose_icon=0x7f02013e;
  	public static final int light_selector_option_praise_icon=0x7f02013f;
  	public static final int light_selector_option_share_icon=0x7f020140;
  	public static final int light_selector_post_detail_more_icon=0x7f020141;
  	public static final int light_selector_post_detail_page_bottom_collect=0x7f020142;
  	public static final int light_selector_post_detail_page_bottom_forward=0x7f020143;
  	public static final int light_selector_post_detail_page_hold_to_talk_icon=0x7f020144;
  	public static final int light_selector_post_detail_page_keyboard_icon=0x7f020145;
  	public static final int light_selector_post_detail_page_sound_icon=0x7f020146;
  	public static final int light_selector_post_sound_play=0x7f020147;
  	public static final int light_selector_posting_select_icon=0x7f020148;
  	public static final int light_selector_rate_button=0x7f020149;
  	public static final int light_selector_register_email=0x7f02014a;
  	public static final int light_selector_register_tel=0x7f02014b;
  	public static final int light_selector_register_user_info_avatar_female=0x7f02014c;
  	public static final int light_selector_register_user_info_avatar_male=0x7f02014d;
  	public static final int light_selector_reject_rate_button=0x7f02014e;
  	public static final int light_selector_resend_icon=0x7f02014f;
  	public static final int light_selector_rotation=0x7f020150;
  	public static final int light_selector_send_icon=0x7f020151;
  	public static final int light_selector_settings_arrow_icon=0x7f020152;
  	public static final int light_selector_settings_facebook_bind_icon=0x7f020153;
  	public static final int light_selector_settings_item_bg=0x7f020154;
  	public static final int light_selector_settings_item_bottom_bg=0x7f020155;
  	public static final int light_selector_settings_item_just_one_bg=0x7f020156;
  	public static final int light_selector_settings_item_top_bg=0x7f020157;
  	public static final int light_selector_settings_logout_bg=0x7f020158;
  	public static final int light_selector_settings_sina_weibo_bind_icon=0x7f020159;
  	public static final int light_selector_settings_toggle_bg=0x7f02015a;
  	public static final int light_selector_settings_twitter_bind_icon=0x7f02015b;
  	public static final int light_selector_share_collection_icon=0x7f02015c;
  	public static final int light_selector_share_copy_icon=0x7f02015d;
  	public static final int light_selector_share_dialog_cancel_icon=0x7f02015e;
  	public static final int light_selector_share_dialog_submit_icon=0x7f02015f;
  	public static final int light_selector_share_facebook_icon=0x7f020160;
  	public static final int light_selector_share_goolgle_icon=0x7f020161;
  	public static final int light_selector_share_instagram_icon=0x7f020162;
  	public static final int light_selector_share_line_icon=0x7f020163;
  	public static final int light_selector_share_more_icon=0x7f020164;
  	public static final int light_selector_share_pinterest_icon=0x7f020165;
  	public static final int light_selector_share_report_icon=0x7f020166;
  	public static final int light_selector_share_repost_icon=0x7f020167;
  	public static final int light_selector_share_sina_icon=0x7f020168;
  	public static final int light_selector_share_tumblr_icon=0x7f020169;
  	public static final int light_selector_share_twitter_icon=0x7f02016a;
  	public static final int light_selector_share_uncollection_icon=0x7f02016b;
  	public static final int light_selector_share_whatsapp_icon=0x7f02016c;
  	public static final int light_selector_three_dot_icon=0x7f02016d;
  	public static final int light_selector_video_play_btn=0x7f02016e;
  	public static final int light_send_post_icon_normal=0x7f02016f;
  	public static final int light_send_post_icon_pressed=0x7f020170;
  	public static final int light_settings_arrow_normal=0x7f020171;
  	public static final int light_settings_arrow_pressed=0x7f020172;
  	public static final int light_settings_icon_normal=0x7f020173;
  	public static final int light_settings_icon_pressed=0x7f020174;
  	public static final int light_settings_item_bg=0x7f020175;
  	public static final int light_settings_toggle_off=0x7f020176;
  	public static final int light_settings_toggle_on=0x7f020177;
  	public static final int light_shape_dialog_item_bottom_fillet_bg=0x7f020178;
  	public static final int light_shape_dialog_item_top_fillet_bg=0x7f020179;
  	public static final int light_shape_forward_post_bg=0x7f02017a;
  	public static final int light_shape_main_send_and_refresh_bg=0x7f02017b;
  	public static final int light_shape_new_msg_prompt_bg=0x7f02017c;
  	public static final int light_shape_post_bg=0x7f02017d;
  	public static final int light_shape_post_option_normal_bg=0x7f02017e;
  	public static final int light_shape_post_option_pressed_bg=0x7f02017f;
  	public static final int light_shape_red_point=0x7f020180;
  	public static final int light_shape_settings_edit_view_bg=0x7f020181;
  	public static final int light_shape_settings_logout_normal=0x7f020182;
  	public static final int light_shape_settings_logout_pressed=0x7f020183;
  	public static final int light_share_collection_icon_normal=0x7f020184;
  	public static final int light_share_collection_icon_pressed=0x7f020185;
  	public static final int light_share_copy_icon_normal=0x7f020186;
  	public static final int light_share_copy_icon_pressed=0x7f020187;
  	public static final int light_share_dialog_cancel_icon_normal=0x7f020188;
  	public static final int light_share_dialog_cancel_icon_pressed=0x7f020189;
  	public static final int light_share_dialog_facebook_icon=0x7f02018a;
  	public static final int light_share_dialog_line_icon=0x7f02018b;
  	public static final int light_share_dialog_sina_icon=0x7f02018c;
  	public static final int light_share_dialog_submit_icon_normal=0x7f02018d;
  	public static final int light_share_dialog_submit_icon_pressed=0x7f02018e;
  	public static final int light_share_dialog_title_bg=0x7f02018f;
  	public static final int light_share_dialog_twitter_icon=0x7f020190;
  	public static final int light_share_facebook_icon_normal=0x7f020191;
  	public static final int light_share_facebook_icon_pressed=0x7f020192;
  	public static final int light_share_follow_icon_normal=0x7f020193;
  	public static final int light_share_follow_icon_pressed=0x7f020194;
  	public static final int light_share_forward_sound_icon=0x7f020195;
  	public static final int light_share_forward_video_icon=0x7f020196;
  	public static final int light_share_google_icon_normal=0x7f020197;
  	public static final int light_share_google_icon_pressed=0x7f020198;
  	public static final int light_share_instagram_icon_normal=0x7f020199;
  	public static final int light_share_instagram_icon_pressed=0x7f02019a;
  	public static final int light_share_line_icon_normal=0x7f02019b;
  	public static final int light_share_line_icon_pressed=0x7f02019c;
  	public static final int light_share_more_icon_normal=0x7f02019d;
  	public static final int light_share_more_icon_pressed=0x7f02019e;
  	public static final int light_share_pinterest_icon_normal=0x7f02019f;
  	public static final int light_share_pinterest_icon_pressed=0x7f0201a0;
  	public static final int light_share_report_icon_normal=0x7f0201a1;
  	public static final int light_share_report_icon_pressed=0x7f0201a2;
  	public static final int light_share_repost_icon_normal=0x7f0201a3;
  	public static final int light_share_repost_icon_pressed=0x7f0201a4;
  	public static final int light_share_sina_weibo_icon_normal=0x7f0201a5;
  	public static final int light_share_sina_weibo_icon_pressed=0x7f0201a6;
  	public static final int light_share_tumblr_icon_normal=0x7f0201a7;
  	public static final int light_share_tumblr_icon_pressed=0x7f0201a8;
  	public static final int light_share_twitter_icon_normal=0x7f0201a9;
  	public static final int light_share_twitter_icon_pressed=0x7f0201aa;
  	public static final int light_share_uncollection_icon_normal=0x7f0201ab;
  	public static final int light_share_uncollection_icon_pressed=0x7f0201ac;
  	public static final int light_share_unfollow_icon_normal=0x7f0201ad;
  	public static final int light_share_unfollow_icon_pressed=0x7f0201ae;
  	public static final int light_share_whatsapp_icon_normal=0x7f0201af;
  	public static final int light_share_whatsapp_icon_pressed=0x7f0201b0;
  	public static final int light_submit_success=0x7f0201b1;
  	public static final int light_textview_round_bg=0x7f0201b2;
  	public static final int light_video_play_btn_normal=0x7f0201b3;
  	public static final int light_video_play_btn_pressed=0x7f0201b4;
  	public static final int like_guid_bg=0x7f0201b5;
  	public static final int lita_logo=0x7f0201b6;
  	public static final int lita_main_page_menu_pop_bg=0x7f0201b7;
  	public static final int lita_notlogin_bg=0x7f0201b8;
  	public static final int lita_notlogin_profile_bg=0x7f0201b9;
  	public static final int logo_douban=0x7f0201ba;
  	public static final int logo_dropbox=0x7f0201bb;
  	public static final int logo_email=0x7f0201bc;
  	public static final int logo_evernote=0x7f0201bd;
  	public static final int logo_facebook=0x7f0201be;
  	public static final int logo_flickr=0x7f0201bf;
  	public static final int logo_foursquare=0x7f0201c0;
  	public static final int logo_googleplus=0x7f0201c1;
  	public static final int logo_instagram=0x7f0201c2;
  	public static final int logo_kaixin=0x7f0201c3;
  	public static final int logo_line=0x7f0201c4;
  	public static final int logo_linkedin=0x7f0201c5;
  	public static final int logo_mingdao=0x7f0201c6;
  	public static final int logo_neteasemicroblog=0x7f0201c7;
  	public static final int logo_pinterest=0x7f0201c8;
  	public static final int logo_qq=0x7f0201c9;
  	public static final int logo_qzone=0x7f0201ca;
  	public static final int logo_renren=0x7f0201cb;
  	public static final int logo_shortmessage=0x7f0201cc;
  	public static final int logo_sinaweibo=0x7f0201cd;
  	public static final int logo_sohumicroblog=0x7f0201ce;
  	public static final int logo_sohusuishenkan=0x7f0201cf;
  	public static final int logo_tencentweibo=0x7f0201d0;
  	public static final int logo_tumblr=0x7f0201d1;
  	public static final int logo_twitter=0x7f0201d2;
  	public static final int logo_vkontakte=0x7f0201d3;
  	public static final int logo_wechat=0x7f0201d4;
  	public static final int logo_wechatfavorite=0x7f0201d5;
  	public static final int logo_wechatmoments=0x7f0201d6;
  	public static final int logo_yixin=0x7f0201d7;
  	public static final int logo_yixinmoments=0x7f0201d8;
  	public static final int logo_youdao=0x7f0201d9;
  	public static final int not_rate_button_normal=0x7f0201da;
  	public static final int not_rate_button_pressed=0x7f0201db;
  	public static final int pin=0x7f0201dc;
  	public static final int post_bg=0x7f0201dd;
  	public static final int powered_by_google_dark=0x7f0201de;
  	public static final int powered_by_google_light=0x7f0201df;
  	public static final int rate_button_normal=0x7f0201e0;
  	public static final int rate_button_pressed=0x7f0201e1;
  	public static final int ratingbar_drawable=0x7f0201e2;
  	public static final int register_progress_rotate_loading=0x7f0201e3;
  	public static final int rotate_normal=0x7f0201e4;
  	public static final int rotate_press=0x7f0201e5;
  	public static final int rotate_selector=0x7f0201e6;
  	public static final int round_progress_bar_blue_1=0x7f0201e7;
  	public static final int seekbar_progress_drawable2=0x7f0201e8;
  	public static final int send_picture=0x7f0201e9;
  	public static final int send_text=0x7f0201ea;
  	public static final int send_video=0x7f0201eb;
  	public static final int send_voice=0x7f0201ec;
  	public static final int share_vp_back=0x7f0201ed;
  	public static final int sina_weibo_bind_icon=0x7f0201ee;
  	public static final int sina_weibo_unbind_icon=0x7f0201ef;
  	public static final int splash_lita_bg=0x7f0201f0;
  	public static final int splash_lita_icon=0x7f0201f1;
  	public static final int ssdk_auth_title_back=0x7f0201f2;
  	public static final int ssdk_back_arr=0x7f0201f3;
  	public static final int ssdk_logo=0x7f0201f4;
  	public static final int ssdk_oks_ptr_ptr=0x7f0201f5;
  	public static final int ssdk_oks_shake_to_share_back=0x7f0201f6;
  	public static final int ssdk_oks_yaoyiyao=0x7f0201f7;
  	public static final int ssdk_title_div=0x7f0201f8;
  	public static final int stars_rate_normal=0x7f0201f9;
  	public static final int stars_rate_pressed=0x7f0201fa;
  	public static final int t_39=0x7f0201fb;
  	public static final int title_back=0x7f0201fc;
  	public static final int title_shadow=0x7f0201fd;
  	public static final int twitter_bind_icon=0x7f0201fe;
  	public static final int twitter_unbind_icon=0x7f0201ff;
  	public static final int umeng_common_gradient_green=0x7f020200;
  	public static final int umeng_common_gradient_orange=0x7f020201;
  	public static final int umeng_common_gradient_red=0x7f020202;
  	public static final int umeng_fb_arrow_right=0x7f020203;
  	public static final int umeng_fb_back_normal=0x7f020204;
  	public static final int umeng_fb_back_selected=0x7f020205;
  	public static final int umeng_fb_back_selector=0x7f020206;
  	public static final int umeng_fb_bar_bg=0x7f020207;
  	public static final int umeng_fb_conversation_bg=0x7f020208;
  	public static final int umeng_fb_edittext_bg=0x7f020209;
  	public static final int umeng_fb_gradient_green=0x7f02020a;
  	public static final int umeng_fb_gradient_orange=0x7f02020b;
  	public static final int umeng_fb_gray_frame=0x7f02020c;
  	public static final int umeng_fb_list_item=0x7f02020d;
  	public static final int umeng_fb_list_item_pressed=0x7f02020e;
  	public static final int umeng_fb_list_item_selector=0x7f02020f;
  	public static final int umeng_fb_logo=0x7f020210;
  	public static final int umeng_fb_point_new=0x7f020211;
  	public static final int umeng_fb_point_normal=0x7f020212;
  	public static final int umeng_fb_reply_left_bg=0x7f020213;
  	public static final int umeng_fb_reply_right_bg=0x7f020214;
  	public static final int umeng_fb_see_list_normal=0x7f020215;
  	public static final int umeng_fb_see_list_pressed=0x7f020216;
  	public static final int umeng_fb_see_list_selector=0x7f020217;
  	public static final int umeng_fb_statusbar_icon=0x7f020218;
  	public static final int umeng_fb_submit_selector=0x7f020219;
  	public static final int umeng_fb_tick_normal=0x7f02021a;
  	public static final int umeng_fb_tick_selected=0x7f02021b;
  	public static final int umeng_fb_tick_selector=0x7f02021c;
  	public static final int umeng_fb_top_banner=0x7f02021d;
  	public static final int umeng_fb_user_bubble=0x7f02021e;
  	public static final int umeng_fb_write_normal=0x7f02021f;
  	public static final int umeng_fb_write_pressed=0x7f020220;
  	public static final int umeng_fb_write_selector=0x7f020221;
  	public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020222;
  	public static final int umeng_update_btn_check_off_holo_light=0x7f020223;
  	public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020224;
  	public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020225;
  	public static final int umeng_update_btn_check_on_holo_light=0x7f020226;
  	public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020227;
  	public static final int umeng_update_button_cancel_bg_focused=0x7f020228;
  	public static final int umeng_update_button_cancel_bg_normal=0x7f020229;
  	public static final int umeng_update_button_cancel_bg_selector=0x7f02022a;
  	public static final int umeng_update_button_cancel_bg_tap=0x7f02022b;
  	public static final int umeng_update_button_check_selector=0x7f02022c;
  	public static final int umeng_update_button_close_bg_selector=0x7f02022d;
  	public static final int umeng_update_button_ok_bg_focused=0x7f02022e;
  	public static final int umeng_update_button_ok_bg_normal=0x7f02022f;
  	public static final int umeng_update_button_ok_bg_selector=0x7f020230;
  	public static final int umeng_update_button_ok_bg_tap=0x7f020231;
  	public static final int umeng_update_close_bg_normal=0x7f020232;
  	public static final int umeng_update_close_bg_tap=0x7f020233;
  	public static final int umeng_update_dialog_bg=0x7f020234;
  	public static final int umeng_update_title_bg=0x7f020235;
  	public static final int umeng_update_wifi_disable=0x7f020236;
  	public static final int up_arrows=0x7f020237;
  	public static final int watermark_normal=0x7f020238;
  	public static final int watermark_press=0x7f020239;
  	/**
  	 * This is the last line but not the largest ID: entry 0x023a is one below the 0x023b used
  	 * earlier in the list. With 0x023b included, indices 0x0000 to 0x023b are all taken. A new
  	 * drawable would therefore get an index of at least 0x023c, and existing values may shift when
  	 * the list is rebuilt.
  	 */
  	public static final int white_point=0x7f02023a;
  }

  /**
   * Each constant is the ID of one layout file, and it must match the resource table packaged with
   * the app, because lookups such as inflating a view use this exact number. Since these are static
   * final ints, Java copies the values into every class that reads them. Renumbering an entry
   * without recompiling those classes would make them load a different layout.
   */
  public static final class layout {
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

  /**
   * Type byte 0x0b marks menu resources. Entry 0x0000 is the only one.
   */
  public static final class menu {
      public static final int main=0x7f0b0000;
  }

  /**
   * Resource IDs for the app's string resources. Each field is a static final int with a constant
   * initializer, so the compiler copies the value into every class that reads it, and it can serve
   * as a switch case label. A value changed here is not seen by already compiled callers until they
   * are rebuilt. The numbers must match the resource table packaged with the app, or lookups will
   * find the wrong text or none.
   */
  public static final class string {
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
}
