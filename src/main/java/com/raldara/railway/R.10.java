package com.raldara.railway;

public final class R {

	public static final class string {	
		public static final int detail_related_vedio=2131165493;
		public static final int detail_related_spot=2131165494;
		
		public static final int detail_series_list=2131165491;
		public static final int detail_series_desc=2131165492;
		
		public static final int notify_urlHint = 2131165193;
		public static final int out_trade_noHint = 2131165189;

		public static final int partnerHint = 2131165187;

		public static final int sellerHint = 2131165188;

		public static final int subjectHint = 2131165190;

		public static final int signTypeHint = 2131165195;

		public static final int remote_call_failed = 2131165186;

		public static final int loadding_hint_text = 2131165804;

		public static final int prompt_dialog_positive_button_text = 2131165802;

		public static final int qrcode_result_no_result_white_tt = 2131165674;
		public static final int qrcode_result_no_right_tt = 2131165673;

		public static final int qrcode_result_bellow_player = 2131165676;
		public static final int qrcode_result_keep_camera_no_tilt = 2131165678;
		public static final int qrcode_result_need_network = 2131165677;
		public static final int qrcode_result_restart_scan = 2131165675;
		public static final int player_tips_no_network = 2131165793;
		public static final int player_error_no_pay = 2131165774;
		public static final int player_error_no_network = 2131165775;

		public static final int preferences_name = 2131165563;

		public static final int dimen_type = 2131165800;
		public static final int main_activity_title_text = 2131165801;

		public static final int dlna_has_find_device = 2131165612;
		public static final int dlna_is_disconnect_dlna_device = 2131165613;
		public static final int dlna_fail_init_dlna_device = 2131165614;
		public static final int dlna_fail_init_dlna_playing_status = 2131165615;
		public static final int dlna_cant_get_dlna_inital_station = 2131165617;

		public static final int dlna_is_exchange_current_content = 2131165618;
		public static final int dlna_no_supported_video_source = 2131165616;

		public static final int pay = 2131165608;

		public static final int huanyihuan = 2131165607;

		public static final int myyouku_default_username = 2131165610;

		public static final int pgcdirect_item_enter_txt = 2131165658;
		public static final int pgcdirect_item_official_resume = 2131165715;
		public static final int pgcdirect_item_subscibe_txt = 2131165714;
		public static final int pgcdirect_item_title_second = 2131165716;
		public static final int pgcdirect_item_title_third = 2131165717;

		public static final int persondirect_item_more = 2131165657;

		public static final int havebuy_no_data = 2131165662;

		public static final int searchmain_no_data = 2131165664;

		public static final int soku_dialog_txt = 2131165580;
		public static final int soku_dialog_txt_cancel = 2131165578;
		public static final int soku_dialog_txt_goplay = 2131165579;

		public static final int qrcode_scan_pc_or_tv_login = 2131165669;
		public static final int qrcode_scan_phone_login = 2131165670;
		public static final int qrcode_scan_app_tv_login = 2131165672;
		public static final int qrcode_scan_app_play_login = 2131165671;

		public static final int push_play_immediately = 2131165667;
		public static final int push_cache_later_see = 2131165668;

		public static final int egg_dialog_txt_cancel = 2131165627;
		public static final int egg_dialog_txt_set = 2131165626;

		public static final int sdcard_tips_44 = 2131165679;

		public static final int plugin_loading_title_txt = 2131165681;
		public static final int plugin_loading_title_txt_tips = 2131165682;
		public static final int plugin_loading_title_txt_vip_tips = 2131165683;

		public static final int plugin_loading_error_txt = 2131165684;

		public static final int plugin_live_center_txt = 2131165685;
		public static final int plugin_loading_play_txt = 2131165686;

		public static final int plugin_loading_live_complete_txt = 2131165687;

		public static final int fullscreen_top_series_btn = 2131165688;
		public static final int fullscreen_top_definition_btn = 2131165689;

