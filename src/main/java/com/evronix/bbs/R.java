package com.evronix.bbs;

public final class R {
	public static final class attr {
	
	
		public static final int topTitle = 0x7f010006;
		public static final int aspectRatioX = 0x7f010016;
		public static final int aspectRatioY = 0x7f010017;
		public static final int imageResource = 0x7f010018;
		public static final int roundColor = 0x7f010019;
		public static final int roundProgressColor = 0x7f01001a;
		public static final int roundProgressWidth = 0x7f01001b;
		public static final int textColor = 0x7f01001c;
		public static final int textProgressSize = 0x7f01001d;
		public static final int max = 0x7f01001e;
		public static final int textIsDisplayable = 0x7f01001f;
		public static final int style = 0x7f010020;
		public static final int textcolor = 0x7f010002;
		public static final int textSize = 0x7f010003;


		public static final int title = 0x7f010000;
		public static final int icon = 0x7f010001;
		public static final int checkable = 0x7f010004;
		public static final int righticon = 0x7f010005;
		public static final int leftSrc = 0x7f010007;
		public static final int column_count = 0x7f010008;
		public static final int column_count_portrait = 0x7f010009;
		public static final int column_count_landscape = 0x7f01000a;
		public static final int item_margin = 0x7f01000b;
		public static final int grid_paddingLeft = 0x7f01000c;
		public static final int grid_paddingRight = 0x7f01000d;

		public static final int grid_paddingTop = 0x7f01000e;
		public static final int grid_paddingBottom = 0x7f01000f;
		public static final int guidelines = 0x7f010014;
		
		public static final  int fixAspectRatio = 0x7f010015;
		public static final  int svg_raw_resource = 0x7f010013;
		public static final  int roundWidth = 0x7f010010;
		public static final  int roundHeight = 0x7f010011;
		public static final  int shape = 0x7f010012;
		public static final int vpiCirclePageIndicatorStyle = 0x7f010021;
		public static final int vpiIconPageIndicatorStyle = 0x7f010022;
		public static final int vpiLinePageIndicatorStyle = 0x7f010023;
		public static final int vpiTitlePageIndicatorStyle = 0x7f010024;		
		public static final int viewpagerTabPageIndicatorStyle = 0x7f010025;		
		public static final int vpiUnderlinePageIndicatorStyle = 0x7f010026;
		public static final int centered = 0x7f010027;
		public static final int selectedColor = 0x7f010028;
		public static final int strokeColor = 0x7f01002f;
		public static final int pageColor = 0x7f01002c;
		public static final int fillColor = 0x7f01002b;
	
		public static final int unselectedColor = 0x7f01002a;
		public static final int strokeWidth = 0x7f010029;
		public static final int radius = 0x7f01002d;
		public static final int snap = 0x7f01002e;
	}
	public static final class anim {
		public static final int dialog_enter = 0x7f040004;
		public static final int dialog_exit = 0x7f040005;
		public static final int slide_out_to_bottom = 0x7f04000a;
		public static final int slide_up_in = 0x7f04000b;
		
		public static final int push_up_out=0x7f040008;
		public static final int push_up_in=0x7f040006; 
		public static final int push_up_show=0x7f040009;
		public static final int push_up_normat=0x7f040007;
		public static final int top_push_up_in=0x7f04000d; 
		public static final int top_push_up_out=0x7f04000e;
		public static final int btn_loading=0x7f040002;
		public static final int actionsheet_dialog_in=0x7f040000;
		public static final int actionsheet_dialog_out=0x7f040001;
		
	    public static final int umeng_socialize_slide_in_from_bottom = 0x7f040013;
	    public static final int umeng_socialize_slide_out_from_bottom = 0x7f040014;
	    public static final int umeng_socialize_fade_in = 0x7f04000f;
	    public static final int umeng_socialize_fade_out = 0x7f040010;
	    public static final int umeng_socialize_shareboard_animation_in = 0x7f040011;
	    public static final int umeng_socialize_shareboard_animation_out = 0x7f040012;
	    
	    public static final int star_animation = 0x7f04000c;
	    
	    public static final int data_loading = 0x7f040003;
	    
	    public static final  int update_loading_progressbar_anim= 0x7f040015;
	}

