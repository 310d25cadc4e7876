package core.application;

/**
 * Utility class that aggregates all resources in one place.
 * 
 */
public final class R {

	/**
	 * Container for view IDs.
	 */
	public static final class id {

		public static final int progress_bar_parent = 0x7f0b0198;

		public static final int header = 0x7f0b002e;
		public static final int listView = 0x7f0b009f;
		public static final int title = 0x7f0b003d;

		public static final int webView = 0x7f0b00a5;

		public static final int section = 0x7f0b0167;

		public static final int umeng_socialize_text_view = 0x7f0b0169;

		public static final int search_text = 0x7f0b016b;

		public static final int umeng_socialize_avatar_imv = 0x7f0b0168;

		public static final int slideBar = 0x7f0b016c;

		public static final int umeng_socialize_share_bt = 0x7f0b015f;

		public static final int pull_to_refresh_progress = 0x7f0b014d;
		public static final int pull_to_refresh_header = 0x7f0b014c;
		public static final int pull_to_refresh_image = 0x7f0b014e;
		public static final int pull_to_refresh_text = 0x7f0b014f;
		public static final int pull_to_refresh_updated_at = 0x7f0b0150;
		public static final int umeng_socialize_follow = 0x7f0b0196;
		public static final int umeng_socialize_titlebar = 0x7f0b0195;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b0194;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b0191;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b0192;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b0193;
		public static final int umeng_socialize_second_area = 0x7f0b0190;
		public static final int umeng_socialize_second_area_title = 0x7f0b018f;
		public static final int umeng_socialize_first_area_title = 0x7f0b018d;
		public static final int umeng_socialize_first_area = 0x7f0b018e;
		public static final int umeng_xp_ScrollView = 0x7f0b018c;
		public static final int umeng_socialize_title = 0x7f0b018b;
		public static final int umeng_socialize_comment_list_progress = 0x7f0b018a;
		public static final int umeng_socialize_comment_list = 0x7f0b0189;
		public static final int umeng_socialize_comment_write = 0x7f0b0188;
		public static final int umeng_socialize_line_edit = 0x7f0b0187;
		public static final int umeng_socialize_pb = 0x7f0b0186;
		public static final int umeng_socialize_text = 0x7f0b0185;
		public static final int umeng_socialize_content = 0x7f0b0184;
		public static final int umeng_socialize_comment_more_root = 0x7f0b0183;
		public static final int umeng_socialize_info = 0x7f0b0182;
		public static final int umeng_socialize_map = 0x7f0b0180;
		public static final int umeng_socialize_map_invisable = 0x7f0b0181;
		public static final int umeng_socialize_comment_item_has_location = 0x7f0b017f;
		public static final int umeng_socialize_comment_item_time = 0x7f0b017e;
		public static final int umeng_socialize_comment_item_content = 0x7f0b017d;
		public static final int umeng_socialize_comment_item_name = 0x7f0b017c;
		public static final int umeng_socialize_comment_avatar = 0x7f0b017b;
		public static final int umeng_socialize_comment_item_profile_gp = 0x7f0b017a;
		public static final int umeng_socialize_comment_item = 0x7f0b0179;
		public static final int umeng_socialize_line_serach = 0x7f0b016a;
		public static final int umeng_socialize_progress = 0x7f0b016d;
		public static final int umeng_socialize_tipinfo = 0x7f0b016e;
		public static final int umeng_socialize_alert_body = 0x7f0b016f;
		public static final int umeng_socialize_alert_footer = 0x7f0b0170;
		public static final int umeng_socialize_alert_button = 0x7f0b0171;
		public static final int umeng_socialize_bind_tel = 0x7f0b0173;
		public static final int umeng_socialize_bind_qzone = 0x7f0b0172;
		public static final int umeng_socialize_bind_sina = 0x7f0b0174;
		public static final int umeng_socialize_bind_renren = 0x7f0b0175;
		public static final int umeng_socialize_bind_douban = 0x7f0b0176;
		public static final int umeng_socialize_bind_no_tip = 0x7f0b0177;
		public static final int umeng_socialize_bind_cancel = 0x7f0b0178;
		public static final int umeng_socialize_comment_bt = 0x7f0b0157;
		public static final int umeng_socialize_action_comment_tv = 0x7f0b0159;
		public static final int umeng_socialize_action_comment_im = 0x7f0b0158;
		public static final int umeng_socialize_like_bt = 0x7f0b015a;
		public static final int umeng_socialize_like_icon = 0x7f0b015c;
		public static final int umeng_socialize_like_bt_show = 0x7f0b015b;
		public static final int umeng_socialize_action_like_tv = 0x7f0b015d;
		public static final int umeng_socialize_like_bt_progress = 0x7f0b015e;
		public static final int umeng_socialize_action_share_tv = 0x7f0b0161;
		public static final int umeng_socialize_action_share_im = 0x7f0b0160;
		public static final int umeng_socialize_user_center_bt = 0x7f0b0162;
		public static final int umeng_socialize_action_user_center_tv = 0x7f0b0164;
		public static final int umeng_socialize_action_user_center_im = 0x7f0b0163;
		public static final int umeng_socialize_action_pv_im = 0x7f0b0165;
		public static final int umeng_socialize_action_pv_tv = 0x7f0b0166;
		public static final int umeng_socialize_funcation_area = 0x7f0b0156;
		public static final int umeng_socialize_msg = 0x7f0b01c6;
		public static final int umeng_socialize_divider = 0x7f0b01c8;