		// 设置
		public static final int setting_canvas_tips = 2131165691;
		public static final int series_trailer = 2131165690;
		public static final int setting_bright_tips = 2131165692;
		public static final int setting_canvas_50 = 2131165693;
		public static final int setting_canvas_75 = 2131165694;
		public static final int setting_canvas_100 = 2131165695;
		public static final int setting_canvas_full = 2131165696;
		public static final int setting_view_jump_chk = 2131165697;
		public static final int setting_decode_hardware = 2131165698;
		public static final int setting_decode_software = 2131165699;
		public static final int setting_continue_forever = 2131165700;
		public static final int setting_continue_none = 2131165701;
		public static final int setting_continue_one = 2131165702;
		public static final int setting_continue = 2131165703;

		public static final int setting_decode = 2131165704;
		public static final int setting_decode_tips = 2131165705;
		public static final int setting_language = 2131165706;
		public static final int setting_subtitle = 2131165707;

		// series
		public static final int series_fragment_empty_txt = 2131165709;

		public static final int help_hospital_search_hint = 2131165808;
		public static final int help_pharmacy_search_hint = 2131165809;

		public static final int praised_times = 2131165806;
		public static final int praised_success = 2131165807;

		public static final int high_pic = 2131165777;
		public static final int standard_pic = 2131165778;
		public static final int super_pic = 2131165776;
		public static final int no_copyright = 2131165779;

		public static final int playersdk_ad_skip = 2131165780;
		public static final int playersdk_ad_descrip_youku = 2131165781;
		public static final int playersdk_ad_descrip_play_youku = 2131165782;
		public static final int playersdk_ad_descrip_second = 2131165783;

		// 广告登录弹层提示
		public static final int playersdk_ad_hint_tologin_des = 2131165784;
		public static final int playersdk_ad_hint_tologin_ok = 2131165785;
		public static final int playersdk_ad_hint_tologin_cancel = 2131165786;

		// player
		public static final int player_error_dialog_password_required = 2131165787;
		public static final int player_error_f101 = 2131165765;
		public static final int player_error_f102 = 2131165766;
		public static final int player_error_f105 = 2131165767;
		public static final int player_error_f105_see_others = 2131165768;
		public static final int player_error_f106 = 2131165769;
		public static final int player_error_f107 = 2131165770;
		public static final int player_error_url_is_nul = 2131165771;
		public static final int player_error_url_is_nul_tudou = 2131165772;
		public static final int player_error_native = 2131165763;

		public static final int player_tips_use_3g = 2131165790;
		public static final int player_tips_not_responding = 2131165791;
		public static final int player_webview_tip = 2131165792;

		public static final int player_webview_wrong_address = 2131165794;
		public static final int player_webview_refresh = 2131165795;
		public static final int player_webview_mail_app_not_found = 2131165796;

		public static final int download_login_left = 2131165660;
		public static final int download_login_right = 2131165661;
		public static final int download_login_tips = 2131165659;

		public static final int detail_share = 2131165499;
		public static final int detail_reply = 2131165498;
		public static final int detail_special_list_cache = 2131165501;
		public static final int detail_special = 2131165511;
		public static final int detail_special_list = 2131165500;
		public static final int detail_user_name = 2131165497;
		public static final int detail_ugc = 2131165503;
		public static final int detail_tv = 2131165504;
		public static final int detail_variety = 2131165506;
		public static final int detail_weak_network = 2131165515;
		public static final int detail_pay_vip_buy = 2131165519;
		public static final int detail_pay_watch = 2131165520;

		public static final int filter_title = 2131165404;

		public static final int head_view_title_text_gymnasium = 2131165827;
		public static final int head_view_title_text_hotel = 2131165826;
		public static final int head_view_title_text_cultural_palace = 2131165828;
		public static final int head_view_title_text_help = 2131165829;
		public static final int head_view_title_text_union_activities = 2131165830;
		public static final int head_view_title_text_backbone_team = 2131165831;
		public static final int head_view_title_text_staff_works = 2131165832;
		public static final int head_view_title_text_kuaikan_news = 2131165833;
		public static final int head_view_title_text_notices = 2131165834;
		public static final int head_view_title_text_match = 2131165835;
		public static final int hello_world = 2131165836;