	public static final class bool {
		public static final int default_circle_indicator_centered = 0x7f0b0000;
		public static final int default_circle_indicator_snap = 0x7f0b0001;
	}

	public static final class drawable {
		public static final int adapter_img=0x7f02000f;
		public static final int actionsheet_bottom_normal=0x7f020002;
		public static final int actionsheet_bottom_selector=0x7f020004;
		public static final int actionsheet_bottom_pressed=0x7f020003;
		public static final int actionsheet_middle_normal=0x7f020005;
		public static final int actionsheet_middle_selector=0x7f020007;
		public static final int actionsheet_middle_pressed=0x7f020006;
		public static final int actionsheet_single_normal=0x7f020008;
		public static final int actionsheet_single_selector=0x7f02000a;
		public static final int actionsheet_single_pressed=0x7f020009;
		public static final int actionsheet_top_normal=0x7f02000b;
		public static final int actionsheet_top_selector=0x7f02000d;
		public static final int actionsheet_top_pressed=0x7f02000c;
		public static final int ad_alert_exit = 0x7f02000e;
		public static final int alert_btn_left_pressed = 0x7f020011;
		public static final int alert_btn_right_pressed = 0x7f020012;
		public static final int alert_btn_single_pressed = 0x7f020013;
		public static final int alert_bg=0x7f020010;
		public static final int alertdialog_left_selector=0x7f020014;
		public static final int alertdialog_right_selector=0x7f020015;
		public static final int alertdialog_single_selector=0x7f020016;

		public static final int baby_for_pregnant_bg = 0x7f020018;
		public static final int baby_birthday_bg = 0x7f020017;
		public static final int banner_default = 0x7f020019;
		public static final int baoyou = 0x7f02001a;
		public static final int base_action_bar_bg = 0x7f02001b;
		public static final int base_waitting = 0x7f02001c;
		public static final int base_waitting_bg = 0x7f02001d;
		
		public static final int bbs_icon_back = 0x7f02001e;
		
		public static final int bg_address_default = 0x7f02001f;
		public static final int bg_address_item = 0x7f020020;
		public static final int bg_already_remind_toast = 0x7f020021;
		public static final int bg_auth_edittext = 0x7f020022;
		public static final int bg_brand_item = 0x7f020023;
		public static final int bg_comment_one = 0x7f020024;
		public static final int bg_custom_menu = 0x7f020025;
		public static final int bg_custom_menu_all = 0x7f020026;
		public static final int bg_edittext_normal = 0x7f020027;
		public static final int bg_edittext_selected = 0x7f020028;
		public static final int bg_evaluate_edit = 0x7f020029;
		public static final int bg_image_loading = 0x7f02002a;
		public static final int bg_line = 0x7f02002b;
		public static final int bg_list_tip = 0x7f02002c;
		public static final int bg_look_more= 0x7f02002d;
		public static final int bg_msg_receive= 0x7f02002e;
		public static final int bg_msg_receive_left= 0x7f02002f;
		public static final int bg_msg_send= 0x7f020030;
		public static final int bg_navigationbar= 0x7f020031;
		public static final int bg_navigationbar_nothing= 0x7f020032;
		public static final int bg_navigationbar_selected = 0x7f020033;
		public static final int bg_online = 0x7f020034;
		public static final int bg_onlongbg = 0x7f020035;
		public static final int bg_order_item = 0x7f020036;
		public static final int bg_orderinit_address_top = 0x7f020037;
		public static final int bg_orderinit_product_count = 0x7f020038;
		
		public static final int bg_popup_bottom = 0x7f020039;
		public static final int bg_product_item = 0x7f02003a;
		public static final int bg_productdetail_module = 0x7f02003b;
		public static final int bg_refund_edittext_selected = 0x7f02003c;
		public static final int bg_remind_toast = 0x7f02003d;
		public static final int bg_sale = 0x7f02003e;
		public static final int bg_sale_productdetail = 0x7f02003f;
		public static final int bg_search_edit = 0x7f020040;
		public static final int bg_search_type = 0x7f020041;
		public static final int bg_sellsoon_parent = 0x7f020042;
		public static final int bg_setmainpic_button = 0x7f020043;
		public static final int bg_shake = 0x7f020044;
		public static final int bg_shangoutime = 0x7f020045;
		public static final int bg_show_tip = 0x7f020046;
		public static final int bg_special_evaluate_send = 0x7f020047;
		public static final int bg_split_branditem = 0x7f020048;
		public static final int bg_split_usercenter = 0x7f020049;
		public static final int bg_ticket_item_blue = 0x7f02004a;
		