		public static final int umeng_socialize_login_switch = 0x7f0b01bf;
		public static final int umeng_socialize_loginButton = 0x7f0b01c0;
		public static final int umeng_socialize_loginNm = 0x7f0b01be;
		public static final int umeng_socialize_loginAddr = 0x7f0b01c1;

		public static final int umeng_socialize_icon = 0x7f0b01c5;
		public static final int umeng_socialize_toggle = 0x7f0b01c7;

		public static final int umeng_socialize_ic = 0x7f0b01bc;
		public static final int umeng_socialize_share_area = 0x7f0b01c2;
		public static final int umeng_socialize_share_tv = 0x7f0b01c3;
		public static final int umeng_socialize_share_config_area = 0x7f0b01c4;

		public static final int umeng_socialize_load_error = 0x7f0b01ba;
		public static final int umeng_socialize_ucenter_info = 0x7f0b01bb;

		public static final int umeng_socialize_title_bar_leftBt = 0x7f0b01b3;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0b01b5;
		public static final int umeng_socialize_title_middle_left = 0x7f0b01b6;
		public static final int umeng_socialize_title_middle_right = 0x7f0b01b7;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f0b01b4;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f0b01b8;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0b01b9;
		public static final int umeng_socialize_title_tv = 0x7f0b01bd;
		public static final int umeng_socialize_spinner_img = 0x7f0b01b1;
		public static final int umeng_socialize_spinner_txt = 0x7f0b01b2;

		public static final int umeng_socialize_shareboard_image = 0x7f0b01af;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0b01b0;

		public static final int umeng_socialize_share_root = 0x7f0b01a4;
		public static final int umeng_socialize_share_titlebar = 0x7f0b01a5;
		public static final int umeng_socialize_share_bottom_area = 0x7f0b01a6;
		public static final int umeng_socialize_share_at = 0x7f0b01a9;
		public static final int umeng_socialize_share_location = 0x7f0b01a8;
		public static final int umeng_socialize_share_previewImg = 0x7f0b01aa;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0b01ab;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0b01ac;
		public static final int umeng_socialize_share_edittext = 0x7f0b01ad;
		public static final int umeng_socialize_share_word_num = 0x7f0b01ae;

		public static final int umeng_socialize_post_comment_titlebar = 0x7f0b0199;
		public static final int umeng_socialize_post_comment_bottom_area = 0x7f0b019a;
		public static final int umeng_socialize_post_comment_fetch_img = 0x7f0b019b;
		public static final int umeng_socialize_post_comment_location = 0x7f0b019c;
		public static final int umeng_socialize_post_comment_previewImg = 0x7f0b019d;
		public static final int umeng_socialize_post_ws_area = 0x7f0b01a0;
		public static final int umeng_socialize_post_comment_edittext = 0x7f0b01a1;
		public static final int umeng_socialize_post_cws_ic = 0x7f0b01a2;
		public static final int umeng_socialize_post_cws_selected = 0x7f0b01a3;
		public static final int umeng_socialize_post_fetch_image = 0x7f0b01a7;
		public static final int umeng_socialize_location_ic = 0x7f0b019e;
		public static final int umeng_socialize_location_progressbar = 0x7f0b019f;