		public static final int item_readerships = 2131165805;
		public static final int item_works_number = 2131165825;

		public static final int send = 2131165823;
		public static final int sure = 2131165824;
		public static final int person = 2131165813;
		public static final int team = 2131165812;
		public static final int search_hint = 2131165811;
		public static final int hospital_address = 2131165810;

		public static final int title_activity_film1 = 2131165838;

		public static final int dialog_cancel_upgrade = 2131165818;
		public static final int dialog_message = 2131165822;
		public static final int dialog_net_title_text = 2131165821;
		public static final int dialog_title_text = 2131165820;
		public static final int dialog_update_cancel = 2131165819;
		public static final int dialog_update_ok = 2131165817;

		public static final int download = 2131165262;
		public static final int download_add_failed = 2131165799;
		public static final int download_add_more = 2131165407;
		public static final int download_add_success = 2131165410;
		public static final int download_cannot_ues_3g = 2131165421;
		public static final int download_exist_finished = 2131165409;
		public static final int download_exist_not_finished = 2131165408;
		public static final int download_many_fail = 2131165417;
		public static final int download_many_fail_no_space = 2131165419;
		public static final int download_many_fail_timeout = 2131165418;
		public static final int download_many_fail_unknown_error = 2131165420;
		public static final int download_no_network = 2131165414;
		public static final int download_no_sdcard = 2131165411;
		public static final int download_no_space = 2131165412;
		public static final int download_timeout = 2131165413;
		public static final int download_unknown_error = 2131165415;
		public static final int download_write_fail = 2131165416;
		public static final int duplicate_upload = 2131165393;
		public static final int edite = 2131165255;
		public static final int enter_user_name = 2131165361;
		public static final int exit = 2131165265;
		public static final int favor = 2131165400;
		public static final int favorite = 2131165275;
		public static final int favorite_album_tab_text = 2131165359;
		public static final int favorite_showlist_tab_text = 2131165356;
		public static final int favorite_showlist_update_logo = 2131165357;
		public static final int favorite_videolist_tab_text = 2131165358;
		public static final int filter_no_result_bottom = 2131165549;
		public static final int filter_no_result_top = 2131165548;
		public static final int haveseen = 2131165274;
		public static final int high_definition = 2131165285;
		public static final int home_btn_editor = 2131165565;
		public static final int home_btn_recommend = 2131165564;
		public static final int hour = 2131165401;
		public static final int info_toast_down1 = 2131165344;
		public static final int info_toast_down1_up = 2131165345;
		public static final int info_toast_fav_1 = 2131165350;
		public static final int info_toast_fav_2 = 2131165351;
		public static final int info_toast_fav_3 = 2131165352;
		public static final int info_toast_fav_4 = 2131165353;
		public static final int info_toast_fav_5 = 2131165354;
		public static final int info_toast_fav_6 = 2131165355;
		public static final int info_toast_fav_new1 = 2131165346;
		public static final int info_toast_fav_new2 = 2131165347;
		public static final int info_toast_fav_new3 = 2131165348;
		public static final int info_toast_fav_new4 = 2131165349;
		public static final int info_toast_up1 = 2131165342;
		public static final int info_toast_up1_down = 2131165343;
		public static final int init_dowloading = 2131165318;
		public static final int init_none_sdcard = 2131165319;
		public static final int init_update_nexttime = 2131165317;
		public static final int init_update_now = 2131165316;
		public static final int interactpoint_login_tips = 2131165718;
		public static final int kuaikan_detail_title = 2131165816;
		public static final int level_login_tips = 2131165719;
		public static final int login = 2131165257;
		public static final int login_error_unknown = 2131165364;
		public static final int login_success = 2131165360;
		public static final int login_user_name_hint = 2131165371;
		public static final int logout = 2131165258;
		public static final int menu_cache = 2131165611;
		public static final int menu_feedback = 2131165557;
		public static final int menu_gamecenter = 2131165559;
		public static final int menu_rating = 2131165560;
		public static final int menu_recommend = 2131165558;
		public static final int minute = 2131165402;
		public static final int movie = 2131165280;
		public static final int my_cache = 2131165422;
		public static final int my_favorite = 2131165424;
		public static final int my_history = 2131165423;
		public static final int my_subscribe = 2131165425;
		public static final int my_tag_add_content_hint = 2131165555;
		public static final int my_tag_add_title = 2131165554;
		public static final int my_upload = 2131165389;
		public static final int mycenter_favorite_delete_dialog_title = 2131165487;
		public static final int mycenter_favorite_empty = 2131165427;
		public static final int mycenter_logout_tip = 2131165483;
		public static final int mycenter_refresh_tip_request = 2131165488;
		public static final int mycenter_setting_already_latest_version = 2131165432;
		public static final int mycenter_setting_app_version_update = 2131165467;
		public static final int mycenter_setting_cache_item_text = 2131165447;
		public static final int mycenter_setting_cache_language = 2131165451;
		public static final int mycenter_setting_cache_prefer_flv = 2131165450;
		public static final int mycenter_setting_cache_prefer_hd = 2131165449;
		public static final int mycenter_setting_cache_prefer_hd2 = 2131165448;
		public static final int mycenter_setting_cache_success = 2131165431;
		public static final int mycenter_setting_clear = 2131165468;
		public static final int mycenter_setting_notification_setting = 2131165465;
		public static final int mycenter_setting_notification_video = 2131165466;
		public static final int mycenter_setting_play_always_loop = 2131165459;
		public static final int mycenter_setting_play_auto_play = 2131165453;
		public static final int mycenter_setting_play_close_starter_play = 2131165455;
		public static final int mycenter_setting_play_full_screen_play = 2131165456;
		public static final int mycenter_setting_play_is_open_gesture_control = 2131165454;
		public static final int mycenter_setting_play_language = 2131165446;
		public static final int mycenter_setting_play_no_loop = 2131165460;
		public static final int mycenter_setting_play_open_light_gesture = 2131165444;
		public static final int mycenter_setting_play_open_speed_gesture = 2131165445;
		public static final int mycenter_setting_play_open_volumn_gesture = 2131165443;
		public static final int mycenter_setting_play_prefer_flv = 2131165442;
		public static final int mycenter_setting_play_prefer_hd = 2131165441;
		public static final int mycenter_setting_play_prefer_hd2 = 2131165440;
		public static final int mycenter_setting_play_setting = 2131165439;
		public static final int mycenter_setting_play_single_loop = 2131165461;
		public static final int mycenter_setting_play_skip_head_and_tail = 2131165452;
		public static final int mycenter_setting_play_suggest_close = 2131165458;
		public static final int mycenter_setting_play_suggest_disable = 2131165457;
		public static final int mycenter_setting_success = 2131165430;
		public static final int mycenter_setting_wifi_allow_cache_under_3g = 2131165464;
		public static final int mycenter_setting_wifi_allow_play_under_3g = 2131165463;
		public static final int mycenter_setting_wifi_setting = 2131165462;
		public static final int mycenter_upload_delete_dialog_title = 2131165481;
		public static final int mycenter_upload_upload_empty = 2131165428;
		public static final int mycenter_upload_upload_new_item = 2131165469;
		public static final int mycenter_upload_upload_state_0 = 2131165470;
		public static final int mycenter_upload_upload_state_1 = 2131165471;
		public static final int mycenter_upload_upload_state_2 = 2131165472;
		public static final int mycenter_upload_upload_state_4 = 2131165473;
		public static final int mycenter_upload_video_desc = 2131165478;
		public static final int mycenter_upload_video_dialog_title = 2131165480;
		public static final int mycenter_upload_video_localbtn = 2131165475;
		public static final int mycenter_upload_video_name = 2131165477;
		public static final int mycenter_upload_video_newbtn = 2131165476;
		public static final int mycenter_upload_video_post = 2131165479;
		public static final int mycenter_upload_video_tip = 2131165474;
		public static final int mycenter_upload_video_tip_sdcard_local = 2131165435;
		public static final int mycenter_upload_video_tip_sdcard_new = 2131165436;
		public static final int myyouku = 2131165283;
		public static final int myyouku_hd = 2131165566;
		public static final int myyouku_ud = 2131165567;
		public static final int network_error = 2131165315;
		public static final int none_camera = 2131165330;
		public static final int none_video = 2131165332;
		public static final int other_person_info_do_follow = 2131165309;
		public static final int other_person_info_fans_count = 2131165302;
		public static final int other_person_info_follow_cannot_done = 2131165314;
		public static final int other_person_info_follow_need_login = 2131165311;
		public static final int other_person_info_follow_to_top = 2131165313;
		public static final int other_person_info_follow_too_quickly = 2131165312;
		public static final int other_person_info_has_cancel_follow_fail = 2131165308;
		public static final int other_person_info_has_cancel_follow_success = 2131165307;
		public static final int other_person_info_has_follow = 2131165304;
		public static final int other_person_info_has_follow_fail = 2131165306;
		public static final int other_person_info_has_follow_success = 2131165305;
		public static final int other_person_info_list = 2131165293;
		public static final int other_person_info_no_result_show = 2131165310;
		public static final int other_person_info_play_count = 2131165303;
		public static final int other_person_info_self_list = 2131165294;
		public static final int other_person_info_self_video = 2131165295;
		public static final int other_person_info_total = 2131165297;
		public static final int other_person_info_total_playlist = 2131165300;
		public static final int other_person_info_total_signle = 2131165298;
		public static final int other_person_info_total_videos = 2131165299;
		public static final int other_person_info_update_time = 2131165301;
		public static final int other_person_info_video = 2131165296;
		public static final int password = 2131165256;
		public static final int pause = 2131165261;
		public static final int pay_card_pay_txt = 2131165723;
		public static final int pay_card_top_activate = 2131165722;
		public static final int pay_card_top_more = 2131165721;
		public static final int pay_card_top_tag = 2131165720;
		public static final int persondirect_more_no_data = 2131165663;
		public static final int play = 2131165269;
		public static final int play_continue = 2131165536;
		public static final int play_history = 2131165282;
		public static final int play_next = 2131165537;
		public static final int player_bt_retry = 2131165397;
		public static final int player_more = 2131165390;
		public static final int player_tip_loading = 2131165398;
		public static final int prompt = 2131165266;
		public static final int pull_to_refresh_pull_label = 2131165201;
		public static final int pull_to_refresh_refreshing_label = 2131165203;
		public static final int pull_to_refresh_release_label = 2131165202;
		public static final int pull_to_refresh_tap_label = 2131165204;
		public static final int refresh = 2131165277;
		public static final int regist_agreement = 2131165385;
		public static final int regist_statement = 2131165384;
		public static final int regist_user = 2131165386;
		public static final int regist_user_email_hint = 2131165372;
		public static final int regist_user_email_tip = 2131165373;
		public static final int regist_user_email_tip_empty = 2131165375;
		public static final int regist_user_email_tip_exists = 2131165374;
		public static final int regist_user_name_hint = 2131165376;
		public static final int regist_user_name_tip = 2131165377;
		public static final int regist_user_name_tip_empty = 2131165379;
		public static final int regist_user_name_tip_exists = 2131165378;
		public static final int regist_user_pwd1_hint_text = 2131165381;
		public static final int regist_user_pwd1_tip = 2131165380;
		public static final int regist_user_pwd1_tip_empty = 2131165382;
		public static final int regist_user_pwd2_hint = 2131165383;
		public static final int register = 2131165259;
		public static final int register_success = 2131165363;
		public static final int replay = 2131165535;
		public static final int saosao = 2131165278;
		public static final int saosao_login = 2131165279;
		public static final int search = 2131165267;
		public static final int search_app_name = 2131165251;
		public static final int search_label = 2131165539;
		public static final int searchdirect_bottom_play = 2131165577;
		public static final int searchdirect_other_site_source = 2131165575;
		public static final int searchmain_history = 2131165581;
		public static final int searchmain_history_clear = 2131165583;
		public static final int searchmain_history_clear_tip = 2131165584;
		public static final int searchmain_recommend = 2131165582;
		public static final int searchresult_noresult_empty = 2131165573;
		public static final int searchresult_recommend_empty = 2131165570;
		public static final int searchresult_recommend_empty_more = 2131165574;
		public static final int second = 2131165403;
		public static final int select_video = 2131165331;
		public static final int series = 2131165272;
		public static final int settings = 2131165268;
		public static final int share = 2131165399;
		public static final int share_third_weixin = 2131165585;
		public static final int share_third_weixin_timeline = 2131165586;
		public static final int share_video_title = 2131165587;
		public static final int src_file_not_exists = 2131165392;
		public static final int standard_definition = 2131165284;
		public static final int super_definition = 2131165286;
		public static final int tag_maximum_characters = 2131165551;
		public static final int teleplay = 2131165281;
		public static final int text_login_err_email_not_verified = 2131165405;
		public static final int ticket_err_common = 2131165739;
		public static final int ticket_err_create_trade = 2131165729;
		public static final int ticket_err_is_ticket_show_no = 2131165735;
		public static final int ticket_err_param = 2131165727;
		public static final int ticket_err_show_middle_invoke = 2131165730;
		public static final int ticket_err_sign = 2131165728;
		public static final int ticket_err_ticket = 2131165731;
		public static final int ticket_err_ticket_expired = 2131165734;
		public static final int ticket_err_ticket_inactive = 2131165733;
		public static final int ticket_err_ticket_not_exists = 2131165736;
		public static final int ticket_err_ticket_show_verify = 2131165738;
		public static final int ticket_err_ticket_state = 2131165737;
		public static final int ticket_err_ticket_used = 2131165732;
		public static final int ticket_pay_dialog_account = 2131165649;
		public static final int ticket_pay_dialog_count = 2131165651;
		public static final int ticket_pay_dialog_count_one = 2131165653;
		public static final int ticket_pay_dialog_date = 2131165652;
		public static final int ticket_pay_dialog_date_48 = 2131165654;
		public static final int ticket_pay_dialog_name = 2131165650;
		public static final int ticket_success_consume = 2131165726;
		public static final int tips_account_login = 2131165760;
		public static final int tips_add_tag_need_login = 2131165550;
		public static final int tips_auth_code_cannot_empty = 2131165751;
		public static final int tips_auth_code_fail_send = 2131165754;
		public static final int tips_auth_code_has_been_send = 2131165753;
		public static final int tips_auth_code_not_fit_rule = 2131165752;
		public static final int tips_change_digit_nick_name = 2131165747;
		public static final int tips_exit = 2131165290;
		public static final int tips_forget_password = 2131165758;
		public static final int tips_logout = 2131165291;
		public static final int tips_no_cache = 2131165429;
		public static final int tips_no_network = 2131165287;
		public static final int tips_not_responding = 2131165288;
		public static final int tips_phone_number_not_fit_rule = 2131165750;
		public static final int tips_please_input_phone_number = 2131165748;
		public static final int tips_regist_email_address = 2131165756;
		public static final int tips_regist_phone_number = 2131165755;
		public static final int tips_send_auth_code = 2131165757;
		public static final int tips_sns_qq_account = 2131165761;
		public static final int tips_sns_sina_weibo = 2131165759;
		public static final int tips_use_3g = 2131165289;
		public static final int tips_write_auth_code_by_phone_number = 2131165749;
	}

}