		public static final int about_logo = 0x7f020000;
		public static final int ac_login_bg = 0x7f020001;

	}

	
	public static final class color {

		public static final int transparent1 = 0x7f070003;
		public static final int transparent = 0x7f070062;

		public static final int transparent_background = 0x7f07002c;
		
	
		
		public static final int blue = 0x7f07001e;
		public static final int contents_text = 0x7f070004;
		public static final int encode_view = 0x7f070005;
		public static final int help_button_view = 0x7f070006;
		public static final int help_view = 0x7f070007;
		public static final int light_white = 0x7f07001d;
		public static final int no_color = 0x7f07001f;
		public static final int possible_result_points = 0x7f070008;
		public static final int result_image_border = 0x7f070009;
		public static final int result_minor_text = 0x7f07000a;
		public static final int result_points = 0x7f07000b;
		public static final int result_text = 0x7f07000c;
		public static final int result_view = 0x7f07000d;
		public static final int sbc_header_text = 0x7f07000e;
		public static final int sbc_header_view = 0x7f07000f;
		public static final int sbc_list_item = 0x7f070010;
		public static final int sbc_layout_view = 0x7f070011;
		public static final int sbc_page_number_text = 0x7f070012;
		public static final int sbc_snippet_text = 0x7f070013;
		public static final int share_text = 0x7f070014;
		public static final int share_view = 0x7f070015;
		public static final int status_text = 0x7f070017;
		public static final int status_view = 0x7f070016;
		public static final int viewfinder_frame = 0x7f070018;
		public static final int viewfinder_laser = 0x7f070019;
		public static final int viewfinder_mask = 0x7f07001a;
		public static final int root_background_color = 0x7f07001b;
		public static final int round_layout_color = 0x7f07002d;
		public static final int dialogwhite = 0x7f070064;
		public static final int white = 0x7f070063;
		public static final int bgcolor = 0x7f070065;
		public static final int red = 0x7f070067;
		public static final int txtcolor = 0x7f070066;
		public static final int Calendar_WeekBgColor = 0x7f070068;
		public static final int Calendar_WeekFontColor = 0x7f070069;
		public static final int Calendar_DayBgColor = 0x7f07006a;
		public static final int swiprefresh_color1 = 0x7f070035;
		public static final int swiprefresh_color2 = 0x7f070036;
		public static final int swiprefresh_color3 = 0x7f070037;
		public static final int swiprefresh_color4 = 0x7f070038;
		public static final int list_item_bg = 0x7f070074;
		public static final int commonReminder = 0x7f070070;
		public static final int specialReminder = 0x7f07006f;
		public static final int isHoliday_BgColor = 0x7f07006b;
		public static final int isToday_BgColor = 0x7f07006e;
		public static final int unPresentMonth_FontColor = 0x7f07006c;
		public static final int isPresentMonth_FontColor = 0x7f07006d;
		public static final int gray = 0x7f070071;
		public static final int yellow_text = 0x7f070072;
		public static final int toast_bg  = 0x7f070073;
		public static final int main_pink = 0x7f070079;
		public static final int recom_hint_bg_color = 0x7f07007a;
		public static final int lmh_bg_color = 0x7f07007c;
		public static final int lmh_text_color = 0x7f07007b;
		public static final int lmh_image_color = 0x7f07007d;
		public static final int today_background_color = 0x7f07005e;
		public static final int current_day_color = 0x7f07005d;
		public static final int day_color = 0x7f070059;
		public static final int recordremind_background = 0x7f070056;
		public static final int border_color = 0x7f070057;
		public static final int prev_next_month_day_color = 0x7f07005b;
		public static final int weekname_color = 0x7f070058;
		public static final int red_pink = 0x7f070028;
		public static final int red_pink_f792a0 = 0x7f07002b;
		public static final int sunday_saturday_color = 0x7f070060;
		public static final int sunday_saturday_prev_next_month_day_color = 0x7f070061;
		public static final int gray_text_classfic = 0x7f07004a;
		public static final int load_pic = 0x7f0700a3;
		