		public static final int umeng_socialize_follow_check = 0x7f0b0197;
	}

	/**
	 * Container for Animations
	 */
	public static final class anim {
		public static final int umeng_socialize_shareboard_animation_in = 0x7f040007;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f040008;

		public static final int umeng_socialize_fade_in = 0x7f040005;
		public static final int umeng_socialize_fade_out = 0x7f040006;

		public static final int umeng_socialize_slide_in_from_bottom = 0x7f040009;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04000a;

	}
	
	/**
	 * Container for Drawables.
	 */
	public static final class drawable {
		
		public static final int icon = 0x7f02005e;
		public static final int info = 0x7f020069;
		public static final int ic_launcher = 0x7f02005b;
		
		public static final int ic_pulltorefresh_arrow = 0x7f02005c;

		public static final int pull_to_refresh_header_background = 0x7f020110;
		public static final int umeng_socialize_action_back = 0x7f020150;
		public static final int umeng_socialize_action_back_normal = 0x7f020151;
		public static final int umeng_socialize_action_back_selected = 0x7f020152;
		public static final int umeng_socialize_action_comment_normal = 0x7f020153;
		public static final int umeng_socialize_action_comment_selected = 0x7f020154;
		public static final int umeng_socialize_action_item_bg = 0x7f020155;
		public static final int umeng_socialize_action_like = 0x7f020156;
		public static final int umeng_socialize_action_personal_icon = 0x7f020157;
		public static final int umeng_socialize_action_personal_normal = 0x7f020158;
		public static final int umeng_socialize_action_personal_selected = 0x7f020159;
		public static final int umeng_socialize_action_share_icon = 0x7f02015a;
		public static final int umeng_socialize_action_share_normal = 0x7f02015b;
		public static final int umeng_socialize_action_share_selected = 0x7f02015c;
		public static final int umeng_socialize_action_unlike = 0x7f02015d;
		public static final int umeng_socialize_actionbar_bg = 0x7f02015e;
		public static final int umeng_socialize_at_button = 0x7f02015f;
		public static final int umeng_socialize_at_label_bg = 0x7f020160;
		public static final int umeng_socialize_at_normal = 0x7f020161;
		public static final int umeng_socialize_at_search_bg = 0x7f020162;
		public static final int umeng_socialize_at_selected = 0x7f020163;
		public static final int umeng_socialize_bind_bg = 0x7f020164;
		public static final int umeng_socialize_bind_bt = 0x7f020165;
		public static final int umeng_socialize_bind_select_bg = 0x7f020166;
		public static final int umeng_socialize_button_blue = 0x7f020167;
		public static final int umeng_socialize_button_grey = 0x7f020168;
		public static final int umeng_socialize_button_grey_blue = 0x7f020169;
		public static final int umeng_socialize_button_login = 0x7f02016a;
		public static final int umeng_socialize_button_login_normal = 0x7f02016b;
		public static final int umeng_socialize_button_login_pressed = 0x7f02016c;
		public static final int umeng_socialize_button_red = 0x7f02016d;
		public static final int umeng_socialize_button_red_blue = 0x7f02016e;
		public static final int umeng_socialize_button_white = 0x7f02016f;
		public static final int umeng_socialize_button_white_blue = 0x7f020170;
		public static final int umeng_socialize_checked = 0x7f020171;
		public static final int umeng_socialize_comment_bg = 0x7f020172;
		public static final int umeng_socialize_comment_icon = 0x7f020173;
		public static final int umeng_socialize_comment_item_bg_shape = 0x7f020174;
		public static final int umeng_socialize_comment_normal = 0x7f020175;
		public static final int umeng_socialize_comment_selected = 0x7f020176;
		public static final int umeng_socialize_commnet_header_bg = 0x7f020177;
		public static final int umeng_socialize_default_avatar = 0x7f020178;
		public static final int umeng_socialize_divider_line = 0x7f020179;
		public static final int umeng_socialize_douban_off = 0x7f02017a;
		public static final int umeng_socialize_douban_on = 0x7f02017b;
		public static final int umeng_socialize_facebook = 0x7f02017c;
		public static final int umeng_socialize_fetch_image = 0x7f02017d;
		public static final int umeng_socialize_fetch_image_disabled = 0x7f02017e;
		public static final int umeng_socialize_fetch_location = 0x7f02017f;
		public static final int umeng_socialize_fetch_location_disabled = 0x7f020180;
		public static final int umeng_socialize_gmail = 0x7f020181;
		public static final int umeng_socialize_google = 0x7f020182;
		public static final int umeng_socialize_input_bar = 0x7f020183;
		public static final int umeng_socialize_light_bar_bg = 0x7f020184;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f020185;
		public static final int umeng_socialize_location_grey = 0x7f020186;
		public static final int umeng_socialize_location_ic = 0x7f020187;
		public static final int umeng_socialize_location_mark = 0x7f020188;
		public static final int umeng_socialize_location_off = 0x7f020189;
		public static final int umeng_socialize_location_on = 0x7f02018a;
		public static final int umeng_socialize_nav_bar_bg = 0x7f02018b;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f02018c;
		public static final int umeng_socialize_oauth_check = 0x7f02018d;
		public static final int umeng_socialize_oauth_check_off = 0x7f02018e;
		public static final int umeng_socialize_oauth_check_on = 0x7f02018f;
		public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020190;
		public static final int umeng_socialize_pv = 0x7f020191;
		public static final int umeng_socialize_qq_login = 0x7f020192;
		public static final int umeng_socialize_qq_off = 0x7f020193;
		public static final int umeng_socialize_qq_on = 0x7f020194;
		public static final int umeng_socialize_qzone_off = 0x7f020195;
		public static final int umeng_socialize_qzone_on = 0x7f020196;
		public static final int umeng_socialize_refersh = 0x7f020197;
		public static final int umeng_socialize_renren_off = 0x7f020198;
		public static final int umeng_socialize_renren_on = 0x7f020199;
		public static final int umeng_socialize_search_icon = 0x7f02019a;
		public static final int umeng_socialize_shape_bt = 0x7f02019b;
		public static final int umeng_socialize_shape_cyan = 0x7f02019c;
		public static final int umeng_socialize_shape_hollow_grey = 0x7f02019d;
		public static final int umeng_socialize_shape_red = 0x7f02019e;
		public static final int umeng_socialize_shape_solid_black = 0x7f02019f;
		public static final int umeng_socialize_shape_solid_grey = 0x7f0201a0;
		public static final int umeng_socialize_shape_yellow = 0x7f0201a1;
		public static final int umeng_socialize_share_music = 0x7f0201a2;
		public static final int umeng_socialize_share_pic = 0x7f0201a3;
		public static final int umeng_socialize_share_to_button = 0x7f0201a4;
		public static final int umeng_socialize_share_transparent_corner = 0x7f0201a5;
		public static final int umeng_socialize_share_video = 0x7f0201a6;
		public static final int umeng_socialize_shareboard_item_background = 0x7f0201a7;
		public static final int umeng_socialize_sidebar_normal = 0x7f0201a8;
		public static final int umeng_socialize_sidebar_selected = 0x7f0201a9;
		public static final int umeng_socialize_sidebar_selector = 0x7f0201aa;
		public static final int umeng_socialize_sina_off = 0x7f0201ab;
		public static final int umeng_socialize_sina_on = 0x7f0201ac;
		public static final int umeng_socialize_slate_bg = 0x7f0201ad;
		public static final int umeng_socialize_sms = 0x7f0201ae;
		public static final int umeng_socialize_switchbutton_bottom = 0x7f0201af;
		public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f0201b0;
		public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f0201b1;
		public static final int umeng_socialize_switchbutton_frame = 0x7f0201b2;
		public static final int umeng_socialize_switchbutton_mask = 0x7f0201b3;
		public static final int umeng_socialize_switchimage_choose = 0x7f0201b4;
		public static final int umeng_socialize_switchimage_unchoose = 0x7f0201b5;
		public static final int umeng_socialize_title_back_bt = 0x7f0201b6;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f0201b7;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f0201b8;
		public static final int umeng_socialize_title_right_bt = 0x7f0201b9;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f0201ba;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f0201bb;
		public static final int umeng_socialize_title_tab_button_left = 0x7f0201bc;
		public static final int umeng_socialize_title_tab_button_right = 0x7f0201bd;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f0201be;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f0201bf;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f0201c0;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f0201c1;
		public static final int umeng_socialize_twitter = 0x7f0201c2;
		public static final int umeng_socialize_tx_off = 0x7f0201c3;
		public static final int umeng_socialize_tx_on = 0x7f0201c4;
		public static final int umeng_socialize_ucenter_hbg = 0x7f0201c5;
		public static final int umeng_socialize_wechat = 0x7f0201c6;
		public static final int umeng_socialize_window_shadow_pad = 0x7f0201c7;
		public static final int umeng_socialize_wxcircle = 0x7f0201c8;
		public static final int umeng_socialize_x_button = 0x7f0201c9;
	}

	/**
	 * Container for colors.
	 */
	public static final class color {
		
		public static final int umeng_socialize_text_ucenter = 0x7f09000a;
		public static final int umeng_socialize_comments_bg = 0x7f090000;
		public static final int umeng_socialize_color_group = 0x7f090001;
		public static final int umeng_socialize_list_item_textcolor = 0x7f090002;

		public static final int umeng_socialize_list_item_bgcolor = 0x7f090003;

		public static final int umeng_socialize_divider = 0x7f090004;
		public static final int umeng_socialize_text_time = 0x7f090005;

		public static final int umeng_socialize_text_title = 0x7f090006;

		public static final int umeng_socialize_text_friends_list = 0x7f090007;

		public static final int umeng_socialize_text_share_content = 0x7f090008;

		public static final int umeng_socialize_ucenter_bg = 0x7f090009;

		public static final int umeng_socialize_edit_bg = 0x7f09000b;

		public static final int umeng_socialize_grid_divider_line = 0x7f09000c;
	}

	/**
	 * Container for strings.
	 */
	public static final class string {
		public static final int app_name = 0x7f070000;
		public static final int activity_remote_service_binding = 0x7f070001;
		public static final int remote_call_failed = 0x7f070002;
		public static final int partnerHint = 0x7f070003;
		public static final int sellerHint = 0x7f070004;
		public static final int subjectHint = 0x7f070006;
		public static final int bodyHint = 0x7f070007;
		public static final int total_feeHint = 0x7f070008;
		public static final int notify_urlHint = 0x7f070009;
		public static final int charsetHint = 0x7f07000a;
		public static final int signTypeHint = 0x7f07000b;
		public static final int confirm_install_hint = 0x7f07000c;
		public static final int confirm_install = 0x7f07000d;
		public static final int check_sign_failed = 0x7f070010;