		public static final int item_color= 0x7f0700a8;
		
		public static final int resh_color= 0x7f0700a7;
		
		public static final int expert_name_color=0x7f0700a6;
		public static final int circle_img_alpha=0x7f0700a4;
		public static final int news_nolook_bgcolor=0x7f0700a5;
		public static final int item_bg=0x7f0700a9;
		public static final int edittext_selected_color=0x7f070030;
		
		public static final int dialog_tiltle_blue = 0x7f07008c;
	
        public static final int downLoadTextNomal= 0x7f070087;
        public static final int downLoadTextPressed= 0x7f070088;

		
        public static final int  pink_sidebar = 0x7f070049;
        public static final int  order_text= 0x7f070039;
       public static final int  product_item_two_color = 0x7f070076;
        
       public static final int  calendar_background = 0x7f070055;
    	public static final int  filter_item_bg_normal = 0x7f07002e;
       public static final int  filter_item_bg_selected = 0x7f07002f;
		public static final int  red_text_classfic = 0x7f07004b;
		public static final int  gray_light = 0x7f070026;
		public static final int  gray_bg = 0x7f070027;
	
		public static final int  red_pink_f1c4c6 = 0x7f070029;
		public static final int  red_pink_ebc2c6 = 0x7f07002a;
		
		public static final int divider_line_color= 0x7f070093;
		
		public static final int order_detail_text_bg= 0x7f07003b;
		public static final int home_category_selector=0x7f0700ba;
		
		public static final int color_3380cc=0x7f070090;
		public static final int divder_color=0x7f07008f;
		
		
		public static final  int title_color=0x7f070091;
		public static final  int comment_bar=0x7f07008e;
		
		public static final  int index_title=0x7f070095;
		
		public static final  int default_address_color=0x7f070033;
		public static final  int undefault_address_color=0x7f070034;
		public static final  int edittext_normal_color=0x7f070032;
		public static final  int bg_color_deep=0x7f070022;
		public static final  int text_color=0x7f070024;
				
		public static final  int product_item_tv_gonglue_color=0x7f070078;
		public static final  int title_bar=0x7f070092;
		public static final  int index_line_color=0x7f070094;

		public static final int post_detail1 = 0x7f07009d;
		public static final int post_detail2 = 0x7f07009e;
		public static final int post_detail3 = 0x7f07009f;
		public static final int post_detail4 = 0x7f0700a0;
		public static final int post_detail5 = 0x7f0700a1;
		public static final int post_detail6 = 0x7f0700a2;
		public static final int overseas_txt_color = 0x7f070098;
		public static final int tab_menu_label_off = 0x7f070099;
		public static final int tab_menu_label_on = 0x7f07009a;
		public static final int title_bar_color = 0x7f07009b;
		public static final int title_bar_text = 0x7f07009c;
		public static final int bg_color =  0x7f070020;
		public static final int black = 0x7f070040;
		public static final int black_4f4f4f = 0x7f070023;
		public static final int limit_item_bg = 0x7f070021;
		public static final int lmh_bg=0x7f070096;
		public static final int textColorforCheckBox=0x7f070085;
		
		public static final int edittext_refund_selected_color=0x7f070031;
		
		public static final int	trans=0x7f07003f;
		public static final int	seckill_list_right_bg_green=0x7f070045;
		public static final int	seckill_list_right_bg_yellow=0x7f070046;
		
		public static final int umeng_socialize_list_item_textcolor =0x7f0700ac;
		public static final int umeng_socialize_list_item_bgcolor =0x7f0700ad;
		public static final int umeng_socialize_comments_bg =0x7f0700aa;
		public static final int umeng_socialize_color_group =0x7f0700ab;
		public static final int umeng_socialize_divider =0x7f0700ae;

		public static final int order_detail_text = 0x7f07003d;
		public static final int product_add_success = 0x7f07003e;
		public static final int tuikuang = 0x7f07003c;
		
	public static final int pink = 0x7f070047;
	public static final int order_text_727272 = 0x7f07003a;
	public static final int product_item_two_price_color = 0x7f070077;

	public static final int bgColor = 0x7f070086;
	public static final int btnColor = 0x7f070082;
	public static final int textColorforItemTitle = 0x7f070083;
	public static final int secondbtntextColor = 0x7f070084;
	
	public static final int TextColorBlack = 0x7f07007e;
	
	public static final int TextColorWhite= 0x7f07007f;
	
	public static final int TextColorGray = 0x7f070080;
	public static final int ToastBgColor = 0x7f070081;

	public static final int tae_sdk_login_qr_colors_highlight = 0x7f070000;
	public static final int radiobg_press = 0x7f070001;
	public static final int radiobg_normal = 0x7f070002;
	public static final int topbar_textcolor = 0x7f07001c;
	public static final int black_half = 0x7f070025;
	public static final int alertdialog_line = 0x7f070041;
	public static final int actionsheet_blue = 0x7f070042;
	public static final int actionsheet_red = 0x7f070043;
	public static final int actionsheet_gray = 0x7f070044;
	public static final int white_side_bar = 0x7f070048;
	public static final int black_text_group_555555 = 0x7f07004c;
	public static final int black_text_group_333333 = 0x7f07004d;
	public static final int black_text_group_666666 = 0x7f07004e;
	public static final int black_text_group_999999 = 0x7f07004f;
	public static final int black_text_child_727272 = 0x7f070050;
	public static final int black_text_child_7b7b7b = 0x7f070051;
	public static final int black_text_child_8d8c8d = 0x7f070052;
	public static final int black_text_child_fd8c6c = 0x7f070053;
	public static final int black_text_child_b7b6b6 = 0x7f070054;
	public static final int inner_grid_color = 0x7f07005a;
	public static final int recordremindtext_color = 0x7f07005c;
	public static final int today_color = 0x7f07005f;
	public static final int sale_top_color = 0x7f070075;
	public static final int downLoadBackNomal = 0x7f070089;
	public static final int downLoadBackFocus = 0x7f07008a;
	public static final int downLoadBackPressed = 0x7f07008b;
	public static final int w_color = 0x7f07008d;
	public static final int view_underline = 0x7f070097;
	public static final int umeng_socialize_text_time = 0x7f0700af;
	public static final int umeng_socialize_text_title = 0x7f0700b0;
	public static final int umeng_socialize_text_friends_list = 0x7f0700b1;
	public static final int umeng_socialize_text_share_content = 0x7f0700b2;
	public static final int umeng_socialize_ucenter_bg = 0x7f0700b3;
	public static final int umeng_socialize_text_ucenter = 0x7f0700b4;
	public static final int umeng_socialize_edit_bg = 0x7f0700b5;
	public static final int umeng_socialize_grid_divider_line = 0x7f0700b6;
	public static final int default_circle_indicator_fill_color = 0x7f0700b7;
	public static final int default_circle_indicator_page_color = 0x7f0700b8;
	public static final int default_circle_indicator_stroke_color = 0x7f0700b9;
	}

	public static final class dimen {
		
		public static final int default_circle_indicator_radius = 0x7f0a0059;
		public static final int default_circle_indicator_stroke_width = 0x7f0a005a;
		public static final int alphabet_size = 0x7f0a0056;