		public static final int pull_to_refresh_pull_label = 0x7f070011;

		public static final int pull_to_refresh_release_label = 0x7f070012;

		public static final int pull_to_refresh_refreshing_label = 0x7f070013;

		public static final int pull_to_refresh_tap_label = 0x7f070014;

		public static final int umeng_socialize_network_break_alert = 0x7f070015;

		public static final int umeng_socialize_back = 0x7f070018;

		public static final int umeng_socialize_comment = 0x7f070016;
		public static final int umeng_socialize_comment_detail = 0x7f070017;
		public static final int umeng_socialize_near_At = 0x7f070019;
		public static final int umeng_socialize_friends = 0x7f07001a;
		public static final int umeng_socialize_send = 0x7f07001b;
		public static final int umeng_socialize_tip_blacklist = 0x7f07001c;
		public static final int umeng_socialize_tip_loginfailed = 0x7f07001d;
		public static final int umeng_socialize_msg_sec = 0x7f07001e;
		public static final int umeng_socialize_msg_min = 0x7f07001f;
		public static final int umeng_socialize_msg_hor = 0x7f070020;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f070021;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f070022;
		public static final int umeng_socialize_share_content = 0x7f070023;
		public static final int umeng_socialize_login_qq = 0x7f070024;
		public static final int umeng_socialize_login = 0x7f070025;
		public static final int umeng_socialize_text_choose_account = 0x7f070026;
		public static final int umeng_socialize_text_authorize = 0x7f070027;
		public static final int umeng_socialize_text_unauthorize = 0x7f070028;
		public static final int umeng_socialize_text_ucenter = 0x7f070029;
		public static final int umeng_socialize_text_login_fail = 0x7f07002a;
		public static final int umeng_socialize_text_comment_hint = 0x7f07002b;
		public static final int umeng_socialize_text_friend_list = 0x7f07002c;
		public static final int umeng_socialize_text_visitor = 0x7f07002d;
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f07002e;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f07002f;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f070030;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f070031;
		public static final int umeng_socialize_text_waitting = 0x7f070032;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f070033;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f070034;
		public static final int umeng_socialize_text_waitting_qq = 0x7f070035;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f070036;
		public static final int umeng_socialize_text_waitting_message = 0x7f070037;
		public static final int umeng_socialize_text_tencent_key = 0x7f070038;
		public static final int umeng_socialize_text_sina_key = 0x7f070039;
		public static final int umeng_socialize_text_qq_key = 0x7f07003a;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f07003b;
		public static final int umeng_socialize_text_renren_key = 0x7f07003c;
		public static final int umeng_socialize_text_douban_key = 0x7f07003d;
		public static final int umeng_socialize_text_weixin_key = 0x7f07003e;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f07003f;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f070040;
		public static final int umeng_socialize_text_waitting_share = 0x7f070042;