		public static final int refer_dp_cell = 0x7f0a0000;
		public static final int brand_horizontal_space = 0x7f0a0001;
		public static final int bottom_height = 0x7f0a0003;
		public static final int ad_height = 0x7f0a0004;
		public static final int left_menu_item_height = 0x7f0a0005;
		public static final int topbar_height = 0x7f0a0002;
		public static final int settings_menu_item_height = 0x7f0a0006;
		public static final int topbar_title_text_size = 0x7f0a0007;
		public static final int menu_item_text_size = 0x7f0a0008;
		public static final int slidingmenu_offset = 0x7f0a0009;
		public static final int list_padding = 0x7f0a000a;
		public static final int shadow_width = 0x7f0a000b;
		public static final int ticket_empty_padding = 0x7f0a000c;
		public static final int ticket_empty_width = 0x7f0a000d;
		public static final int ticket_empty_height = 0x7f0a000e;
		public static final int rdo1 = 0x7f0a000f;
		public static final int rdo2 = 0x7f0a0010;
		public static final int rdo3 = 0x7f0a0011;
		public static final int rdo4 = 0x7f0a0012;
		public static final int rdo5 = 0x7f0a0013;
		public static final int rdo6 = 0x7f0a0014;
		public static final int title_bar_size = 0x7f0a0015;
		public static final int titlebar_logo_width = 0x7f0a0016;
		public static final int titlebar_logo_height = 0x7f0a0017;
		public static final int miaosha_over = 0x7f0a0018;
		public static final int circle_pop_text_size = 0x7f0a0019;
		public static final int edittext_text_size = 0x7f0a001a;
		public static final int edittext_padding = 0x7f0a001b;
		public static final int brand_item_paddingleft_right = 0x7f0a001c;
		public static final int brand_item_paddingcenter = 0x7f0a001d;
		public static final int product_item_paddingleft_right = 0x7f0a001e;
		public static final int product_item_paddingleft_right2 = 0x7f0a001f;
		public static final int order_item_paddingleft_right = 0x7f0a0021;
		public static final int order_item_paddingcenter = 0x7f0a0022;
		public static final int product_item_paddingcenter = 0x7f0a0020;
		public static final int product_imageview_height = 0x7f0a0023;
		public static final int product_imageview_width = 0x7f0a0024;
		public static final int product_imageview_height_no_title = 0x7f0a0025;
		public static final int product_imageview_width_no_title = 0x7f0a0026;
		public static final int product_detail_image_height = 0x7f0a0027;
		public static final int product_item_price = 0x7f0a0028;
		public static final int product_item_marketprice = 0x7f0a0029;
		public static final int image_thumbnail_size = 0x7f0a002a;
		public static final int image_thumbnail_spacing = 0x7f0a002b;
		public static final int image_detail_pager_margin = 0x7f0a002c;
		public static final int special_image_ad_height = 0x7f0a0032;
		
		public static final int margin_2 = 0x7f0a0033;
		public static final int margin_5 = 0x7f0a0034;
		public static final int margin_6 = 0x7f0a0035;
		public static final int margin_8 = 0x7f0a0036;
		public static final int margin_10 = 0x7f0a0037;
		public static final int margin_12 = 0x7f0a0038;
		public static final int margin_13 = 0x7f0a0039;
		public static final int margin_14 = 0x7f0a003a;
		public static final int margin_15 = 0x7f0a003b;
		public static final int margin_17 = 0x7f0a003c;
		public static final int margin_25 = 0x7f0a003d;
		public static final int margin_54 = 0x7f0a003e;
		
		public static final int textsize_12sp_one = 0x7f0a002d;
		public static final int textsize_15sp_one = 0x7f0a002e;
		
		public static final int textsize_10sp_two = 0x7f0a002f;
		public static final int textsize_13sp_two = 0x7f0a0030;
		public static final int textsize_11sp_two = 0x7f0a0031;
		
		public static final int grid_icon_size = 0x7f0a0042;
		public static final int grid_space = 0x7f0a0041;
		public static final int brand_width = 0x7f0a003f;
		public static final int brand_height = 0x7f0a0040;
		public static final int pciture_view_pager_margin = 0x7f0a0043;
		public static final int picture_action_bar_button_margin = 0x7f0a0044;
		public static final int picture_action_bar_height = 0x7f0a0045;
		public static final int picture_reload_text_size = 0x7f0a0046;
		public static final int picture_count_text_size = 0x7f0a0048;
		public static final int picture_album_view_margin = 0x7f0a0049;
		public static final int picture_album_view_margin_bottom = 0x7f0a004a;
		public static final int picture_album_text_margin = 0x7f0a004b;
		public static final int picture_album_column_margin = 0x7f0a004c;
		public static final int picture_album_title_text_size = 0x7f0a0047;
		public static final int picture_album_top_margin = 0x7f0a004d;
		public static final int picture_album_item_title_height = 0x7f0a004e;
		public static final int picture_action_bar_page_index_text_size = 0x7f0a004f;
		public static final int picture_user_guide_margin = 0x7f0a0050;
		public static final int picture_loading_text_top_margin = 0x7f0a0051;
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f0a0052;
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f0a0053;
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f0a0054;
		public static final int picture_pull_to_refresh_footer_height = 0x7f0a0055;
		public static final  int umeng_socialize_pad_window_height = 0x7f0a0057;
		public static final  int umeng_socialize_pad_window_width = 0x7f0a0058;
	}
	
}