		public static final int Ensure = 0x7f07000e;
		public static final int Cancel = 0x7f07000f;

		public static final int out_trade_noHint = 0x7f070005;
		public static final int umeng_example_home_btn_plus = 0x7f070041;
	}

	/**
	 * Container for styles.
	 */
	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;

		public static final int Theme_UMDialog = 0x7f08000a;

		public static final int Theme_UMDefault = 0x7f08000b;

		public static final int umeng_socialize_action_bar_itemlayout = 0x7f080002;
		public static final int umeng_socialize_action_bar_item_im = 0x7f080003;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f080004;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f080005;
		public static final int umeng_socialize_popup_dialog = 0x7f080006;
		public static final int umeng_socialize_dialog_animations = 0x7f080007;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f080008;
		public static final int umeng_socialize_shareboard_animation = 0x7f080009;
		public static final int umeng_socialize_divider = 0x7f08000c;
		public static final int umeng_socialize_list_item = 0x7f08000d;
		public static final int umeng_socialize_edit_padding = 0x7f08000e;
	}

	public static final class layout {

		public static final int umeng_socialize_base_alert_dialog = 0x7f030060;
		
		public static final int pull_to_refresh_header = 0x7f03005a;

		public static final int umeng_socialize_post_comment = 0x7f03006f;
		public static final int umeng_socialize_simple_spinner_item = 0x7f030074;
		public static final int umeng_socialize_comment_item = 0x7f030066;
		public static final int umeng_socialize_full_curtain = 0x7f03006d;
		public static final int umeng_socialize_titile_bar = 0x7f030075;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f030061;
		public static final int umeng_socialize_full_alert_dialog=0x7f03006b;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f03006c;
		public static final int umeng_socialize_ucenter = 0x7f030077;
		public static final int umeng_socialize_ucenter_platform_item = 0x7f030078;
		public static final int umeng_socialize_shareboard_item = 0x7f030073;

		public static final int umeng_socialize_pull_to_refresh_header = 0x7f030072;
		
		public static final int umeng_socialize_post_share = 0x7f030071;
		public static final int umeng_socialize_actionbar = 0x7f03005c;
		public static final int umeng_socialize_at_item = 0x7f03005d;
		public static final int umeng_socialize_at_overlay = 0x7f03005e;
		public static final int umeng_socialize_at_view = 0x7f03005f;
		public static final int umeng_socialize_bind_select_dialog = 0x7f030062;
		public static final int umeng_socialize_comment_content = 0x7f030063;
		public static final int umeng_socialize_comment_detail = 0x7f030064;
		public static final int umeng_socialize_comment_detail_nomap = 0x7f030065;
		public static final int umeng_socialize_comment_more = 0x7f030067;
		public static final int umeng_socialize_comment_view = 0x7f030068;
		public static final int umeng_socialize_composer_header = 0x7f030069;
		public static final int umeng_socialize_failed_load_page = 0x7f03006a;
		public static final int umeng_socialize_oauth_dialog = 0x7f03006e;
		public static final int umeng_socialize_post_comment_platform = 0x7f030070;
		public static final int umeng_socialize_titile_bar_comment = 0x7f030076;

	}

	public static final class dimen {
		public static final int alphabet_size = 0x7f0a0000;
		
		public static final int umeng_socialize_pad_window_height = 0x7f0a0001;
		public static final int umeng_socialize_pad_window_width = 0x7f0a0002;

	}
	
}
