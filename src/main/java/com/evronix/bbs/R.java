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

	
        public static final int bg_ticket_item_gray=0x7f02004b;
        public static final int bg_ticket_item_white=0x7f02004c;
        public static final int bg_title_center=0x7f02004d;
        public static final int bg_titlebar=0x7f02004e;
        public static final int bg_titlebar_red=0x7f02004f;
        public static final int bg_titlebar_red1=0x7f020050;
        public static final int bg_top_sort=0x7f020051;
        public static final int bg_user_center=0x7f020052;
        public static final int bg_usercenter=0x7f020053;
        public static final int bg_usercenter_transparent=0x7f020054;
        public static final int bg_with_topdown_split=0x7f020055;
        public static final int bj=0x7f020056;
        public static final int brand_border=0x7f020057;
        public static final int btn_add_circle=0x7f020058;
        public static final int btn_add_circleing=0x7f020059;
        public static final int btn_add_concern=0x7f02005a;
        public static final int btn_add_concerning=0x7f02005b;
        public static final int btn_bg_disable=0x7f02005c;
        public static final int btn_black=0x7f02005d;
        public static final int btn_black_pressed=0x7f02005e;
        public static final int btn_c_one=0x7f02005f;
        public static final int btn_c_two=0x7f020060;
        public static final int btn_cicrle_finish=0x7f020061;
        public static final int btn_cicrle_plus=0x7f020062;
        public static final int btn_comment_send=0x7f020063;
        public static final int btn_green=0x7f020064;
        public static final int btn_green_pressed=0x7f020065;
        public static final int btn_load0000=0x7f020066;
        public static final int btn_load0001=0x7f020067;
        public static final int btn_load0002=0x7f020068;
        public static final int btn_load0003=0x7f020069;
        public static final int btn_load0004=0x7f02006a;
        public static final int btn_load0005=0x7f02006b;
        public static final int btn_load0006=0x7f02006c;
        public static final int btn_load0007=0x7f02006d;
        public static final int btn_load0008=0x7f02006e;
        public static final int btn_load0009=0x7f02006f;
        public static final int btn_login_bg=0x7f020070;
        public static final int btn_orderinit_product_add=0x7f020071;
        public static final int btn_orderinit_product_add_pressed=0x7f020072;
        public static final int btn_orderinit_product_addstate_enabled=0x7f020073;
        public static final int btn_orderinit_product_reduce=0x7f020074;
        public static final int btn_orderinit_product_reduce_disable=0x7f020075;
        public static final int btn_orderinit_product_reduce_disable_no_select=0x7f020076;
        public static final int btn_orderinit_product_reduce_pressed=0x7f020077;
        public static final int btn_orderpay=0x7f020078;
        public static final int btn_orderpay_pressed=0x7f020079;
        public static final int btn_pink_deep=0x7f02007a;
        public static final int btn_pink_deep_pressed=0x7f02007b;
        public static final int btn_pink_round=0x7f02007c;
        public static final int btn_pink_round_pressed=0x7f02007d;
        public static final int btn_popup_bottom=0x7f02007e;
        public static final int btn_popup_bottom_cancel=0x7f02007f;
        public static final int btn_popup_bottom_cancel_n=0x7f020080;
        public static final int btn_popup_bottom_n=0x7f020081;
        public static final int btn_popup_bottom_p=0x7f020082;
        public static final int btn_read_one=0x7f020083;
        public static final int btn_read_two=0x7f020084;
        public static final int btn_red_titlebar=0x7f020085;
        public static final int btn_red_titlebar_pressed=0x7f020086;
        public static final int btn_register_bg=0x7f020087;
        public static final int btn_send_post=0x7f020088;
        public static final int btn_size=0x7f020089;
        public static final int btn_size_disable=0x7f02008a;
        public static final int btn_size_selected=0x7f02008b;
        public static final int btn_style_alert_dialog_button=0x7f02008c;
        public static final int btn_style_alert_dialog_button_normal=0x7f02008d;
        public static final int btn_style_alert_dialog_button_pressed=0x7f02008e;
        public static final int btn_suspended_questions=0x7f02008f;
        public static final int btn_top_circle=0x7f020090;
        public static final int btn_white=0x7f020091;
        public static final int btn_yellow=0x7f020092;
        public static final int btn_yellow_pressed=0x7f020093;
        public static final int but_already_remind=0x7f020094;
        public static final int but_start_remind=0x7f020095;
        public static final int button_line=0x7f020096;
        public static final int button_selector=0x7f020097;
        public static final int buttonstyle=0x7f020098;
        public static final int buyshape=0x7f020099;
        public static final int camer=0x7f02009a;
        public static final int car_1=0x7f02009b;
        public static final int car_add_success=0x7f02009c;
        public static final int cart_button_selector=0x7f02009d;
        public static final int cart_list_delete=0x7f02009e;
        public static final int cart_list_null=0x7f02009f;
        public static final int cart_tab_icon_dark=0x7f0200a0;
        public static final int cart_tab_icon_red=0x7f0200a1;
        public static final int category_indicator=0x7f0200a2;
        public static final int category_indicator_s=0x7f0200a3;
        public static final int change_msg=0x7f0200a4;
        public static final int check=0x7f0200a5;
        public static final int check_none=0x7f0200a6;
        public static final int check_select=0x7f0200a7;
        public static final int checkbox_address_off_gray=0x7f0200a8;
        public static final int checkbox_address_on_red=0x7f0200a9;
        public static final int checkbox_address_on_yellolw=0x7f0200aa;
        public static final int checkbox_paymode_off=0x7f0200ab;
        public static final int checkbox_paymode_on=0x7f0200ac;
        public static final int checkbox_settings=0x7f0200ad;
        public static final int checkbox_settings_off=0x7f0200ae;
        public static final int checkbox_settings_on=0x7f0200af;
        public static final int cicle_bg1=0x7f0200b0;
        public static final int cicle_bg2=0x7f0200b1;
        public static final int cicle_shape=0x7f0200b2;
        public static final int cicrle_title_bg=0x7f0200b3;
        public static final int classfic_short_red_line=0x7f0200b4;
        public static final int clear_all_search=0x7f0200b5;
        public static final int click_and_jump=0x7f0200b6;
        public static final int clock=0x7f0200b7;
        public static final int collect2=0x7f0200b8;
        public static final int com_sina_weibo_sdk_login_button_with_account_text=0x7f0200b9;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo=0x7f0200ba;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo=0x7f0200bb;
        public static final int com_taobao_tae_sdk_root_cer=0x7f0200bc;
        public static final int com_taobao_tae_sdk_simple_toast_bg=0x7f0200bd;
        public static final int com_taobao_tae_sdk_web_view_title_bar_back=0x7f0200be;
        public static final int commemts_face=0x7f0200bf;
        public static final int comment_img=0x7f0200c0;
        public static final int corners_bg=0x7f0200c1;
        public static final int couponempty=0x7f0200c2;
        public static final int cshape=0x7f0200c3;
        public static final int cuttinghead=0x7f0200c4;
        public static final int data=0x7f0200c5;
        public static final int dataloading_01=0x7f0200c6;
        public static final int dataloading_02=0x7f0200c7;
        public static final int dataloading_03=0x7f0200c8;
        public static final int dataloading_04=0x7f0200c9;
        public static final int dataloading_05=0x7f0200ca;
        public static final int dataloading_06=0x7f0200cb;
        public static final int dataloading_07=0x7f0200cc;
        public static final int dataloading_08=0x7f0200cd;
        public static final int dataloading_09=0x7f0200ce;
        public static final int dataloading_10=0x7f0200cf;
        public static final int delete_gray=0x7f0200d0;
        public static final int delshape=0x7f0200d1;
        public static final int detail_shape1=0x7f0200d2;
        public static final int detail_shape2=0x7f0200d3;
        public static final int detailborder=0x7f0200d4;
        public static final int details_big_default=0x7f0200d5;
        public static final int dialog_bg=0x7f0203a6;
        public static final int discount=0x7f0200d6;
        public static final int dowm=0x7f0200d7;
        public static final int edit_login_bg=0x7f0200d8;
        public static final int emotionstore_progresscancelbtn=0x7f0200d9;
        public static final int expired=0x7f0200da;
        public static final int expressinfo_alert=0x7f0200db;
        public static final int expressinfo_phiz=0x7f0200dc;
        public static final int fb_know_type_one_2=0x7f0200dd;
        public static final int fen=0x7f0200de;
        public static final int filter_low_icon=0x7f0200df;
        public static final int filter_top_icon=0x7f0200e0;
        public static final int flash=0x7f0200e1;
        public static final int float_num=0x7f0200e2;
        public static final int flush_img=0x7f0200e3;
        public static final int food_rating_bar_full=0x7f0200e4;
        public static final int free_delivery=0x7f0200e5;
        public static final int free_duty=0x7f0200e6;
        public static final int fs_tb01=0x7f0200e7;
        public static final int goicon=0x7f0200e8;
        public static final int gonglue_bg=0x7f0200e9;
        public static final int good_img_bg=0x7f0200ea;
        public static final int goods_bj=0x7f0200eb;
        public static final int goto_index_bg=0x7f0200ec;
        public static final int h_c=0x7f0200ed;
        public static final int hasrobbed=0x7f0200ee;
        public static final int head_default=0x7f0200ef;
        public static final int home=0x7f0200f0;
        public static final int home_category_selector=0x7f0200f1;
        public static final int home_index=0x7f0200f2;
        public static final int hot=0x7f0200f3;
        public static final int hot_word_round=0x7f0200f4;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused=0x7f0200f5;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal=0x7f0200f6;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f0200f7;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused=0x7f0200f8;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal=0x7f0200f9;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed=0x7f0200fa;
        public static final int ic_com_sina_weibo_sdk_logo=0x7f0200fb;
        public static final int ic_download=0x7f0200fc;
        public static final int ic_launcher=0x7f0200fd;
        public static final int icon_about_code=0x7f0200fe;
        public static final int icon_about_logo=0x7f0200ff;
        public static final int icon_address=0x7f020100;
        public static final int icon_address_delete=0x7f020101;
        public static final int icon_address_edit=0x7f020102;
        public static final int icon_address_empty=0x7f020103;
        public static final int icon_alltest_label=0x7f020104;
        public static final int icon_arrow_down=0x7f020105;
        public static final int icon_arrow_right=0x7f020106;
        public static final int icon_arrow_up=0x7f020107;
        public static final int icon_back=0x7f020108;
        public static final int icon_back_old=0x7f020109;
        public static final int icon_back_old1=0x7f02010a;
        public static final int icon_banzhu=0x7f02010b;
        public static final int icon_baoyou=0x7f02010c;
        public static final int icon_best_answer=0x7f02010d;
        public static final int icon_biaoqian=0x7f02010e;
        public static final int icon_broadcast=0x7f02010f;
        public static final int icon_campaign_goods=0x7f020110;
        public static final int icon_cart=0x7f020111;
        public static final int icon_cart_select=0x7f020112;
        public static final int icon_cart_white=0x7f020113;
        public static final int icon_cicle_back=0x7f020114;
        public static final int icon_cicle_more=0x7f020115;
        public static final int icon_clear_search_history=0x7f020116;
        public static final int icon_close=0x7f020117;
        public static final int icon_close_da=0x7f020118;
        public static final int icon_collect=0x7f020119;
        public static final int icon_collect_empty=0x7f02011a;
        public static final int icon_collect_end=0x7f02011b;
        public static final int icon_collect_gray=0x7f02011c;
        public static final int icon_collect_new=0x7f02011d;
        public static final int icon_collect_no=0x7f02011e;
        public static final int icon_collect_tip=0x7f02011f;
        public static final int icon_collect_yes=0x7f020120;
        public static final int icon_comment_dpwn=0x7f020121;
        public static final int icon_comment_num=0x7f020122;
        public static final int icon_comment_up=0x7f020123;
        public static final int icon_coupon=0x7f020124;
        public static final int icon_create_at=0x7f020125;
        public static final int icon_daogou=0x7f020126;
        public static final int icon_delete_msg=0x7f020127;
        public static final int icon_discuss=0x7f020128;
        public static final int icon_down_tip=0x7f020129;
        public static final int icon_dropdown=0x7f02012a;
        public static final int icon_elite_circle=0x7f02012b;
        public static final int icon_evaluate=0x7f02012c;
        public static final int icon_evaluate_share=0x7f02012d;
        public static final int icon_evaluate_share_2=0x7f02012e;
        public static final int icon_expert_label=0x7f02012f;
        public static final int icon_express=0x7f020130;
        public static final int icon_express_end=0x7f020131;
        public static final int icon_express_start=0x7f020132;
        public static final int icon_express_starting=0x7f020133;
        public static final int icon_face=0x7f020134;
        public static final int icon_feicui=0x7f020135;
        public static final int icon_feicui_bg=0x7f020136;
        public static final int icon_first_normal=0x7f020137;
        public static final int icon_first_press=0x7f020138;
        public static final int icon_gaijia=0x7f020139;
        public static final int icon_glod_red=0x7f02013a;
        public static final int icon_gold=0x7f02013b;
        public static final int icon_gold_bg=0x7f02013c;
        public static final int icon_gold_sign=0x7f02013d;
        public static final int icon_gold_sign_finish=0x7f02013e;
        public static final int icon_goodgoods=0x7f02013f;
        public static final int icon_gray=0x7f020140;
        public static final int icon_head_sevice=0x7f020141;
        public static final int icon_head_user=0x7f020142;
        public static final int icon_home_edit=0x7f020143;
        public static final int icon_home_no_num_msg_bg=0x7f020144;
        public static final int icon_home_search=0x7f020145;
        public static final int icon_home_top_msg=0x7f020146;
        public static final int icon_huitemai=0x7f020147;
        public static final int icon_huitemai_select=0x7f020148;
        public static final int icon_img_upload=0x7f020149;
        public static final int icon_invitation_friend=0x7f02014a;
        public static final int icon_jinbi=0x7f02014b;
        public static final int icon_jinjie=0x7f02014c;
        public static final int icon_jinjie_bg=0x7f02014d;
        public static final int icon_kefu=0x7f02014e;
        public static final int icon_left_menu=0x7f02014f;
        public static final int icon_like=0x7f020150;
        public static final int icon_like_checked=0x7f020151;
        public static final int icon_limited_label=0x7f020152;
        public static final int icon_loadmore=0x7f020153;
        public static final int icon_logo=0x7f020154;
        public static final int icon_logout=0x7f020155;
        public static final int icon_many_more=0x7f020156;
        public static final int icon_mark=0x7f020157;
        public static final int icon_money=0x7f020158;
        public static final int icon_more_circle=0x7f020159;
        public static final int icon_msg_count=0x7f02015a;
        public static final int icon_msg_empty=0x7f02015b;
        public static final int icon_my_msg_bg=0x7f02015c;
        public static final int icon_mybaby=0x7f02015d;
        public static final int icon_mycoupon=0x7f02015e;
        public static final int icon_news=0x7f02015f;
        public static final int icon_news_null_bg=0x7f020160;
        public static final int icon_no_express_info=0x7f020161;
        public static final int icon_no_message_num=0x7f020162;
        public static final int icon_no_msg_num_bg=0x7f020163;
        public static final int icon_no_network=0x7f020164;
        public static final int icon_noconnect=0x7f020165;
        public static final int icon_noquestion_expert=0x7f020166;
        public static final int icon_noquestion_new=0x7f020167;
        public static final int icon_noquestion_reward=0x7f020168;
        public static final int icon_one=0x7f020169;
        public static final int icon_order_button=0x7f02016a;
        public static final int icon_order_button_p=0x7f02016b;
        public static final int icon_other_msg_bg=0x7f02016c;
        public static final int icon_post_reading=0x7f02016d;
        public static final int icon_post_top=0x7f02016e;
        public static final int icon_post_top_one=0x7f02016f;
        public static final int icon_pro_tip=0x7f020170;
        public static final int icon_pushdown=0x7f020171;
        public static final int icon_question_edit=0x7f020172;
        public static final int icon_question_item_img=0x7f020173;
        public static final int icon_question_null=0x7f020174;
        public static final int icon_refresh=0x7f020175;
        public static final int icon_refresh_msg=0x7f020176;
        public static final int icon_search_type=0x7f020177;
        public static final int icon_sendnote=0x7f020178;
        public static final int icon_service_online=0x7f020179;
        public static final int icon_setting=0x7f02017a;
        public static final int icon_sex_select=0x7f02017b;
        public static final int icon_share=0x7f02017c;
        public static final int icon_share_circle=0x7f02017d;
        public static final int icon_share_new=0x7f02017e;
        public static final int icon_share_no=0x7f02017f;
        public static final int icon_share_two=0x7f020180;
        public static final int icon_share_while=0x7f020181;
        public static final int icon_share_yes=0x7f020182;
        public static final int icon_shnacke=0x7f020183;
        public static final int icon_show=0x7f020184;
        public static final int icon_specialist_label=0x7f020185;
        public static final int icon_star_gary=0x7f020186;
        public static final int icon_star_yellow=0x7f020187;
        public static final int icon_subscriber_label=0x7f020188;
        public static final int icon_support_nomal=0x7f020189;
        public static final int icon_support_selector=0x7f02018a;
        public static final int icon_taobao=0x7f02018b;
        public static final int icon_taobao1=0x7f02018c;
        public static final int icon_ticket_empty=0x7f02018d;
        public static final int icon_time=0x7f02018e;
        public static final int icon_tip=0x7f02018f;
        public static final int icon_top=0x7f020190;
        public static final int icon_topbar_ok=0x7f020191;
        public static final int icon_totop=0x7f020192;
        public static final int icon_triangle=0x7f020193;
        public static final int icon_tucao=0x7f020194;
        public static final int icon_two=0x7f020195;
        public static final int icon_user_normal=0x7f020196;
        public static final int icon_user_select=0x7f020197;
        public static final int icon_usercenter_address=0x7f020198;
        public static final int icon_usercenter_offline_msg=0x7f020199;
        public static final int icon_usercenter_service=0x7f02019a;
        public static final int icon_usercenter_ticket=0x7f02019b;
        public static final int icon_usercenter_wallet=0x7f02019c;
        public static final int icon_view_num=0x7f02019d;
        public static final int icon_walletdetail_empty=0x7f02019e;
        public static final int icon_white_jinbi=0x7f02019f;
        public static final int icon_xianshang_tip=0x7f0201a0;
        public static final int icon_zan_more=0x7f0201a1;
        public static final int icon_zan_no=0x7f0201a2;
        public static final int icon_zan_no1=0x7f0201a3;
        public static final int icon_zan_yes=0x7f0201a4;
        public static final int icon_zanjie=0x7f0201a5;
        public static final int icon_zanjie_bg=0x7f0201a6;
        public static final int icon_zanshi_women=0x7f0201a7;
        public static final int icon_zanshi_women_bg=0x7f0201a8;
        public static final int image_48hours=0x7f0201a9;
        public static final int image_7days=0x7f0201aa;
        public static final int image_activity_integral=0x7f0201ab;
        public static final int image_address_positioning=0x7f0201ac;
        public static final int image_cartlist_green_bg=0x7f0201ad;
        public static final int image_collect_teach=0x7f0201ae;
        public static final int image_edittext_bg=0x7f0201af;
        public static final int image_limit_num=0x7f0201b0;
        public static final int image_listview_dotted_line=0x7f0201b1;
        public static final int image_order_pay_fail_cry_boy=0x7f0201b2;
        public static final int image_order_pay_success_happy_boy=0x7f0201b3;
        public static final int image_real_product=0x7f0201b4;
        public static final int image_red_bg=0x7f0201b5;
        public static final int image_right_arrow=0x7f0201b6;
        public static final int image_side_bar_bg=0x7f0201b7;
        public static final int image_timer=0x7f0201b8;
        public static final int imagedetails=0x7f0201b9;
        public static final int img_border=0x7f0201ba;
        public static final int img_children=0x7f0201bb;
        public static final int img_for_pregnant=0x7f0201bc;
        public static final int img_huitemai_cart=0x7f0201bd;
        public static final int img_huitemai_order=0x7f0201be;
        public static final int img_lama=0x7f0201bf;
        public static final int img_line=0x7f0201c0;
        public static final int img_overseas_promise=0x7f0201c1;
        public static final int img_pregnant=0x7f0201c2;
        public static final int img_sale_out=0x7f0201c3;
        public static final int img_save_tip=0x7f0201c4;
        public static final int img_search_default=0x7f0201c5;
        public static final int img_search_default_view=0x7f0201c6;
        public static final int img_search_failure=0x7f0201c7;
        public static final int img_shouhuo_false=0x7f0201c8;
        public static final int img_shouhuo_true=0x7f0201c9;
        public static final int imgbtn_main_grid=0x7f0201ca;
        public static final int imgbtn_main_list=0x7f0201cb;
        public static final int imgbtn_main_top=0x7f0201cc;
        public static final int index_home_normal=0x7f0201cd;
        public static final int index_home_select=0x7f0201ce;
        public static final int index_indicator=0x7f0201cf;
        public static final int index_indicator_s=0x7f0201d0;
        public static final int iv_age_bg=0x7f0201d1;
        public static final int jijiangshape=0x7f0201d2;
        public static final int jinbi_s1=0x7f0201d3;
        public static final int jinbi_s2=0x7f0201d4;
        public static final int jinbi_shape=0x7f0201d5;
        public static final int jishi_bg=0x7f0201d6;
        public static final int kuang=0x7f0201d7;
        public static final int lamahui=0x7f0201d8;
        public static final int launcher=0x7f0201d9;
        public static final int launcher_sougou=0x7f0201da;
        public static final int layout_bg=0x7f0201db;
        public static final int level=0x7f0201dc;
        public static final int lim_bg=0x7f0201dd;
        public static final int line_diviver=0x7f0201de;
        public static final int linear_border=0x7f0201df;
        public static final int list_footer_bg=0x7f0201e0;
        public static final int listview_background=0x7f0201e1;
        public static final int listview_item_line=0x7f0201e2;
        public static final int live_800=0x7f0201e3;
        public static final int login_qq=0x7f0201e4;
        public static final int login_sina=0x7f0201e5;
        public static final int login_weixin=0x7f0201e6;
        public static final int logo=0x7f0201e7;
        public static final int love=0x7f0201e8;
        public static final int love_collect=0x7f0201e9;
        public static final int main_head_title1_img_press=0x7f0201ea;
        public static final int main_head_title1_img_unpress=0x7f0201eb;
        public static final int main_head_title2_img_press=0x7f0201ec;
        public static final int main_head_title2_img_unpress=0x7f0201ed;
        public static final int main_head_title3_img_press=0x7f0201ee;
        public static final int main_head_title3_img_unpress=0x7f0201ef;
        public static final int main_head_title4_img_press=0x7f0201f0;
        public static final int main_head_title4_img_unpress=0x7f0201f1;
        public static final int main_menu_btnshape=0x7f0201f2;
        public static final int main_menu_shape=0x7f0201f3;
        public static final int main_type_tab_normat=0x7f0201f4;
        public static final int main_type_tab_select=0x7f0201f5;
        public static final int mall_buttom_s=0x7f0201f6;
        public static final int mall_tag3=0x7f0201f7;
        public static final int menu_bg_selected=0x7f0201f8;
	
        public static final int menu_icon_about=0x7f0201f9;
		public static final int menu_icon_favorite=0x7f0201fa;
		public static final int menu_icon_settings=0x7f0201fb;
		public static final int menu_icon_usercenter=0x7f0201fc;
		public static final int menu_splite_horizontal=0x7f0201fd;
		public static final int mes_bg=0x7f0201fe;
		public static final int mes_num=0x7f0201ff;
		public static final int mesgshape=0x7f020200;
		public static final int message=0x7f020201;
		public static final int mm_title_back_btn=0x7f020202;
		public static final int mm_title_back_focused=0x7f020203;
		public static final int mm_title_back_normal=0x7f020204;
		public static final int mm_title_back_pressed=0x7f020205;
		public static final int mm_trans=0x7f020206;
		public static final int mmtitle_bg_alpha=0x7f020207;
		public static final int money=0x7f020208;
		public static final int more_dialog_photo_add_bt=0x7f020209;
		public static final int more_dialog_photo_cancal_bt=0x7f02020a;
		public static final int more_user_nickname_bg=0x7f02020b;
		public static final int ms1=0x7f02020c;
		public static final int my_comment=0x7f02020d;
		public static final int my_indicator=0x7f02020e;
		public static final int my_indicator_s=0x7f02020f;
		public static final int my_love=0x7f020210;
		public static final int mybaby=0x7f020211;
		public static final int mycommentshape=0x7f020212;
		public static final int nav_type=0x7f020213;
		public static final int nav_type_black=0x7f020214;
		public static final int nav_type_red=0x7f020215;
		public static final int nav_type_white=0x7f020216;
		public static final int navigation4=0x7f020217;
		public static final int navigation_bt=0x7f020218;
		public static final int new_pro=0x7f020219;
		public static final int nickname=0x7f02021a;
		public static final int no_buy_shape=0x7f02021b;
		public static final int no_pro=0x7f02021c;
		public static final int nodata=0x7f02021d;
		public static final int one_seckill=0x7f02021e;
		public static final int one_seckill_today_selector=0x7f02021f;
		public static final int one_seckill_tomorrow_selector=0x7f020220;
		public static final int online_img=0x7f020221;
		public static final int order_button_selector=0x7f020222;
		public static final int order_pay_result_success=0x7f020223;
		public static final int overseas_title_sign=0x7f020224;
		public static final int p_line=0x7f020225;
		public static final int page_indicator_bg=0x7f020226;
		public static final int page_indicator_focused=0x7f020227;
		public static final int page_indicator_unfocused=0x7f020228;
		public static final int parameters=0x7f020229;
		public static final int phone_bg=0x7f02022a;
		public static final int point_bg=0x7f02022b;
		public static final int point_focused=0x7f02022c;
		public static final int point_nomal=0x7f02022d;
		public static final int post_address_img=0x7f02022e;
		public static final int post_collect=0x7f02022f;
		public static final int post_deal_bg=0x7f020230;
		public static final int post_detail_right=0x7f020231;
		public static final int post_jubao_img=0x7f020232;
		public static final int post_pic_add=0x7f020233;
		public static final int post_read_num=0x7f020234;
		public static final int post_reply_num=0x7f020235;
		public static final int post_send=0x7f020236;
		public static final int post_tag=0x7f020237;
		public static final int post_tip=0x7f020238;
		public static final int post_tip_img=0x7f020239;
		public static final int post_top=0x7f02023a;
		public static final int ppp=0x7f02023b;
		public static final int price_low_top=0x7f02023c;
		public static final int price_no_low_top=0x7f02023d;
		public static final int price_top_low=0x7f02023e;
		public static final int prodict_detail=0x7f02023f;
		public static final int product_add_success_bg=0x7f020240;
		public static final int product_bg_img=0x7f020241;
		public static final int product_car_img=0x7f020242;
		public static final int product_car_num=0x7f020243;
		public static final int product_detail=0x7f020244;
		public static final int product_detail_credits_bg=0x7f020245;
		public static final int product_item_bg_two=0x7f020246;
		public static final int productdetail_pop_bg=0x7f020247;
		public static final int productlist_header_check_off=0x7f020248;
		public static final int productlist_header_check_on=0x7f020249;
		public static final int productlist_header_sort_down=0x7f02024a;
		public static final int productlist_header_sort_down_selected=0x7f02024b;
		public static final int productlist_header_sort_up=0x7f02024c;
		public static final int productlist_header_sort_up_selected=0x7f02024d;
		public static final int productlist_header_split=0x7f02024e;
		public static final int progess=0x7f02024f;
		public static final int progress_bar=0x7f020250;
		public static final int progress_horizontal1=0x7f020251;
		public static final int progress_large=0x7f020252;
		public static final int progress_loading_2=0x7f020253;
		public static final int progressbar=0x7f020254;
		public static final int progressbar_anim=0x7f020255;
		public static final int progressbar_gif=0x7f020256;
		public static final int protection_img=0x7f020257;
		public static final int push=0x7f020258;
		public static final int qibu_bg=0x7f020259;
		public static final int qq_sdk_login_button_with_account_text=0x7f02025a;
		public static final int qq_weibo_sdk_login_with_account_text_focused=0x7f02025b;
		public static final int qq_weibo_sdk_login_with_account_text_pressed=0x7f02025c;
		public static final int qqicon=0x7f02025d;
		public static final int radiobtn_bg=0x7f02025e;
		public static final int radiobtn_selector=0x7f02025f;
		public static final int rating=0x7f020260;
		public static final int rating_show=0x7f020261;
		public static final int re_bg=0x7f020262;
		public static final int refund_reason=0x7f020263;
		public static final int refund_success=0x7f020264;
		public static final int reg1=0x7f020265;
		public static final int region_dialog_divider=0x7f0203a7;
		public static final int room_rating_bar=0x7f020266;
		public static final int round_layout_bg=0x7f020267;
		public static final int round_layout_bg_0dp=0x7f020268;
		public static final int round_style=0x7f020269;
		public static final int sawtooth=0x7f02026a;
		public static final int search_bar_edit_normal=0x7f02026b;
		public static final int search_bar_edit_pressed=0x7f02026c;
		public static final int seckill_right_bg_gray=0x7f02026d;
		public static final int seckill_right_bg_green=0x7f02026e;
		public static final int seckill_right_bg_red=0x7f02026f;
		public static final int seckill_right_bg_yellow=0x7f020270;
		public static final int selecter_address_checkbox=0x7f020271;
		public static final int selecter_address_checkbox_all=0x7f020272;
		public static final int selecter_address_default_checkbox=0x7f020273;
		public static final int selecter_baby_sex_checkbox=0x7f020274;
		public static final int selecter_btn_black=0x7f020275;
		public static final int selecter_btn_deep_pink=0x7f020276;
		public static final int selecter_btn_expand=0x7f020277;
		public static final int selecter_btn_green=0x7f020278;
		public static final int selecter_btn_orderinit_product_add=0x7f020279;
		public static final int selecter_btn_orderinit_product_reduce=0x7f02027a;
		public static final int selecter_btn_orderpay=0x7f02027b;
		public static final int selecter_btn_pink_round=0x7f02027c;
		public static final int selecter_btn_size=0x7f02027d;
		public static final int selecter_btn_titlebar_red=0x7f02027e;
		public static final int selecter_btn_white=0x7f02027f;
		public static final int selecter_class_title_text_bg=0x7f020280;
		public static final int selecter_class_title_text_color=0x7f020281;
		public static final int selecter_collect_btn=0x7f020282;
		public static final int selecter_edittext=0x7f020283;
		public static final int selecter_filter_item_bg=0x7f020284;
		public static final int selecter_filter_size_text=0x7f020285;
		public static final int selecter_icon_like=0x7f020286;
		public static final int selecter_listview_item_gray=0x7f020287;
		public static final int selecter_main_head_title1=0x7f020288;
		public static final int selecter_main_head_title2=0x7f020289;
		public static final int selecter_main_head_title3=0x7f02028a;
		public static final int selecter_main_head_title4=0x7f02028b;
		public static final int selecter_menu_item_bg=0x7f02028c;
		public static final int selecter_paymode_checkbox=0x7f02028d;
		public static final int selecter_refund_edittext=0x7f02028e;
		public static final int selecter_size_text=0x7f02028f;
		public static final int selecter_sort_arrow_down=0x7f020290;
		public static final int selecter_sort_arrow_up=0x7f020291;
		public static final int selecter_sort_text=0x7f020292;
		public static final int selecter_subscribe_text=0x7f020293;
		public static final int selecter_switcher_autologin=0x7f020294;
		public static final int selecter_switcher_productlist_valid=0x7f020295;
		public static final int selecter_tab_bg=0x7f020296;
		public static final int selecter_tab_text=0x7f020297;
		public static final int selecter_temp=0x7f020298;
		public static final int selecter_viewpager_tab_text=0x7f020299;
		public static final int send_post=0x7f02029a;
		public static final int sendshape=0x7f02029b;
		public static final int sex_boy=0x7f02029c;
		public static final int sex_girl=0x7f02029d;
		public static final int shad=0x7f02029e;
		public static final int shade_bg=0x7f02029f;
		public static final int shape=0x7f0202a0;
		public static final int shape_circle_corners=0x7f0202a1;
		public static final int shape_red=0x7f0202a2;
		public static final int shape_red_solid=0x7f0202a3;
		public static final int shape_shop=0x7f0202a4;
		public static final int shape_spike=0x7f0202a5;
		public static final int shape_spike_gray=0x7f0202a6;
		public static final int shape_while=0x7f0202a7;
		public static final int shape_white=0x7f0202a8;
		public static final int shapecar=0x7f0202a9;
		public static final int shapedrable=0x7f0202aa;
		public static final int shapes=0x7f0202ab;
		public static final int share_bg=0x7f0202ac;
		public static final int share_lmh=0x7f0202ad;
		public static final int show_head_toast_bg=0x7f0202ae;
		public static final int sidebar_background=0x7f0202af;
		public static final int sidebar_background_pink=0x7f0202b0;
		public static final int sidebar_search_bar_edit_selector=0x7f0202b1;
		public static final int sizebg=0x7f0202b2;
		public static final int sms=0x7f0202b3;
		public static final int solid_divider_ccc=0x7f0202b4;
		public static final int solid_divider_fff=0x7f0202b5;
		public static final int soso_bg=0x7f0202b6;
		public static final int source_platform_lmh=0x7f0202b7;
		public static final int source_platform_tb=0x7f0202b8;
		public static final int source_platform_tm=0x7f0202b9;
		public static final int splash_logo=0x7f0202ba;
		public static final int split_horizontal_gap=0x7f0202bb;
		public static final int split_sellsoon_header=0x7f0202bc;
		public static final int splite_operate_item=0x7f0202bd;
		public static final int star0=0x7f0202be;
		public static final int star1=0x7f0202bf;
		public static final int star2=0x7f0202c0;
		public static final int star3=0x7f0202c1;
		public static final int star4=0x7f0202c2;
		public static final int star5=0x7f0202c3;
		public static final int star6=0x7f0202c4;
		public static final int star7=0x7f0202c5;
		public static final int star8=0x7f0202c6;
		public static final int star9=0x7f0202c7;
		public static final int switch_autologin_off=0x7f0202c8;
		public static final int switch_autologin_on=0x7f0202c9;
		public static final int t_shape=0x7f0202ca;
		public static final int tab_circle_off=0x7f0202cb;
		public static final int tab_circle_on=0x7f0202cc;
		public static final int tab_circle_selector=0x7f0202cd;
		public static final int tab_find_off=0x7f0202ce;
		public static final int tab_find_on=0x7f0202cf;
		public static final int tab_find_selector=0x7f0202d0;
		public static final int tab_first_btn=0x7f0202d1;
		public static final int tab_goodgoods_off=0x7f0202d2;
		public static final int tab_goodgoods_on=0x7f0202d3;
		public static final int tab_goodgoods_selector=0x7f0202d4;
		public static final int tab_home_off=0x7f0202d5;
		public static final int tab_home_on=0x7f0202d6;
		public static final int tab_home_selector=0x7f0202d7;
		public static final int tab_message_off=0x7f0202d8;
		public static final int tab_message_on=0x7f0202d9;
		public static final int tab_message_selector=0x7f0202da;
		public static final int tab_mine_off=0x7f0202db;
		public static final int tab_mine_on=0x7f0202dc;
		public static final int tab_mine_selector=0x7f0202dd;
		public static final int tae_sdk_login_qr_title_corner=0x7f0202de;
		public static final int tb01=0x7f0202df;
		public static final int testimage=0x7f0202e0;
		public static final int text_code_shape=0x7f0202e1;
		public static final int text_color_selecor=0x7f0202e2;
		public static final int textview_style=0x7f0202e3;
		public static final int time_bj=0x7f0202e4;
		public static final int to_top_btn=0x7f0202e5;
		public static final int today_normall=0x7f0202e6;
		public static final int today_select=0x7f0202e7;
		public static final int tomorrow_normall=0x7f0202e8;
		public static final int tomorrow_select=0x7f0202e9;
		public static final int touming=0x7f0202ea;
		public static final int trans_bg=0x7f0202eb;
		public static final int transparent=0x7f0203a5;
		public static final int umeng_common_gradient_green=0x7f0202ec;
		public static final int umeng_common_gradient_orange=0x7f0202ed;
		public static final int umeng_common_gradient_red=0x7f0202ee;
		public static final int umeng_socialize_action_back=0x7f0202ef;
		public static final int umeng_socialize_action_back_normal=0x7f0202f0;
		public static final int umeng_socialize_action_back_selected=0x7f0202f1;
		public static final int umeng_socialize_action_comment_normal=0x7f0202f2;
		public static final int umeng_socialize_action_comment_selected=0x7f0202f3;
		public static final int umeng_socialize_action_item_bg=0x7f0202f4;
		public static final int umeng_socialize_action_like=0x7f0202f5;
		public static final int umeng_socialize_action_personal_icon=0x7f0202f6;
		public static final int umeng_socialize_action_personal_normal=0x7f0202f7;
		public static final int umeng_socialize_action_personal_selected=0x7f0202f8;
		public static final int umeng_socialize_action_share_icon=0x7f0202f9;
		public static final int umeng_socialize_action_share_normal=0x7f0202fa;
		public static final int umeng_socialize_action_share_selected=0x7f0202fb;
		public static final int umeng_socialize_action_unlike=0x7f0202fc;
		public static final int umeng_socialize_actionbar_bg=0x7f0202fd;
		public static final int umeng_socialize_at_button=0x7f0202fe;
		public static final int umeng_socialize_at_label_bg=0x7f0202ff;
		public static final int umeng_socialize_at_normal=0x7f020300;
		public static final int umeng_socialize_at_search_bg=0x7f020301;
		public static final int umeng_socialize_at_selected=0x7f020302;
		public static final int umeng_socialize_bind_bg=0x7f020303;
		public static final int umeng_socialize_bind_bt=0x7f020304;
		public static final int umeng_socialize_bind_select_bg=0x7f020305;
		public static final int umeng_socialize_button_blue=0x7f020306;
		public static final int umeng_socialize_button_grey=0x7f020307;
		public static final int umeng_socialize_button_grey_blue=0x7f020308;
		public static final int umeng_socialize_button_login=0x7f020309;
		public static final int umeng_socialize_button_login_normal=0x7f02030a;
		public static final int umeng_socialize_button_login_pressed=0x7f02030b;
		public static final int umeng_socialize_button_red=0x7f02030c;
		public static final int umeng_socialize_button_red_blue=0x7f02030d;
		public static final int umeng_socialize_button_white=0x7f02030e;
		public static final int umeng_socialize_button_white_blue=0x7f02030f;
		public static final int umeng_socialize_checked=0x7f020310;
		public static final int umeng_socialize_comment_bg=0x7f020311;
		public static final int umeng_socialize_comment_icon=0x7f020312;
		public static final int umeng_socialize_comment_item_bg_shape=0x7f020313;
		public static final int umeng_socialize_comment_normal=0x7f020314;
		public static final int umeng_socialize_comment_selected=0x7f020315;
		public static final int umeng_socialize_commnet_header_bg=0x7f020316;
		public static final int umeng_socialize_default_avatar=0x7f020317;
		public static final int umeng_socialize_divider_line=0x7f020318;
		public static final int umeng_socialize_douban_off=0x7f020319;
		public static final int umeng_socialize_douban_on=0x7f02031a;
		public static final int umeng_socialize_facebook=0x7f02031b;
		public static final int umeng_socialize_facebook_close=0x7f02031c;
		public static final int umeng_socialize_facebook_off=0x7f02031d;
		public static final int umeng_socialize_fetch_image=0x7f02031e;
		public static final int umeng_socialize_fetch_image_disabled=0x7f02031f;
		public static final int umeng_socialize_fetch_location=0x7f020320;
		public static final int umeng_socialize_fetch_location_disabled=0x7f020321;
		public static final int umeng_socialize_follow_check=0x7f020322;
		public static final int umeng_socialize_follow_off=0x7f020323;
		public static final int umeng_socialize_follow_on=0x7f020324;
		public static final int umeng_socialize_gmail=0x7f020325;
		public static final int umeng_socialize_gmail_off=0x7f020326;
		public static final int umeng_socialize_gmail_on=0x7f020327;
		public static final int umeng_socialize_google=0x7f020328;
		public static final int umeng_socialize_google_off=0x7f020329;
		public static final int umeng_socialize_input_bar=0x7f02032a;
		public static final int umeng_socialize_light_bar_bg=0x7f02032b;
		public static final int umeng_socialize_light_bar_bg_pad=0x7f02032c;
		public static final int umeng_socialize_location_grey=0x7f02032d;
		public static final int umeng_socialize_location_ic=0x7f02032e;
		public static final int umeng_socialize_location_mark=0x7f02032f;
		public static final int umeng_socialize_location_off=0x7f020330;
		public static final int umeng_socialize_location_on=0x7f020331;
		public static final int umeng_socialize_nav_bar_bg=0x7f020332;
		public static final int umeng_socialize_nav_bar_bg_pad=0x7f020333;
		public static final int umeng_socialize_oauth_check=0x7f020334;
		public static final int umeng_socialize_oauth_check_off=0x7f020335;
		public static final int umeng_socialize_oauth_check_on=0x7f020336;
		public static final int umeng_socialize_pulltorefresh_arrow=0x7f020337;
		public static final int umeng_socialize_pv=0x7f020338;
		public static final int umeng_socialize_qq_login=0x7f020339;
		public static final int umeng_socialize_qq_off=0x7f02033a;
		public static final int umeng_socialize_qq_on=0x7f02033b;
		public static final int umeng_socialize_qzone_off=0x7f02033c;
		public static final int umeng_socialize_qzone_on=0x7f02033d;
		public static final int umeng_socialize_refersh=0x7f02033e;
		public static final int umeng_socialize_renren_off=0x7f02033f;
		public static final int umeng_socialize_renren_on=0x7f020340;
		public static final int umeng_socialize_search_icon=0x7f020341;
		public static final int umeng_socialize_shape_bt=0x7f020342;
		public static final int umeng_socialize_shape_cyan=0x7f020343;
		public static final int umeng_socialize_shape_hollow_grey=0x7f020344;
		public static final int umeng_socialize_shape_red=0x7f020345;
		public static final int umeng_socialize_shape_solid_black=0x7f020346;
		public static final int umeng_socialize_shape_solid_grey=0x7f020347;
		public static final int umeng_socialize_shape_yellow=0x7f020348;
		public static final int umeng_socialize_share_music=0x7f020349;
		public static final int umeng_socialize_share_pic=0x7f02034a;
		public static final int umeng_socialize_share_to_button=0x7f02034b;
		public static final int umeng_socialize_share_transparent_corner=0x7f02034c;
		public static final int umeng_socialize_share_video=0x7f02034d;
		public static final int umeng_socialize_shareboard_item_background=0x7f02034e;
		public static final int umeng_socialize_sidebar_normal=0x7f02034f;
		public static final int umeng_socialize_sidebar_selected=0x7f020350;
		public static final int umeng_socialize_sidebar_selector=0x7f020351;
		public static final int umeng_socialize_sina_off=0x7f020352;
		public static final int umeng_socialize_sina_on=0x7f020353;
		public static final int umeng_socialize_slate_bg=0x7f020354;
		public static final int umeng_socialize_sms=0x7f020355;
		public static final int umeng_socialize_sms_off=0x7f020356;
		public static final int umeng_socialize_sms_on=0x7f020357;
		public static final int umeng_socialize_switchbutton_bottom=0x7f020358;
		public static final int umeng_socialize_switchbutton_btn_pressed=0x7f020359;
		public static final int umeng_socialize_switchbutton_btn_unpressed=0x7f02035a;
		public static final int umeng_socialize_switchbutton_frame=0x7f02035b;
		public static final int umeng_socialize_switchbutton_mask=0x7f02035c;
		public static final int umeng_socialize_switchimage_choose=0x7f02035d;
		public static final int umeng_socialize_switchimage_unchoose=0x7f02035e;
		public static final int umeng_socialize_title_back_bt=0x7f02035f;
		public static final int umeng_socialize_title_back_bt_normal=0x7f020360;
		public static final int umeng_socialize_title_back_bt_selected=0x7f020361;
		public static final int umeng_socialize_title_right_bt=0x7f020362;
		public static final int umeng_socialize_title_right_bt_normal=0x7f020363;
		public static final int umeng_socialize_title_right_bt_selected=0x7f020364;
		public static final int umeng_socialize_title_tab_button_left=0x7f020365;
		public static final int umeng_socialize_title_tab_button_right=0x7f020366;
		public static final int umeng_socialize_title_tab_left_normal=0x7f020367;
		public static final int umeng_socialize_title_tab_left_pressed=0x7f020368;
		public static final int umeng_socialize_title_tab_right_normal=0x7f020369;
		public static final int umeng_socialize_title_tab_right_pressed=0x7f02036a;
		public static final int umeng_socialize_twitter=0x7f02036b;
		public static final int umeng_socialize_twitter_off=0x7f02036c;
		public static final int umeng_socialize_tx_off=0x7f02036d;
		public static final int umeng_socialize_tx_on=0x7f02036e;
		public static final int umeng_socialize_ucenter_hbg=0x7f02036f;
		public static final int umeng_socialize_wechat=0x7f020370;
		public static final int umeng_socialize_wechat_gray=0x7f020371;
		public static final int umeng_socialize_window_shadow_pad=0x7f020372;
		public static final int umeng_socialize_wxcircle=0x7f020373;
		public static final int umeng_socialize_wxcircle_gray=0x7f020374;
		public static final int umeng_socialize_x_button=0x7f020375;
		public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020376;
		public static final int umeng_update_btn_check_off_holo_light=0x7f020377;
		public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020378;
		public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020379;
		public static final int umeng_update_btn_check_on_holo_light=0x7f02037a;
		public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f02037b;
		public static final int umeng_update_button_cancel_bg_focused=0x7f02037c;
		public static final int umeng_update_button_cancel_bg_normal=0x7f02037d;
		public static final int umeng_update_button_cancel_bg_selector=0x7f02037e;
	
        public static final int umeng_update_button_cancel_bg_tap=0x7f02037f;
        public static final int umeng_update_button_check_selector=0x7f020380;
        public static final int umeng_update_button_close_bg_selector=0x7f020381;
        public static final int umeng_update_button_ok_bg_focused=0x7f020382;
        public static final int umeng_update_button_ok_bg_normal=0x7f020383;
        public static final int umeng_update_button_ok_bg_selector=0x7f020384;
        public static final int umeng_update_button_ok_bg_tap=0x7f020385;
        public static final int umeng_update_close_bg_normal=0x7f020386;
        public static final int umeng_update_close_bg_tap=0x7f020387;
        public static final int umeng_update_dialog_bg=0x7f020388;
        public static final int umeng_update_title_bg=0x7f020389;
        public static final int umeng_update_wifi_disable=0x7f02038a;
        public static final int update_img=0x7f02038b;
        public static final int use_photo_dialgo_bg=0x7f02038c;
        public static final int user_photo_add_icon_normal=0x7f02038d;
        public static final int user_photo_add_icon_press=0x7f02038e;
        public static final int user_photo_calcel_icon_normal=0x7f02038f;
        public static final int user_photo_cancel_icon_press=0x7f020390;
        public static final int user_right_jiantou=0x7f020391;
        public static final int verification_edit_bg=0x7f020392;
        public static final int version_bg=0x7f020393;
        public static final int version_shape=0x7f020394;
        public static final int vs=0x7f020395;
        public static final int wheel_bg=0x7f020396;
        public static final int wheel_val=0x7f020397;
        public static final int while_home=0x7f020398;
        public static final int whitl_prodict_detail=0x7f020399;
        public static final int xlistview_arrow=0x7f02039a;
        public static final int xlistview_arrow_top=0x7f02039b;
        public static final int xsearch_loading=0x7f02039c;
        public static final int xsearch_msg_pull_arrow_down=0x7f02039d;
        public static final int yi_yan_huo=0x7f02039e;
        public static final int yueba_list_avatart_mask=0x7f02039f;
        public static final int yw_1222=0x7f0203a0;
        public static final int yy_myset_shouhuo01=0x7f0203a1;
        public static final int yy_myset_shouhuo02=0x7f0203a2;
        public static final int yy_myset_shouhuo03=0x7f0203a3;
        public static final int zhiai_defalut=0x7f0203a4;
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
	
	public static final class id {
        public static final int CropOverlayView=0x7f090188;
        public static final int FILL=0x7f090007;
        public static final int ImageView_image=0x7f090187;
        public static final int Login_txt=0x7f09008a;
        public static final int QQ_login_button_default=0x7f090069;
        public static final int STROKE=0x7f090006;
        public static final int ScrollLayout=0x7f09009d;
        public static final int WX_login_button_default=0x7f09006a;
        public static final int _post_address=0x7f0901ac;
        public static final int _post_cle=0x7f0901ad;
        public static final int _progressbar=0x7f0902e6;
        public static final int _pullImgView=0x7f0902e5;
        public static final int activity_main=0x7f09006d;
        public static final int address_set=0x7f090106;
        public static final int address_update=0x7f090108;
        public static final int addressedit_commit=0x7f0900bc;
        public static final int age_circle=0x7f090169;
        public static final int age_circle_img=0x7f09016a;
        public static final int app_logo=0x7f090216;
        public static final int app_logo_province=0x7f090217;
        public static final int app_name=0x7f090218;
        public static final int app_name_title=0x7f090215;
        public static final int app_need_size=0x7f09021b;
        public static final int app_progress=0x7f09021c;
        public static final int app_size=0x7f09021a;
        public static final int app_version=0x7f090219;
        public static final int auto_focus=0x7f090008;
        public static final int back=0x7f090125;
        public static final int back_li=0x7f090123;
        public static final int best_answer_img=0x7f0900ed;
        public static final int best_li=0x7f0902d7;
        public static final int bg_li=0x7f090171;
        public static final int biaoqian_img=0x7f0902a7;
        public static final int biaoqian_re=0x7f0902a6;
        public static final int bn1=0x7f0902ac;
        public static final int bn2=0x7f0902ad;
        public static final int bnt_img=0x7f090179;
        public static final int bnt_re_post=0x7f090178;
        public static final int bottom_re=0x7f090100;
        public static final int bt_alertdialog_cancel=0x7f0903b0;
        public static final int bt_get_auth_code=0x7f09003a;
        public static final int bt_qiandao=0x7f0900ab;
        public static final int bt_setmainpic=0x7f09029f;
        public static final int btn_cancel=0x7f090297;
        public static final int btn_del_photo=0x7f090296;
        public static final int btn_look_more=0x7f090254;
        public static final int btn_neg=0x7f0903a6;
        public static final int btn_pick_library=0x7f0903ab;
        public static final int btn_pick_photo=0x7f090294;
        public static final int btn_pos=0x7f0903a9;
        public static final int btn_take_photo=0x7f090293;
        public static final int button_li=0x7f0901bd;
        public static final int c_age=0x7f0901a6;
        public static final int c_back=0x7f090149;
        public static final int c_head_buttom=0x7f090114;
        public static final int c_head_img=0x7f090113;
        public static final int c_head_re=0x7f090112;
        public static final int c_li1=0x7f09011d;
        public static final int c_user_img=0x7f0901a0;
        public static final int cameraBt=0x7f09038a;
        public static final int cancel=0x7f0900dd;
        public static final int cancelBt=0x7f09038c;
        public static final int car_img=0x7f090209;
        public static final int cata_title=0x7f0902f1;
        public static final int catalog=0x7f0902f0;
        public static final int cicle_content=0x7f0900fb;
        public static final int cicle_grid_re=0x7f0900fd;
        public static final int cicle_grid_re_img=0x7f0900fe;
        public static final int cicle_grid_re_img_bg=0x7f0900ff;
        public static final int cicle_grid_text=0x7f090101;
        public static final int cicle_li1=0x7f09010a;
        public static final int cicle_li2=0x7f09010d;
        public static final int cicle_name1=0x7f0900fa;
        public static final int cicle_re_1=0x7f090142;
        public static final int cicrle_adapter_user_img1=0x7f0900f8;
        public static final int cicrle_comments=0x7f090148;
        public static final int cicrle_content=0x7f090140;
        public static final int cicrle_date=0x7f090145;
        public static final int cicrle_deal=0x7f090119;
        public static final int cicrle_des=0x7f090117;
        public static final int cicrle_dianzan=0x7f090147;
        public static final int cicrle_img_li=0x7f09011c;
        public static final int cicrle_item_re=0x7f090134;
        public static final int cicrle_ivSmily=0x7f090136;
        public static final int cicrle_ivSmily1=0x7f0900f9;
        public static final int cicrle_look=0x7f0900fc;
        public static final int cicrle_nine_view=0x7f090141;
        public static final int cicrle_num=0x7f090118;
        public static final int cicrle_share=0x7f090146;
        public static final int cicrle_title=0x7f090116;
        public static final int cicrle_title_bar=0x7f090172;
        public static final int cicrle_top=0x7f09012a;
        public static final int cicrle_user_age=0x7f09013e;
        public static final int cicrle_user_building=0x7f09013a;
        public static final int cicrle_user_img=0x7f090135;
        public static final int cicrle_user_level=0x7f090138;
        public static final int cicrle_user_medal=0x7f09013c;
        public static final int cicrle_user_name=0x7f090137;
        public static final int cicrle_user_read=0x7f09013b;
        public static final int cicrlelist=0x7f090174;
        public static final int cicrlemasterlist=0x7f09014a;
        public static final int circle=0x7f090000;
        public static final int circle_re=0x7f09011a;
        public static final int city_circle=0x7f09016b;
        public static final int city_circle_img=0x7f09016c;
        public static final int click_down=0x7f090228;
        public static final int click_down_img=0x7f090229;
        public static final int click_upload=0x7f09021d;
        public static final int close=0x7f090244;
        public static final int collect_linear=0x7f090205;
        public static final int com_taobao_tae_sdk_progress_dialog_body=0x7f09017a;
        public static final int com_taobao_tae_sdk_progress_dialog_message=0x7f09017b;
        public static final int com_taobao_tae_sdk_web_view_title_bar=0x7f09017c;
        public static final int com_taobao_tae_sdk_web_view_title_bar_back_button=0x7f09017d;
        public static final int com_taobao_tae_sdk_web_view_title_bar_title=0x7f09017e;
        public static final int comfirt=0x7f0900dc;
        public static final int comment_content=0x7f0900ee;
        public static final int comment_edit=0x7f090181;
        public static final int comment_li=0x7f090207;
        public static final int comment_num_s=0x7f0902d8;
        public static final int comment_num_text=0x7f0902aa;
        public static final int comment_num_txt=0x7f0901ba;
        public static final int comment_sort=0x7f0900e2;
        public static final int comment_time=0x7f0900f0;
        public static final int comment_yes=0x7f0901b9;
        public static final int commentlist=0x7f0901bb;
        public static final int company_name=0x7f0902b0;
        public static final int confirmBt=0x7f090399;
        public static final int coupon_home_ad_hv=0x7f090041;
        public static final int cur_city=0x7f090107;
        public static final int date_li=0x7f0901a9;
        public static final int decode=0x7f090009;
        public static final int decode_failed=0x7f09000a;
        public static final int decode_succeeded=0x7f09000b;
        public static final int del_li=0x7f090295;
        public static final int delete=0x7f0902cb;
        public static final int detail_scroll=0x7f09019d;
        public static final int detail_scroll_view=0x7f0901f9;
        public static final int dia_frame=0x7f0900c6;
        public static final int dialogBody=0x7f090398;
        public static final int dialog_btn_cancel=0x7f0903b3;
        public static final int dialog_btn_ok=0x7f0903b2;
        public static final int dialog_layout=0x7f090292;
        public static final int dialog_message=0x7f0903b1;
        public static final int down_click_linearLayout=0x7f090223;
        public static final int downlaod_progress_horizontal=0x7f090282;
        public static final int download_app_name=0x7f090280;
        public static final int download_app_version=0x7f090281;
        public static final int download_layout=0x7f09027c;
        public static final int drop_down_to_refresh_list_more=0x7f090259;
        public static final int drop_down_to_refresh_list_more_progress=0x7f09025a;
        public static final int edit_msg_content=0x7f090073;
        public static final int edt_search_classfy=0x7f09008d;
        public static final int encode_failed=0x7f09000c;
        public static final int encode_succeeded=0x7f09000d;
        public static final int et_msg=0x7f0903a4;
        public static final int evaluate_layout=0x7f090180;
        public static final int fl_boy_view=0x7f09002e;
        public static final int fl_data_content=0x7f09007b;
        public static final int fl_girl_view=0x7f090031;
        public static final int fl_image_layout=0x7f0900d4;
        public static final int fondgood_indicator=0x7f09004f;
        public static final int for_date=0x7f0901aa;
        public static final int for_name=0x7f0901ab;
        public static final int foundversion=0x7f090397;
        public static final int fragment_layout=0x7f090094;
        public static final int getui_big_bigtext_defaultView=0x7f0901e4;
        public static final int getui_big_bigview_defaultView=0x7f0901e3;
        public static final int getui_big_defaultView=0x7f0901db;
        public static final int getui_big_default_Content=0x7f0901da;
        public static final int getui_big_imageView_headsup=0x7f0901d8;
        public static final int getui_big_imageView_headsup2=0x7f0901d3;
        public static final int getui_big_notification=0x7f0901df;
        public static final int getui_big_notification_content=0x7f0901e2;
        public static final int getui_big_notification_date=0x7f0901dd;
        public static final int getui_big_notification_icon=0x7f0901dc;
        public static final int getui_big_notification_icon2=0x7f0901de;
        public static final int getui_big_notification_title=0x7f0901e0;
        public static final int getui_big_notification_title_center=0x7f0901e1;
        public static final int getui_big_text_headsup=0x7f0901d9;
        public static final int getui_bigview_banner=0x7f0901d0;
        public static final int getui_bigview_expanded=0x7f0901cf;
        public static final int getui_headsup_banner=0x7f0901d2;
        public static final int getui_icon_headsup=0x7f0901d4;
        public static final int getui_message_headsup=0x7f0901d7;
        public static final int getui_notification__style2_title=0x7f0901c9;
        public static final int getui_notification_bg=0x7f0901c1;
        public static final int getui_notification_date=0x7f0901c3;
        public static final int getui_notification_download_content=0x7f0901cd;
        public static final int getui_notification_download_progressbar=0x7f0901ce;
        public static final int getui_notification_headsup=0x7f0901d1;
        public static final int getui_notification_icon=0x7f0901c2;
        public static final int getui_notification_icon2=0x7f0901c4;
        public static final int getui_notification_icon_def=0x7f090289;
        public static final int getui_notification_style1=0x7f0901c5;
        public static final int getui_notification_style1_content=0x7f0901c7;
        public static final int getui_notification_style1_content_def=0x7f09028c;
        public static final int getui_notification_style1_def=0x7f09028a;
        public static final int getui_notification_style1_title=0x7f0901c6;
        public static final int getui_notification_style1_title_def=0x7f09028b;
        public static final int getui_notification_style2=0x7f0901c8;
        public static final int getui_notification_style3=0x7f0901ca;
        public static final int getui_notification_style3_content=0x7f0901cb;
        public static final int getui_notification_style4=0x7f0901cc;
        public static final int getui_time_headsup=0x7f0901d6;
        public static final int getui_title_headsup=0x7f0901d5;
        public static final int good_link=0x7f09020a;
        public static final int good_pic=0x7f0901fd;
        public static final int good_re=0x7f090208;
        public static final int gv_library=0x7f09029d;
        public static final int head_arrowImageView=0x7f09026c;
        public static final int head_bg=0x7f09011f;
        public static final int head_bg_img=0x7f090120;
        public static final int head_bg_imgs=0x7f090121;
        public static final int head_contentLayout=0x7f090268;
        public static final int head_lastUpdatedTextView=0x7f09024c;
        public static final int head_progressBar=0x7f09026d;
        public static final int head_re=0x7f090122;
        public static final int head_tipsTextView=0x7f09026b;
        public static final int header=0x7f090199;
        public static final int header_ll=0x7f090042;
        public static final int hostProcict_list=0x7f09004c;
        public static final int http_no_network=0x7f0903b7;
        public static final int httpview=0x7f09009b;
        public static final int ib_Barcode=0x7f0900aa;
        public static final int ib_activity_mybabay_back=0x7f09001c;
        public static final int icon_drop_deal=0x7f09013d;
        public static final int icon_good_img=0x7f09013f;
        public static final int icon_sex_boy=0x7f090030;
        public static final int icon_sex_girl=0x7f090033;
        public static final int icon_tip_one=0x7f090157;
        public static final int icon_tip_two=0x7f090158;
        public static final int imageView1=0x7f09028e;
        public static final int image_li=0x7f0901b1;
        public static final int imageview=0x7f0900c3;
        public static final int imageview1=0x7f0900c4;
        public static final int imageview2=0x7f0900c5;
        public static final int imgBtn_change_sort=0x7f090051;
        public static final int img_ad_url=0x7f09020b;
        public static final int img_avatar=0x7f0900ce;
        public static final int img_clear_search=0x7f090090;
        public static final int img_delete_msg=0x7f09006f;
        public static final int img_delete_search_history=0x7f0902ee;
        public static final int img_elite=0x7f090395;
        public static final int img_faction_logo=0x7f090045;
        public static final int img_forwarded_post=0x7f09005c;
        public static final int img_grid=0x7f0901b2;
        public static final int img_home_edit=0x7f090396;
        public static final int img_level=0x7f09038f;
        public static final int img_line=0x7f0903a7;
        public static final int img_medal=0x7f090390;
        public static final int img_news=0x7f090057;
        public static final int img_nodata_hint=0x7f090083;
        public static final int img_noquestion_hint=0x7f090085;
        public static final int img_refresh_msg=0x7f090070;
        public static final int img_reply_count=0x7f0902dc;
        public static final int img_right_avatar=0x7f0900d1;
        public static final int img_search=0x7f090053;
        public static final int img_send=0x7f090182;
        public static final int img_sex_boy=0x7f09002f;
        public static final int img_sex_girl=0x7f090032;
        public static final int img_top_circle=0x7f090047;
        public static final int img_topback=0x7f09007c;
        public static final int imgbtn_add_circle=0x7f0902e2;
        public static final int imgbtn_cancel=0x7f090092;
        public static final int imgbtn_cart=0x7f09004e;
        public static final int imgbtn_interest=0x7f090394;
        public static final int imgbtn_order=0x7f09004d;
        public static final int imgbtn_questions=0x7f090089;
        public static final int imgbtn_search_data=0x7f090091;
        public static final int include1=0x7f090040;
        public static final int info_num=0x7f0901eb;
        public static final int info_num1=0x7f0901f0;
        public static final int info_num2=0x7f0901f5;
        public static final int info_re=0x7f0901e9;
        public static final int info_re1=0x7f0901ee;
        public static final int info_re2=0x7f0901f3;
        public static final int info_status=0x7f0901ec;
        public static final int info_status1=0x7f0901f1;
        public static final int info_status2=0x7f0901f6;
        public static final int info_text=0x7f0901ea;
        public static final int info_text1=0x7f0901ef;
        public static final int info_text2=0x7f0901f4;
        public static final int item_id1=0x7f0900f7;
        public static final int ivSmily=0x7f0900e5;
        public static final int iv_back=0x7f09029c;
        public static final int iv_cancel=0x7f0900c8;
        public static final int iv_dialog_pic=0x7f0900c7;
        public static final int iv_image=0x7f09020e;
        public static final int iv_image_detail=0x7f0903bc;
        public static final int iv_image_lever=0x7f0903bd;
        public static final int iv_jump=0x7f09009f;
        public static final int iv_launcher=0x7f090098;
        public static final int iv_loading=0x7f090255;
        public static final int iv_picture=0x7f09029b;
        public static final int iv_star=0x7f09025b;
        public static final int jiaodian=0x7f090104;
        public static final int jiesuan_buy=0x7f0900f6;
        public static final int jin_re1=0x7f0902ce;
        public static final int jin_re2=0x7f0902cf;
        public static final int jin_re3=0x7f0902d2;
        public static final int jinbi_img=0x7f0902b7;
        public static final int jinbi_re=0x7f0902b5;
        public static final int jinbi_show20=0x7f0902d1;
        public static final int jinbi_show50=0x7f0902d4;
        public static final int jinbi_tip20=0x7f0902d0;
        public static final int jinbi_tip50=0x7f0902d3;
        public static final int jinbitip=0x7f0901e5;
        public static final int jinhua_re=0x7f090131;
        public static final int jinhua_text=0x7f090132;
        public static final int jinxian_re=0x7f09012d;
        public static final int jinxian_text=0x7f09012e;
        public static final int keyboard=0x7f090198;
        public static final int lLayout_bg=0x7f0903a3;
        public static final int lLayout_content=0x7f0903a1;
        public static final int lama_title=0x7f090124;
        public static final int launch_product_query=0x7f09000e;
        public static final int layout_look_more=0x7f090253;
        public static final int layout_no_network=0x7f0903b6;
        public static final int layout_view=0x7f0902ed;
        public static final int li_include=0x7f0901a7;
        public static final int life_circle=0x7f09016d;
        public static final int life_circle_img=0x7f09016e;
        public static final int linear=0x7f0900da;
        public static final int lines=0x7f0902ab;
        public static final int listView=0x7f09031f;
        public static final int list_head=0x7f09024e;
        public static final int listview_classfy=0x7f0902ec;
        public static final int llLoading=0x7f09018b;
        public static final int ll_alertdialog_cancel=0x7f0903af;
        public static final int ll_baby_day=0x7f090029;
        public static final int ll_baby_month=0x7f090025;
        public static final int ll_baby_timePicker=0x7f090034;
        public static final int ll_baby_wheelmain=0x7f090210;
        public static final int ll_baby_year=0x7f090021;
        public static final int ll_babystatus_bg=0x7f09001e;
        public static final int ll_btn_pos=0x7f0903a8;
        public static final int ll_buy_immediately=0x7f0903c1;
        public static final int ll_circle_hint=0x7f090186;
        public static final int ll_circle_view=0x7f0902df;
        public static final int ll_content=0x7f09005b;
        public static final int ll_header_content=0x7f0902e3;
        public static final int ll_home_view=0x7f090044;
        public static final int ll_huodong_item=0x7f090017;
        public static final int ll_items=0x7f090189;
        public static final int ll_left_view=0x7f0900cd;
        public static final int ll_message_hint=0x7f090087;
        public static final int ll_more_circle=0x7f0900f4;
        public static final int ll_msg_view=0x7f0900d3;
        public static final int ll_nick_level=0x7f09038e;
        public static final int ll_nodata_view=0x7f090082;
        public static final int ll_notif_view=0x7f0900d6;
        public static final int ll_popwindow=0x7f090161;
        public static final int ll_post_layout=0x7f09008c;
        public static final int ll_post_title=0x7f0902da;
        public static final int ll_questions=0x7f0902d9;
        public static final int ll_recom_hint_view=0x7f090184;
        public static final int ll_reward=0x7f090392;
        public static final int ll_right_view=0x7f0900d0;
        public static final int ll_search_type=0x7f09008e;
        public static final int ll_start=0x7f0903b5;
        public static final int ll_tools=0x7f090191;
        public static final int ll_user_logo=0x7f090049;
        public static final int ll_user_profile=0x7f09038d;
        public static final int ll_view=0x7f0902db;
        public static final int llayout=0x7f09009e;
        public static final int llayout_top_sort=0x7f090050;
        public static final int load_img=0x7f09029a;
        public static final int load_text=0x7f090299;
        public static final int loadingImageView=0x7f09018c;
        public static final int loadingTextView=0x7f09018d;
        public static final int localBt=0x7f09038b;
        public static final int login_commit=0x7f090066;
        public static final int login_find_pwd=0x7f090065;
        public static final int login_password=0x7f090064;
        public static final int login_regist=0x7f090062;
        public static final int login_username=0x7f090063;
        public static final int love_cicle_grid=0x7f09010c;
        public static final int m_background=0x7f090214;
        public static final int main=0x7f0902a3;
        public static final int manage_app=0x7f090225;
        public static final int master_buttom_re=0x7f09015d;
        public static final int master_frame=0x7f090154;
        public static final int master_head_img=0x7f09014c;
        public static final int master_head_img_bg=0x7f09014d;
        public static final int master_item_re=0x7f090152;
        public static final int master_item_user_img=0x7f090155;
        public static final int master_item_user_img_bg=0x7f090156;
        public static final int master_look=0x7f090160;
        public static final int master_re=0x7f09014b;
        public static final int master_sort_num=0x7f090153;
        public static final int master_up_re=0x7f090159;
        public static final int master_user_address=0x7f09015e;
        public static final int master_user_bang=0x7f09015c;
        public static final int master_user_birthday=0x7f09015f;
        public static final int master_user_level=0x7f09015b;
        public static final int master_user_name=0x7f09015a;
        public static final int maybe=0x7f09022a;
        public static final int maybe_list=0x7f09022b;
        public static final int mes_number=0x7f0900ad;
        public static final int mes_re=0x7f0900ac;
        public static final int mi_goodgoods=0x7f090190;
        public static final int moder_birthday=0x7f090264;
        public static final int moder_name=0x7f090261;
        public static final int moderator_re=0x7f09025f;
        public static final int moderatorlist=0x7f09025e;
        public static final int modifypwd_commit=0x7f09007a;
        public static final int modifypwd_hint_label=0x7f090076;
        public static final int modifypwd_pwd=0x7f090078;
        public static final int modifypwd_pwd_confirm=0x7f090079;
		public static final int modifypwd_pwd_old = 0x7f0903c2;
		public static final int more_cicle = 0x7f0903c3;
		public static final int msg_listview = 0x7f0903c4;
		public static final int msg_tip = 0x7f0903c5;
		public static final int my_bang = 0x7f0903c6;
		public static final int my_cicle_grid = 0x7f0903c7;
		public static final int my_glod = 0x7f0903c8;
		public static final int my_glod_num = 0x7f0903c9;
		public static final int my_glod_tip = 0x7f0903ca;
		public static final int my_look = 0x7f0903cb;
		public static final int my_rank = 0x7f0903cc;
		public static final int my_rank_month = 0x7f0903cd;
		public static final int name_one = 0x7f0903ce;
		public static final int name_two = 0x7f0903cf;
		public static final int navigation = 0x7f0903d0;
		public static final int ninegrid_view = 0x7f0903d1;
		public static final int no_comment = 0x7f0903d2;
		public static final int no_data = 0x7f0903d3;
		public static final int no_look = 0x7f0903d4;
		public static final int online_li = 0x7f0903d5;
		public static final int p_detail = 0x7f0903d6;
		public static final int pager = 0x7f0903d7;
		public static final int parent_re = 0x7f0903d8;
		public static final int pfv_content = 0x7f0903d9;
		public static final int picGridView = 0x7f0903da;
		public static final int pic_re = 0x7f0903db;
		public static final int pic_save = 0x7f0903dc;
		public static final int post_adapter_li = 0x7f0903dd;
		public static final int post_adapter_re = 0x7f0903de;
		public static final int post_address = 0x7f0903df;
		public static final int post_all = 0x7f0903e0;
		public static final int post_attention = 0x7f0903e1;
		public static final int post_collect = 0x7f0903e2;
		public static final int post_comment_edit = 0x7f0903e3;
		public static final int post_comments = 0x7f0903e4;
		public static final int post_content = 0x7f0903e5;
		public static final int post_date = 0x7f0903e6;
		public static final int post_detail_nine_view = 0x7f0903e7;
		public static final int post_dianzan = 0x7f0903e8;
		public static final int post_floor = 0x7f0903e9;
		public static final int post_love = 0x7f0903ea;
		public static final int post_report = 0x7f0903eb;
		public static final int post_riqi = 0x7f0903ec;
		public static final int post_share = 0x7f0903ed;
		public static final int post_tag = 0x7f0903ee;
		public static final int post_the_landlord = 0x7f0903ef;
		public static final int post_time = 0x7f0903f0;
		public static final int post_tip = 0x7f0903f1;
		public static final int post_title = 0x7f0903f2;
		public static final int post_user_age = 0x7f0903f3;
		public static final int post_user_building = 0x7f0903f4;
		public static final int post_user_glod = 0x7f0903f5;
		public static final int post_user_img = 0x7f0903f6;
		public static final int post_user_name = 0x7f0903f7;
		public static final int post_user_nickname = 0x7f0903f8;
		public static final int post_user_vip = 0x7f0903f9;
		public static final int praise_img_li = 0x7f0903fa;
		public static final int praise_item_num = 0x7f0903fb;
		public static final int pro_anme = 0x7f0903fc;
		public static final int pro_glod = 0x7f0903fd;
		public static final int pro_img = 0x7f0903fe;
		public static final int pro_price = 0x7f0903ff;
		public static final int pro_time = 0x7f090400;
		public static final int pro_title = 0x7f090401;
		public static final int productdetail_buy = 0x7f090402;
		public static final int productdetail_buy_immediately = 0x7f090403;
		public static final int prolist = 0x7f090404;
		public static final int pullToRefresh = 0x7f090405;
		public static final int q_line = 0x7f090406;
		public static final int read_tip = 0x7f090407;
		public static final int regist_auth_code = 0x7f090408;
		public static final int regist_commit = 0x7f090409;
		public static final int regist_invite = 0x7f09040a;
		public static final int regist_password = 0x7f09040b;
		public static final int regist_user_phone = 0x7f09040c;
		public static final int replys = 0x7f09040d;
		public static final int rl_baby_birthday = 0x7f09040e;
		public static final int rl_click_community = 0x7f09040f;
		public static final int rl_main = 0x7f090410;
		public static final int rl_sex_view = 0x7f090411;
		public static final int rl_splasgProhress_bg = 0x7f090412;
		public static final int rl_third_login_tip = 0x7f090413;
		public static final int rl_verification = 0x7f090414;
		public static final int scroll_cicle = 0x7f090415;
		public static final int scroll_li = 0x7f090416;
		public static final int scroll_li_view = 0x7f090417;
		public static final int scroll_lis = 0x7f090418;
		public static final int scrolltext = 0x7f090419;
		public static final int search_listview = 0x7f09041a;
		public static final int search_view = 0x7f09041b;
		public static final int sendpost = 0x7f09041c;
		public static final int settingsmenu_about = 0x7f09041d;
		public static final int settingsmenu_clean_cache = 0x7f09041e;
		public static final int settingsmenu_logout = 0x7f09041f;
		public static final int settingsmenu_logouttaobao = 0x7f090420;
		public static final int settingsmenu_msg = 0x7f090421;
		public static final int settingsmenu_update = 0x7f090422;
		public static final int settingsmenu_user_agreement = 0x7f090423;
		public static final int share_img = 0x7f090424;
		public static final int shop_age = 0x7f090425;
		public static final int shop_date = 0x7f090426;
		public static final int shop_name = 0x7f090427;
		public static final int show_jinbi = 0x7f090428;
		public static final int show_tip = 0x7f090429;
		public static final int sign_text = 0x7f09042a;
		public static final int sina_login_button_default = 0x7f09042b;
		public static final int soso_ciclre = 0x7f09042c;
		public static final int soso_re = 0x7f09042d;
		public static final int soso_title = 0x7f09042e;
		public static final int speech_img = 0x7f09042f;
		public static final int tab_fl_1 = 0x7f090430;
		public static final int tab_fl_2 = 0x7f090431;
		public static final int tab_menu_icon = 0x7f090432;
		public static final int tab_menu_label = 0x7f090433;
		public static final int tab_rb_1 = 0x7f090434;
		public static final int tab_rb_2 = 0x7f090435;
		public static final int tab_rg_menu = 0x7f090436;
		public static final int tag_collect = 0x7f090437;
		public static final int tag_del = 0x7f090438;
		public static final int tag_li = 0x7f090439;
		public static final int tag_li_one = 0x7f09043a;
		public static final int tag_li_two = 0x7f09043b;
		public static final int tag_line = 0x7f09043c;
		public static final int tag_look = 0x7f09043d;
		public static final int tag_message = 0x7f09043e;
		public static final int tag_name = 0x7f09043f;
		public static final int tag_report = 0x7f090440;
		public static final int tag_share = 0x7f090441;
		public static final int tag_show = 0x7f090442;
		public static final int textview = 0x7f090443;
		public static final int tiezi_title = 0x7f090444;
		public static final int tip_img = 0x7f090445;
		public static final int tip_show = 0x7f090446;
		public static final int title1 = 0x7f090447;
		public static final int title2 = 0x7f090448;
		public static final int title3 = 0x7f090449;
		public static final int title_bar = 0x7f09044a;
		public static final int title_img = 0x7f09044b;
		public static final int top_botton = 0x7f09044c;
		public static final int top_post_li = 0x7f09044d;
		public static final int top_re = 0x7f09044e;
		public static final int topbar_back = 0x7f09044f;
		public static final int topbar_back_setting = 0x7f090450;
		public static final int topbar_leftbtn = 0x7f090451;
		public static final int topbar_rightbtn_setting = 0x7f090452;
		public static final int topbar_title = 0x7f090453;
		public static final int topic_list_horScrollView_menus = 0x7f090454;
		public static final int topic_list_radioGroup_menus = 0x7f090455;
		public static final int tv_evatuation_title = 0x7f090456;
		public static final int txt_ad_content = 0x7f090457;
		public static final int txt_ad_title = 0x7f090458;
		public static final int txt_baby_birthday = 0x7f090459;
		public static final int txt_baby_day = 0x7f09045a;
		public static final int txt_baby_month = 0x7f09045b;
		public static final int txt_baby_year = 0x7f09045c;
		public static final int txt_children = 0x7f09045d;
		public static final int txt_circle_info = 0x7f09045e;
		public static final int txt_circle_title = 0x7f09045f;
		public static final int txt_content = 0x7f090460;
		public static final int txt_create_at = 0x7f090461;
		public static final int txt_delete_searchdata = 0x7f090462;
		public static final int txt_faction_message = 0x7f090463;
		public static final int txt_faction_title = 0x7f090464;
		public static final int txt_for_pregnant = 0x7f090465;
		public static final int txt_marquee_content = 0x7f090466;
		public static final int txt_message = 0x7f090467;
		public static final int txt_message_num = 0x7f090468;
		public static final int txt_message_number = 0x7f090469;
		public static final int txt_money = 0x7f09046a;
		public static final int txt_msg_send_time = 0x7f09046b;
		public static final int txt_news_nums = 0x7f09046c;
		public static final int txt_nickname = 0x7f09046d;
		public static final int txt_no_msg_num = 0x7f09046e;
		public static final int txt_nodata_hint = 0x7f09046f;
		public static final int txt_notif_num = 0x7f090470;
		public static final int txt_notif_title = 0x7f090471;
		public static final int txt_out_circle = 0x7f090472;
		public static final int txt_post_content = 0x7f090473;
		public static final int txt_post_create_time = 0x7f090474;
		public static final int txt_post_time = 0x7f090475;
		public static final int txt_post_title = 0x7f090476;
		public static final int txt_pregnant = 0x7f090477;
		public static final int txt_product_price = 0x7f090478;
		public static final int txt_protocol_webview = 0x7f090479;
		public static final int txt_reading_count = 0x7f09047a;
		public static final int txt_reply_count = 0x7f09047b;
		public static final int txt_right_message = 0x7f09047c;
		public static final int txt_save_birthday = 0x7f09047d;
		public static final int txt_search_classfy = 0x7f09047e;
		public static final int txt_search_history_name = 0x7f09047f;
		public static final int txt_send_msg = 0x7f090480;
		public static final int txt_title = 0x7f090481;
		public static final int txt_top_circle = 0x7f090482;
		public static final int txt_user_hint = 0x7f090483;
		public static final int txt_username_title = 0x7f090484;
		public static final int txt_window_finish = 0x7f090485;
		public static final int type_name = 0x7f090486;
		public static final int update_tip_re = 0x7f090487;
		public static final int update_tip_text = 0x7f090488;
		public static final int v_line = 0x7f090489;
		public static final int vi = 0x7f09048a;
		public static final int view_line = 0x7f09048b;
		public static final int view_line_library = 0x7f09048c;
		public static final int view_linetaobao = 0x7f09048d;
		public static final int viewpage = 0x7f09048e;
		public static final int vip_img = 0x7f09048f;
		public static final int vip_moderator = 0x7f090490;
		public static final int web = 0x7f090491;
		public static final int web_content = 0x7f090492;
		public static final int widget_extra_image = 0x7f090493;
		public static final int widget_extra_key = 0x7f090494;
		public static final int widget_extra_value = 0x7f090495;
		public static final int widget_menuitem_arrow = 0x7f090496;
		public static final int widget_menuitem_checkbox = 0x7f090497;
		public static final int widget_menuitem_icon = 0x7f090498;
		public static final int widget_menuitem_info = 0x7f090499;
		public static final int widget_menuitem_title = 0x7f09049a;
		public static final int widget_menuitem_title2 = 0x7f09049b;
		public static final int wv_baby_day = 0x7f09049c;
		public static final int wv_baby_month = 0x7f09049d;
		public static final int wv_baby_year = 0x7f09049e;
		public static final int xunzhang_li = 0x7f09049f;
		public static final int zan_img = 0x7f0904a0;
		public static final int zhuan_img = 0x7f0904a1;
		public static final int zhuan_text = 0x7f0904a2;
		public static final int zuixin_text = 0x7f0904a3;
		public static final int title_layout = 0x7f0904ac;
		public static final int topbar_rightbtn = 0x7f0904ad;
	}
	public static final class string {
		public static final int com_taobao_tae_sdk_alert_message = 2131099765;
		public static final int com_taobao_tae_sdk_authorize_title = 2131099768;
		public static final int com_taobao_tae_sdk_cart_title = 2131099777;
		public static final int com_taobao_tae_sdk_loading_progress_message = 2131099763;
		public static final int com_taobao_tae_sdk_login_progress_message = 2131099767;
		public static final int com_taobao_tae_sdk_logout_fail_message = 2131099774;
		public static final int com_taobao_tae_sdk_network_not_available_message = 2131099766;
		public static final int com_taobao_tae_sdk_qr_login_title_bar_text = 2131099773;
		public static final int com_taobao_tae_sdk_system_exception = 2131099764;
		public static final int com_taobao_tae_sdk_trade_confirm_progress_message = 2131099775;
		public static final int com_taobao_tae_sdk_trade_title = 2131099776;
		public static final int com_facebook_loading = 2131100338;
		public static final int orderdetail_address_detail_label = 2131099959;
		public static final int orderdetail_address_mobile_label = 2131099958;

		public static final int orderdetail_topbar_refund_title = 2131099949;

		public static final int alisdk_message_1_name = 2131099648;
		public static final int alisdk_message_1_message = 2131099649;
		public static final int alisdk_message_1_action = 2131099650;
		public static final int alisdk_message_1_type = 2131099651;
		public static final int alisdk_message_2_name = 2131099652;
		public static final int alisdk_message_2_message = 2131099653;
		public static final int alisdk_message_2_action = 2131099654;
		public static final int alisdk_message_2_type = 2131099655;
		public static final int alisdk_message_12_name = 2131099676;
		public static final int alisdk_message_12_message = 2131099677;
		public static final int alisdk_message_12_action = 2131099678;
		public static final int alisdk_message_12_type = 2131099679;
		public static final int alisdk_message_13_name = 2131099680;
		public static final int alisdk_message_13_message = 2131099681;
		public static final int alisdk_message_13_action = 2131099682;
		public static final int alisdk_message_13_type = 2131099683;
		public static final int alisdk_message_14_name = 2131099684;
		public static final int alisdk_message_14_message = 2131099685;
		public static final int alisdk_message_14_action = 2131099686;
		public static final int alisdk_message_14_type = 2131099687;
		public static final int alisdk_message_15_name = 2131099688;
		public static final int alisdk_message_15_message = 2131099689;
		public static final int alisdk_message_15_action = 2131099690;
		public static final int alisdk_message_15_type = 2131099691;
		public static final int alisdk_message_10014_name = 2131099692;
		public static final int alisdk_message_10014_message = 2131099693;
		public static final int alisdk_message_10014_action = 2131099694;
		public static final int alisdk_message_10014_type = 2131099695;
		public static final int alisdk_message_10015_name = 2131099696;
		public static final int alisdk_message_10015_message = 2131099697;
		public static final int alisdk_message_10015_action = 2131099698;
		public static final int alisdk_message_10015_type = 2131099699;
		public static final int alisdk_message_651_name = 2131099700;
		public static final int alisdk_message_651_message = 2131099701;
		public static final int alisdk_message_651_action = 2131099702;
		public static final int alisdk_message_651_type = 2131099703;
		public static final int alisdk_message_10016_message = 2131099716;
		public static final int alisdk_message_10016_action = 2131099717;
		public static final int alisdk_message_10016_type = 2131099718;
		public static final int alisdk_message_701_message = 2131099704;
		public static final int alisdk_message_701_action = 2131099705;
		public static final int alisdk_message_701_type = 2131099706;
		public static final int alisdk_message_702_message = 2131099707;
		public static final int alisdk_message_702_action = 2131099708;
		public static final int alisdk_message_702_type = 2131099709;
		public static final int alisdk_message_703_message = 2131099710;
		public static final int alisdk_message_703_action = 2131099711;
		public static final int alisdk_message_703_type = 2131099712;
		public static final int alisdk_message_704_message = 2131099713;
		public static final int alisdk_message_704_action = 2131099714;
		public static final int alisdk_message_704_type = 2131099715;
		public static final int alisdk_message_951_name = 2131099731;
		public static final int alisdk_message_951_message = 2131099732;
		public static final int alisdk_message_951_action = 2131099733;
		public static final int alisdk_message_951_type = 2131099734;
		public static final int alisdk_message_952_name = 2131099735;
		public static final int alisdk_message_952_message = 2131099736;
		public static final int alisdk_message_952_action = 2131099737;
		public static final int alisdk_message_952_type = 2131099738;
		public static final int alisdk_message_101_name = 2131099739;
		public static final int alisdk_message_101_message = 2131099740;
		public static final int alisdk_message_101_action = 2131099741;
		public static final int alisdk_message_101_type = 2131099742;
		public static final int alisdk_message_10011_name = 2131099747;
		public static final int alisdk_message_10011_message = 2131099748;
		public static final int alisdk_message_10011_type = 2131099750;
		public static final int alisdk_message_801_name = 2131099759;
		public static final int alisdk_message_801_message = 2131099760;
		public static final int alisdk_message_801_action = 2131099761;
		public static final int alisdk_message_801_type = 2131099762;
		public static final int alisdk_message_10012_action = 2131099674;
		public static final int alisdk_message_10012_message = 2131099673;
		public static final int alisdk_message_10012_name = 2131099672;
		public static final int alisdk_message_10012_type = 2131099675;
		public static final int alisdk_message_10022_action = 2131099670;
		public static final int alisdk_message_10022_message = 2131099669;
		public static final int alisdk_message_10022_name = 2131099668;
		public static final int alisdk_message_10022_type = 2131099671;
		public static final int alisdk_message_100_action = 2131099662;
		public static final int alisdk_message_100_message = 2131099661;
		public static final int alisdk_message_100_name = 2131099660;
		public static final int alisdk_message_100_type = 2131099663;
		public static final int app_name = 2131099787;
		public static final int ask_expert_title = 2131100254;
		public static final int ask_specialist_title = 2131100255;
		public static final int auth_btn_time = 2131100111;
		public static final int baby_birthday_txt = 2131100246;
		public static final int baby_nominal_age_txt = 2131100245;
		public static final int bind_phone_title = 2131099864;
		public static final int bindphone_auth_btn = 2131100103;
		public static final int bindphone_auth_hint = 2131100102;
		public static final int bindphone_label_hint = 2131100100;
		public static final int bindphone_mobile_hint = 2131100101;
		public static final int bindphone_next_btn = 2131100104;
		public static final int bindphone_toast_authcode_check_faild = 2131100107;
		public static final int bindphone_toast_authcode_request_faild = 2131100106;
		public static final int bindphone_toast_authcode_request_success = 2131100105;
		public static final int bindphone_toast_email_format_error = 2131100110;
		public static final int bindphone_toast_input_authcode = 2131100108;
		public static final int bindphone_toast_need_username = 2131100109;
		public static final int bindphone_topbar_title = 2131100099;
		public static final int brains_community_title = 2131100248;
		public static final int brand_team_title = 2131100143;
		public static final int brandlist_empty_label = 2131099901;
		public static final int btn_look_more = 2131100202;
		public static final int btn_menu_search = 2131099791;
		public static final int cancel = 2131099778;
		public static final int car_topbar_title = 2131100145;
		public static final int cart_event_all = 2131100154;
		public static final int cart_goods_sales_over_eror = 2131100155;
		public static final int cart_list_add_success = 2131100152;
		public static final int cart_list_delete = 2131100153;
		public static final int cart_list_select_no_goods = 2131100151;
		public static final int cart_no_goods = 2131100146;
		public static final int cart_no_goods_bt = 2131100150;
		public static final int cart_no_goods_goto_buy = 2131100149;
		public static final int cart_no_login_bt = 2131100148;
		public static final int cart_no_login_goto_buy = 2131100147;
		public static final int clipboard_hint = 2131100213;
		public static final int collect_add_success = 2131099893;
		public static final int collect_clean = 2131099892;
		public static final int collect_delete_success = 2131099894;
		public static final int collect_dialog_delete_message = 2131099895;
		public static final int collect_time_hint = 2131099890;
		public static final int collect_timeout_label = 2131099891;
		public static final int commit = 2131099786;
		public static final int conern_community_title = 2131100249;
		public static final int credit_intro = 2131100173;
		public static final int daogou_editor_advice = 2131100177;
		public static final int drop_down_to_refresh_list_loading_more_tips = 2131099781;
		public static final int drop_down_to_refresh_list_more_tips = 2131099780;
		public static final int drop_down_to_refresh_list_no_more_tips = 2131099782;
		public static final int edt_hint_search = 2131099792;
		public static final int exit_toast_double_backkey = 2131099795;
		public static final int expressinfo_hint = 2131100200;
		public static final int expressinfo_hint2 = 2131100201;
		public static final int findpwd_email_send_faild = 2131100116;
		public static final int findpwd_email_send_success = 2131100115;
		public static final int findpwd_label_hint = 2131100112;
		public static final int findpwd_mobile_hint = 2131100114;
		public static final int findpwd_username_hint = 2131100113;
		public static final int float_num_2f = 2131100176;
		public static final int fond_good_title_txt = 2131100247;
		public static final int forget_password_topbar_title = 2131099863;
		public static final int header_middle = 2131100169;
		public static final int header_right = 2131100170;
		public static final int hint_network_error = 2131099785;
		public static final int httperror_no_network = 2131099783;
		public static final int httperror_service_error = 2131099784;
		public static final int imageview_description = 2131100175;
		public static final int jindou_only_50 = 2131100178;
		public static final int list_title = 2131100211;
		public static final int list_title1 = 2131100212;
		public static final int lmh_sale_title = 2131100144;
		public static final int loading = 2131100243;
		public static final int login_commit = 2131099858;
		public static final int login_forget_password = 2131099862;
		public static final int login_password_label = 2131099860;
		public static final int login_record_password = 2131099861;
		public static final int login_regist = 2131099856;
		public static final int login_regist_topbar_title = 2131099855;
		public static final int login_success = 2131099865;
		public static final int login_topbar_title = 2131099857;
		public static final int login_username_label = 2131099859;
		public static final int main_buttom_brand = 2131100168;
		public static final int main_buttom_classfication = 2131100167;
		public static final int main_header_title1 = 2131100160;
		public static final int main_header_title2 = 2131100161;
		public static final int main_header_title3 = 2131100162;
		public static final int main_header_title4 = 2131100163;
		public static final int main_header_title5 = 2131100164;
		public static final int main_header_title6 = 2131100166;
		public static final int main_header_title7 = 2131100165;
		public static final int menu_about = 2131099794;
		public static final int menu_collect = 2131099788;
		public static final int menu_search = 2131099790;
		public static final int menu_settings = 2131099793;
		public static final int menu_usercenter = 2131099789;
		public static final int modifypwd_login_pwd = 2131100121;
		public static final int modifypwd_login_pwd_confirm = 2131100122;
		public static final int modifypwd_login_pwd_old = 2131100120;
		public static final int modifypwd_login_title = 2131100119;
		public static final int modifypwd_toast_faild = 2131100128;
		public static final int modifypwd_toast_pwd_Repeat = 2131100131;
		public static final int modifypwd_toast_pwd_not_same = 2131100130;
		public static final int modifypwd_toast_pwd_null = 2131100129;
		public static final int modifypwd_toast_success = 2131100127;
		public static final int modifypwd_wallet_pwd = 2131100125;
		public static final int modifypwd_wallet_pwd_confirm = 2131100126;
		public static final int modifypwd_wallet_pwd_old = 2131100124;
		public static final int modifypwd_wallet_title = 2131100123;
		public static final int msg_hint_service_send = 2131100098;
		public static final int msg_list_null_hint = 2131100094;
		public static final int msg_tab_list_label = 2131100093;
		public static final int msg_tab_send_label = 2131100092;
		public static final int msg_toast_send_faild = 2131100097;
		public static final int msg_toast_send_no_msg = 2131100095;
		public static final int msg_toast_send_success = 2131100096;
		public static final int msg_topbar_title = 2131100091;
		public static final int news_msg_title = 2131100251;
		public static final int news_no_msg_txt = 2131100253;
		public static final int news_notif_title = 2131100252;
		public static final int nine_freeshopping_title = 2131100142;
		public static final int no_more_data = 2131100174;
		public static final int no_user_phone = 2131100262;
		public static final int noconnect_title = 2131100260;
		public static final int noquestion_expert_title = 2131100259;
		public static final int noquestion_new_title = 2131100258;
		public static final int noquestion_race_title = 2131100256;
		public static final int noquestion_reward_title = 2131100257;
		public static final int ok = 2131099779;
		public static final int orderdetail_address_name_label = 2131099957;
		public static final int orderdetail_btn_cancel = 2131099963;
		public static final int orderdetail_btn_pay = 2131099962;
		public static final int orderdetail_contact_service = 2131099965;
		public static final int orderdetail_express_info = 2131099966;
		public static final int orderdetail_order_refund = 2131099950;
		public static final int orderdetail_order_title = 2131099967;
		public static final int orderdetail_orderid_label = 2131099952;
		public static final int orderdetail_orderprice_label = 2131099953;
		public static final int orderdetail_orderstatus_label = 2131099955;
		public static final int orderdetail_ordertime_label = 2131099954;
		public static final int orderdetail_paymode_label = 2131099951;
		public static final int orderdetail_post_price_label = 2131099961;
		public static final int orderdetail_product_count_label = 2131099956;
		public static final int orderdetail_product_item_count = 2131099964;
		public static final int orderdetail_product_total_price_label = 2131099960;
		public static final int orderdetail_topbar_title = 2131099948;
		public static final int orderinit_address_add_btn = 2131099934;
		public static final int orderinit_address_label = 2131099933;
		public static final int orderinit_address_title = 2131099931;
		public static final int orderinit_color_label = 2131099941;
		public static final int orderinit_commit_btn = 2131099940;
		public static final int orderinit_dialog_ticket_will_enuseable = 2131099947;
		public static final int orderinit_freight_price_label = 2131099938;
		public static final int orderinit_hint = 2131099935;
		public static final int orderinit_name_label = 2131099932;
		public static final int orderinit_product_price_label = 2131099936;
		public static final int orderinit_sales_price_label = 2131099939;
		public static final int orderinit_size_label = 2131099942;
		public static final int orderinit_ticket_money_label = 2131099945;
		public static final int orderinit_toast_choose_address = 2131099943;
		public static final int orderinit_toast_ticket_less_money = 2131099946;
		public static final int orderinit_toast_toast_commit_faild = 2131099944;
		public static final int orderinit_topbar_title = 2131099929;
		public static final int orderinit_total_price_label = 2131099937;
		public static final int orderinit_use_ticket_btn = 2131099930;
		public static final int orderlist_cancel_dialog_msg = 2131100027;
		public static final int orderlist_cancel_faild = 2131100029;
		public static final int orderlist_cancel_success = 2131100028;
		public static final int orderlist_empty_label = 2131100024;
		public static final int orderlist_goto_home = 2131100030;
		public static final int orderlist_indicate_alreadypay = 2131100006;
		public static final int orderlist_indicate_done = 2131100007;
		public static final int orderlist_indicate_unknow = 2131100008;
		public static final int orderlist_indicate_waitpay = 2131100005;
		public static final int orderlist_ordercount_label = 2131100012;
		public static final int orderlist_orderid_label = 2131100009;
		public static final int orderlist_orderpay_btn = 2131100025;
		public static final int orderlist_orderprice_label = 2131100010;
		public static final int orderlist_orderstatus_cacel = 2131100018;
		public static final int orderlist_orderstatus_deliverd = 2131100017;
		public static final int orderlist_orderstatus_delivering = 2131100016;
		public static final int orderlist_orderstatus_done = 2131100020;
		public static final int orderlist_orderstatus_label = 2131100013;
		public static final int orderlist_orderstatus_return = 2131100019;
		public static final int orderlist_orderstatus_title_done = 2131100023;
		public static final int orderlist_orderstatus_title_pay_no = 2131100021;
		public static final int orderlist_orderstatus_title_pay_yes = 2131100022;
		public static final int orderlist_orderstatus_waitdelivery = 2131100015;
		public static final int orderlist_orderstatus_waitpay = 2131100014;
		public static final int orderlist_ordertime_label = 2131100011;
		public static final int orderlist_ordertuikuan_btn = 2131100026;
		public static final int orderlist_tab_title = 2131100004;
		public static final int orderpay_again = 2131099999;
		public static final int orderpay_again2 = 2131100000;
		public static final int orderpay_commit = 2131099984;
		public static final int orderpay_cost_detail_title = 2131099979;
		public static final int orderpay_credit = 2131100002;
		public static final int orderpay_effect_time = 2131100003;
		public static final int orderpay_event = 2131099982;
		public static final int orderpay_mode = 2131100001;
		public static final int orderpay_paymode_title = 2131099971;
		public static final int orderpay_paymode_title_change = 2131099972;
		public static final int orderpay_postage_price_label = 2131099981;
		public static final int orderpay_product_price_label = 2131099980;
		public static final int orderpay_result_topbar_title = 2131099997;
		public static final int orderpay_result_topbar_title_success = 2131099998;
		public static final int orderpay_ticket_price_label = 2131099983;
		public static final int orderpay_toast_choose_paymode = 2131099978;
		public static final int orderpay_toast_need_wallet_bind = 2131099977;
		public static final int orderpay_topbar_title = 2131099968;
		public static final int orderpay_topbar_title_immediately = 2131099970;
		public static final int orderpay_topbar_title_new = 2131099969;
		public static final int orderpay_wallet_bind = 2131099973;
		public static final int orderpay_wallet_hint = 2131099975;
		public static final int orderpay_wallet_hint_zhifubao = 2131099976;
		public static final int orderpay_wallet_money = 2131099974;
		public static final int pay_cancel = 2131099989;
		public static final int pay_faild = 2131099987;
		public static final int pay_faild_sorry = 2131099988;
		public static final int pay_success = 2131099986;
		public static final int paymode_alipay = 2131099991;
		public static final int paymode_wallet = 2131099990;
		public static final int paymode_weixin = 2131099992;
		public static final int paymode_yinlian = 2131099993;
		public static final int paypwd_pwd_hint = 2131100117;
		public static final int paypwd_pwd_next = 2131100118;
		public static final int paywallet_price_label = 2131099994;
		public static final int paywallet_pwd_hint = 2131099995;
		public static final int paywallet_toast_input_pwd = 2131099996;
		public static final int price_yuan = 2131099797;
		public static final int productdetail_add_car = 2131099925;
		public static final int productdetail_buy_saleout_btn = 2131099926;
		public static final int productdetail_extra_label = 2131099919;
		public static final int productdetail_moredetail_close_label = 2131099921;
		public static final int productdetail_moredetail_label = 2131099920;
		public static final int productdetail_size_label = 2131099916;
		public static final int productdetail_size_table_label = 2131099917;
		public static final int productdetail_size_table_title = 2131099918;
		public static final int productdetail_toast_addcar_faild = 2131099923;
		public static final int productdetail_toast_addcar_success = 2131099922;
		public static final int productdetail_toast_choose_color = 2131099928;
		public static final int productdetail_toast_choose_size = 2131099927;
		public static final int productdetail_toast_color_size_sald_out = 2131099924;
		public static final int productdetail_topbar_title = 2131099915;
		public static final int productlist_empty_label = 2131099913;
		public static final int productlist_filter = 2131099908;
		public static final int productlist_no_filter = 2131099912;
		public static final int productlist_sale_label = 2131099914;
		public static final int productlist_sort_hot = 2131099909;
		public static final int productlist_sort_price = 2131099910;
		public static final int productlist_sort_sale = 2131099911;
		public static final int productlist_valid = 2131099907;
		public static final int pull_to_refresh_footer_hint_ready = 2131100187;
		public static final int pull_to_refresh_footer_pull_label = 2131100241;
		public static final int pull_to_refresh_footer_refreshing_label = 2131100242;
		public static final int pull_to_refresh_footer_release_label = 2131100240;
		public static final int pull_to_refresh_header_hint_loading = 2131100185;
		public static final int pull_to_refresh_header_hint_normal = 2131100182;
		public static final int pull_to_refresh_header_hint_normal2 = 2131100183;
		public static final int pull_to_refresh_header_hint_ready = 2131100184;
		public static final int pull_to_refresh_header_last_time = 2131100186;
		public static final int pull_to_refresh_network_error = 2131100189;
		public static final int pull_to_refresh_no_more_data = 2131100188;
		public static final int pull_to_refresh_pull_label = 2131100279;
		public static final int pull_to_refresh_refreshing_label = 2131100281;
		public static final int pull_to_refresh_release_label = 2131100280;
		public static final int pull_to_refresh_tap_label = 2131100282;
		public static final int pushmsg_center_load_more_ongoing_text = 2131100210;
		public static final int pushmsg_center_no_more_msg = 2131100190;
		public static final int pushmsg_center_pull_down_text = 2131100192;
		public static final int pushmsg_center_pull_down_update_time = 2131100194;
		public static final int pushmsg_center_pull_release_text = 2131100193;
		public static final int pushmsg_center_pull_up_text = 2131100191;
		public static final int quest_hint_label1 = 2131099822;
		public static final int quest_hint_label2 = 2131099823;
		public static final int quest_service_label = 2131099821;
		public static final int question_update_number = 2131100261;
		public static final int regis_complete = 2131100244;
		public static final int regist_auth_code_hint = 2131099868;
		public static final int regist_confirm_hint = 2131099874;
		public static final int regist_find_pwd_hint = 2131099873;
		public static final int regist_get_auth_code = 2131099869;
		public static final int regist_invite_hint = 2131099870;
		public static final int regist_jifenbao_hint = 2131099871;
	
        public static final int regist_pwd_hint=2131099872;
        public static final int regist_send_msg_faile=2131099887;
        public static final int regist_send_msg_faile_phone_is_exist=2131099888;
        public static final int regist_send_msg_faile_phone_is_not_exist=2131099889;
        public static final int regist_send_msg_success=2131099886;
        public static final int regist_success=2131099885;
        public static final int regist_tip_pwd_not_same=2131099884;
        public static final int regist_toast_email_format_error=2131099881;
        public static final int regist_toast_input_auth_code=2131099878;
        public static final int regist_toast_input_auth_code_error=2131099879;
        public static final int regist_toast_input_email=2131099875;
        public static final int regist_toast_input_phone=2131099876;
        public static final int regist_toast_input_phone_is_exist=2131099877;
        public static final int regist_toast_input_pwd=2131099883;
        public static final int regist_toast_phone_format_error=2131099882;
        public static final int regist_toast_pwd_format_error=2131099880;
        public static final int regist_username_hint=2131099866;
        public static final int regist_userphone_hint=2131099867;
        public static final int sale_label=2131099798;
        public static final int scan_text=2131100171;
        public static final int search_failure_marked=2131100179;
        public static final int sec_kill_hand=2131100172;
        public static final int seckill_activity_title=2131100156;
        public static final int seckill_detail_buy=2131100157;
        public static final int seckill_detail_coming_soon=2131100158;
        public static final int seckill_time_day=2131099897;
        public static final int seckill_time_hour=2131099898;
        public static final int seckill_time_min=2131099899;
        public static final int seckill_time_remain=2131099896;
        public static final int seckill_time_sec=2131099900;
        public static final int sellsoon_hint=2131099902;
        public static final int sellsoon_subscribe_faild=2131099906;
        public static final int sellsoon_subscribe_false=2131099903;
        public static final int sellsoon_subscribe_success=2131099905;
        public static final int sellsoon_subscribe_true=2131099904;
        public static final int settings_dialog_msg_cleancache=2131099809;
        public static final int settings_hint_label=2131099800;
        public static final int settings_menu_clear_cache=2131099801;
        public static final int settings_menu_modifypwd=2131099805;
        public static final int settings_menu_modifypwd_done=2131099806;
        public static final int settings_menu_net_picture=2131099802;
        public static final int settings_menu_receive_msg=2131099803;
        public static final int settings_menu_remind=2131099804;
        public static final int settings_menu_update=2131099807;
        public static final int settings_menu_user_agreement=2131099808;
        public static final int settings_toast_cleancache_success=2131099810;
        public static final int settings_toast_no_update=2131099817;
        public static final int settings_toast_update_begin=2131099816;
        public static final int settings_toast_update_need_wifi=2131099818;
        public static final int settings_toast_update_timeout=2131099819;
        public static final int settings_update_new_app_version=2131099820;
        public static final int support_community_title=2131100250;
        public static final int tab_baby=2131100239;
        public static final int tab_circle=2131100237;
        public static final int tab_find=2131100233;
        public static final int tab_goodgoods=2131100234;
        public static final int tab_home=2131100236;
        public static final int tab_message=2131100232;
        public static final int tab_my=2131100235;
        public static final int tab_my_group=2131100231;
        public static final int tab_weal=2131100238;
        public static final int tae_sdk_login_qr_icon_close=2131099770;
        public static final int tae_sdk_login_qr_icon_taobao=2131099769;
        public static final int tae_sdk_qr_login_icon_password=2131099772;
        public static final int tae_sdk_qr_login_icon_scan=2131099771;
        public static final int ticket_empty_hint=2131100084;
        public static final int ticket_endtime_label=2131100087;
        public static final int ticket_id_label=2131100085;
        public static final int ticket_tab_history=2131100083;
        public static final int ticket_tab_useable=2131100082;
        public static final int ticket_ticket_label=2131100089;
        public static final int ticket_time_out=2131100088;
        public static final int ticket_toast_price_less=2131100090;
        public static final int ticket_topbar_title=2131100081;
        public static final int ticket_unuseable_label=2131100086;
        public static final int toast_already_remind=2131100199;
        public static final int toast_cancel_remind=2131100198;
        public static final int toast_data_error=2131099796;
        public static final int toast_remind1=2131100196;
        public static final int toast_remind2=2131100197;
        public static final int tuikuan_contact=2131100135;
        public static final int tuikuan_kuaidi_name=2131100133;
        public static final int tuikuan_kuaidi_number=2131100134;
        public static final int tuikuan_reason=2131100136;
        public static final int tuikuan_toast_input_contact=2131100139;
        public static final int tuikuan_toast_input_name=2131100137;
        public static final int tuikuan_toast_input_number=2131100138;
        public static final int tuikuan_toast_input_reason=2131100140;
        public static final int tuikuan_toast_success=2131100141;
        public static final int tuikuan_topbar_title=2131100132;
        public static final int txt_add_idcard=2131100225;
        public static final int txt_answer=2131100215;
        public static final int txt_comment=2131100221;
        public static final int txt_hot_products=2131100222;
        public static final int txt_like=2131100220;
        public static final int txt_look_more=2131100203;
        public static final int txt_more_comments=2131100216;
        public static final int txt_no_internet=2131100224;
        public static final int txt_say_something=2131100218;
        public static final int txt_send=2131100217;
        public static final int txt_share=2131100219;
        public static final int txt_user_idcard=2131100227;
        public static final int txt_user_like=2131100214;
        public static final int txt_user_name=2131100226;
        public static final int txt_weixin_identifiers=2131100223;
        public static final int umeng_common_action_cancel=2131100268;
        public static final int umeng_common_action_continue=2131100267;
        public static final int umeng_common_action_info_exist=2131100264;
        public static final int umeng_common_action_pause=2131100266;
        public static final int umeng_common_download_failed=2131100274;
        public static final int umeng_common_download_finish=2131100275;
        public static final int umeng_common_download_notification_prefix=2131100269;
        public static final int umeng_common_icon=2131100278;
        public static final int umeng_common_info_interrupt=2131100265;
        public static final int umeng_common_network_break_alert=2131100273;
        public static final int umeng_common_patch_finish=2131100276;
        public static final int umeng_common_pause_notification_prefix=2131100270;
        public static final int umeng_common_silent_download_finish=2131100277;
        public static final int umeng_common_start_download_notification=2131100271;
        public static final int umeng_common_start_patch_notification=2131100272;
        public static final int umeng_example_home_btn_plus=2131100331;
        public static final int umeng_socialize_back=2131100286;
        public static final int umeng_socialize_cancel_btn_str=2131100334;
        public static final int umeng_socialize_comment=2131100284;
        public static final int umeng_socialize_comment_detail=2131100285;
        public static final int umeng_socialize_content_hint=2131100333;
        public static final int umeng_socialize_friends=2131100288;
        public static final int umeng_socialize_img_des=2131100336;
        public static final int umeng_socialize_login=2131100299;
        public static final int umeng_socialize_login_qq=2131100298;
        public static final int umeng_socialize_msg_hor=2131100294;
        public static final int umeng_socialize_msg_min=2131100293;
        public static final int umeng_socialize_msg_sec=2131100292;
        public static final int umeng_socialize_near_At=2131100287;
        public static final int umeng_socialize_network_break_alert=2131100283;
        public static final int umeng_socialize_send=2131100289;
        public static final int umeng_socialize_send_btn_str=2131100335;
        public static final int umeng_socialize_share=2131100337;
        public static final int umeng_socialize_share_content=2131100297;
        public static final int umeng_socialize_text_add_custom_platform=2131100330;
        public static final int umeng_socialize_text_authorize=2131100301;
        public static final int umeng_socialize_text_choose_account=2131100300;
        public static final int umeng_socialize_text_comment_hint=2131100305;
        public static final int umeng_socialize_text_douban_key=2131100327;
        public static final int umeng_socialize_text_friend_list=2131100306;
        public static final int umeng_socialize_text_loading_message=2131100321;
        public static final int umeng_socialize_text_login_fail=2131100304;
        public static final int umeng_socialize_text_qq_key=2131100324;
        public static final int umeng_socialize_text_qq_zone_key=2131100325;
        public static final int umeng_socialize_text_renren_key=2131100326;
        public static final int umeng_socialize_text_sina_key=2131100323;
        public static final int umeng_socialize_text_tencent_key=2131100322;
        public static final int umeng_socialize_text_tencent_no_connection=2131100308;
        public static final int umeng_socialize_text_tencent_no_install=2131100311;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=2131100309;
        public static final int umeng_socialize_text_tencent_version_no_match=2131100310;
        public static final int umeng_socialize_text_ucenter=2131100303;
        public static final int umeng_socialize_text_unauthorize=2131100302;
        public static final int umeng_socialize_text_visitor=2131100307;
        public static final int umeng_socialize_text_waitting=2131100312;
        public static final int umeng_socialize_text_waitting_message=2131100320;
        public static final int umeng_socialize_text_waitting_qq=2131100317;
        public static final int umeng_socialize_text_waitting_qzone=2131100318;
        public static final int umeng_socialize_text_waitting_redirect=2131100319;
        public static final int umeng_socialize_text_waitting_share=2131100332;
        public static final int umeng_socialize_text_waitting_weixin=2131100313;
        public static final int umeng_socialize_text_waitting_weixin_circle=2131100314;
        public static final int umeng_socialize_text_waitting_yixin=2131100315;
        public static final int umeng_socialize_text_waitting_yixin_circle=2131100316;
        public static final int umeng_socialize_text_weixin_circle_key=2131100329;
        public static final int umeng_socialize_text_weixin_key=2131100328;
        public static final int umeng_socialize_tip_blacklist=2131100290;
        public static final int umeng_socialize_tip_loginfailed=2131100291;
        public static final int umeng_socialize_ucenter_login_title_guide=2131100295;
        public static final int umeng_socialize_ucenter_login_title_platform=2131100296;
        public static final int user_phone=2131100263;
        public static final int usercenter_about=2131099845;
        public static final int usercenter_address=2131099842;
        public static final int usercenter_aftersale_order=2131099841;
        public static final int usercenter_collect=2131099840;
        public static final int usercenter_huitemai=2131100180;
        public static final int usercenter_kefu=2131099849;
        public static final int usercenter_kefu_online=2131099850;
        public static final int usercenter_leav_words=2131099847;
        public static final int usercenter_login=2131099830;
        public static final int usercenter_logionout=2131099852;
        public static final int usercenter_logionout_accout=2131099853;
        public static final int usercenter_money_label=2131099829;
        public static final int usercenter_my_baby=2131099846;
        public static final int usercenter_order_tuikuaning=2131099839;
        public static final int usercenter_order_tuikuaning1=2131099838;
        public static final int usercenter_question=2131099848;
        public static final int usercenter_regist=2131099831;
        public static final int usercenter_service=2131099851;
        public static final int usercenter_service_hint_label=2131099854;
        public static final int usercenter_taobao_order=2131100181;
        public static final int usercenter_ticket=2131099844;
        public static final int usercenter_username_label=2131099828;
        public static final int usercenter_wait_evaluation=2131099836;
        public static final int usercenter_wait_evaluation_ed=2131099837;
        public static final int usercenter_wait_order_all=2131099832;
        public static final int usercenter_wait_send_order=2131099834;
        public static final int usercenter_wait_send_receive=2131099835;
        public static final int usercenter_waitpay_order=2131099833;
        public static final int usercenter_wallet=2131099843;
        public static final int usercenter_welcome=2131099827;
        public static final int wallet_bind=2131100077;
        public static final int wallet_outing_label=2131100075;
        public static final int wallet_query_detail=2131100076;
        public static final int wallet_remain_label=2131100074;
        public static final int wallet_toast_bind_success=2131100078;
        public static final int wallet_topbar_title=2131100072;
        public static final int wallet_total_label=2131100073;
        public static final int walletdetail_empty_hint=2131100080;
        public static final int walletdetail_topbar_title=2131100079;
        public static final int warn_str=2131099799;
        public static final int xlistview_footer_hint_normal=2131100208;
        public static final int xlistview_footer_hint_ready=2131100209;
        public static final int xlistview_header_hint_loading=2131100206;
        public static final int xlistview_header_hint_normal=2131100204;
        public static final int xlistview_header_hint_ready=2131100205;
        public static final int xlistview_header_last_time=2131100207;
        public static final int xsearch_loading=2131100195;
		public static final int addressedit_data_error = 0x7f0602b3;
		public static final int addressedit_dialog_area = 0x7f0602b4;
		public static final int addressedit_dialog_city = 0x7f0602b5;
		public static final int addressedit_dialog_province = 0x7f0602b6;
	}
	public static final class style {
        public static final int TextAppearance_TabPageIndicator = 2131230783;

        /**
         * Widget.TabPageIndicator 样式
         */
        public static final int Widget_TabPageIndicator = 2131230782;

        public static final int Theme_PageIndicatorDefaults = 2131230780;

        public static final int Widget = 2131230781;

        public static final int Widget_IconPageIndicator = 2131230784;



        public static final int tae_sdk_login_qr_activity_style         =   2131230720;

        public static final int AppBaseTheme=2131230731;
        public static final int AppTheme=2131230732;
        public static final int titleBarBackStyle=2131230721;
        public static final int titleBarBackStyle1=2131230722;
        public static final int titleBarHomeStyle=2131230723;
        public static final int other_titleBarBackStyle=2131230724;
        public static final int titleBarTitleStyle=2131230725;
        public static final int titleBarTitleStyles=2131230726;
        public static final int titlebarBtnStyle=2131230727;
        public static final int edittextStyle=2131230728;
        public static final int edittextRefundStyle=2131230729;
        public static final int circletopTextStyle=2131230730;
        public static final int CustomCheckBox=2131230738;
        public static final int BabySexCheckBox=2131230739;
        public static final int widget_popwindow_style=2131230740;
        public static final int translucent=2131230737;
        public static final int CustomDialogStyle=2131230736;
        public static final int DialogFullscreen=2131230735;
        public static final int DataSheetAnimation=2131230734;
        public static final int LoadingDialogStyle=2131230733;
        public static final int Theme_Translucent=2131230763;
        public static final int AlertDialogStyle=2131230741;
        public static final int activityTheme=2131230742;
        public static final int dialog=2131230743;
        public static final int ActionSheetDialogStyle=2131230744;
        public static final int ActionSheetDialogAnimation=2131230745;
        public static final int TextViewWithDrawable=2131230746;

        public static final int TextViewOnHeight1=2131230747;
        public static final int MyDialogStyleBottom=2131230748;
        public static final int MyRatingBar=2131230749;
        public static final int AnimBottom=2131230750;

        public static final int roomRatingBar=2131230751;
        public static final int styleName=2131230752;

        public static final int StyleDividerHeight=2131230753;
        public static final int StyleDividerWidth=2131230754;
        public static final int myProgressBarStyleLarge=2131230755;
        public static final int MyDialog=2131230756;

        public static final int Transparent=2131230760;
        public static final int myTransparent=2131230759;


        public static final int waitting_dialog=2131230757;
        public static final int waitting_dialog_new=2131230758;
        public static final int more_dialog=2131230761;

        public static final int waitting_dialogs=2131230762;
        public static final int Theme_UMDialog=2131230775;
        public static final int Theme_UMDefault=2131230776;
        public static final int umeng_socialize_divider=2131230777;
        public static final int umeng_socialize_list_item=2131230778;
        public static final int umeng_socialize_edit_padding=2131230779;
        public static final int newdialog=2131230764;
        public static final int search_style=2131230765;
        public static final int MMTheme_DataSheet=2131230766;
        public static final int umeng_socialize_action_bar_itemlayout=2131230767;
        public static final int umeng_socialize_action_bar_item_im=2131230768;
        public static final int umeng_socialize_action_bar_item_tv=2131230769;
        public static final int umeng_socialize_popup_dialog_anim=2131230770;
        public static final int umeng_socialize_popup_dialog=2131230771;
        public static final int umeng_socialize_dialog_animations=2131230772;
        public static final int umeng_socialize_dialog_anim_fade=2131230773;
        public static final int umeng_socialize_shareboard_animation=2131230774;
	}
	public static final class styleable {
        public static final int[] CirclePageIndicator = {
                android.R.attr.orientation,
                android.R.attr.background,
                2130772007,
                2130772009,
                2130772011,
                2130772012,
                2130772013,
                2130772014,
                2130772015
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr name android:orientation
         */
        public static final int CirclePageIndicator_android_orientation = 0;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#background}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         * @attr name android:background
         */
        public static final int CirclePageIndicator_android_background = 1;

        public static final int CirclePageIndicator_centered = 2;

        public static final int CirclePageIndicator_strokeWidth = 3;

        public static final int CirclePageIndicator_fillColor = 4;

        public static final int CirclePageIndicator_pageColor = 5;

        public static final int CirclePageIndicator_radius = 6;

        public static final int CirclePageIndicator_snap = 7;

        public static final int CirclePageIndicator_strokeColor = 8;

        public static final int[] CropImageView = {
                2130771988,
                2130771989,
                2130771990,
                2130771991,
                2130771992
        };

        public static final int CropImageView_guidelines = 0;

        public static final int CropImageView_fixAspectRatio = 1;

        public static final int CropImageView_aspectRatioX = 2;

        public static final int CropImageView_aspectRatioY = 3;

        public static final int CropImageView_imageResource = 4;

        public static final int[] CustomShapeImageView = {
                2130771986,
                2130771987
        };

        public static final int CustomShapeImageView_shape = 0;

        public static final int CustomShapeImageView_svg_raw_resource = 1;

        public static final int[] ListView = {
                android.R.attr.entries,
                android.R.attr.divider,
                android.R.attr.dividerHeight,
                android.R.attr.headerDividersEnabled,
                android.R.attr.footerDividersEnabled,
                android.R.attr.overScrollHeader,
                android.R.attr.overScrollFooter
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#entries}
         * attribute's value can be found in the {@link #ListView} array.
         *
         * @attr name android:entries
         */
        public static final int ListView_android_entries = 0;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#divider}
         * attribute's value can be found in the {@link #ListView} array.
         *
         * @attr name android:divider
         */
        public static final int ListView_android_divider = 1;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#dividerHeight}
         * attribute's value can be found in the {@link #ListView} array.
         *
         * @attr name android:dividerHeight
         */
        public static final int ListView_android_dividerHeight = 2;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#headerDividersEnabled}
         * attribute's value can be found in the {@link #ListView} array.
         *
         * @attr name android:headerDividersEnabled
         */
        public static final int ListView_android_headerDividersEnabled = 3;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#footerDividersEnabled}
         * attribute's value can be found in the {@link #ListView} array.
         *
         * @attr name android:footerDividersEnabled
         */
        public static final int ListView_android_footerDividersEnabled = 4;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#overScrollHeader}
         * attribute's value can be found in the {@link #ListView} array.
         *
         * @attr name android:overScrollHeader
         */
        public static final int ListView_android_overScrollHeader = 5;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#overScrollFooter}
         * attribute's value can be found in the {@link #ListView} array.
         *
         * @attr name android:overScrollFooter
         */
        public static final int ListView_android_overScrollFooter = 6;

        public static final int[] MenuView = {
                2130771968,
                2130771969,
                2130771970,
                2130771971,
                2130771972,
                2130771973
        };

        public static final int MenuView_title = 0;

        public static final int MenuView_icon = 1;

        public static final int MenuView_textcolor = 2;

        public static final int MenuView_textSize = 3;

        public static final int MenuView_checkable = 4;

        public static final int MenuView_righticon = 5;

        public static final int[] RoundAngleImageView = {
                2130771984,
                2130771985
        };

        public static final int RoundAngleImageView_roundWidth = 0;

        public static final int RoundAngleImageView_roundHeight = 1;

        public static final int[] RoundProgressBar = {
                2130771993,
                2130771994,
                2130771995,
                2130771996,
                2130771997,
                2130771998,
                2130771999,
                2130772000
        };

        public static final int RoundProgressBar_roundColor = 0;

        public static final int RoundProgressBar_roundProgressColor = 1;

        public static final int RoundProgressBar_roundProgressWidth = 2;

        public static final int RoundProgressBar_textColor = 3;

        public static final int RoundProgressBar_textProgressSize = 4;

        public static final int RoundProgressBar_max = 5;

        public static final int RoundProgressBar_textIsDisplayable = 6;

        public static final int RoundProgressBar_style = 7;


        public static final int[] StaggeredGridView = {
                2130771976,
                2130771977,
                2130771978,
                2130771979,
                2130771980,
                2130771981,
                2130771982,
                2130771983
        };

        public static final int StaggeredGridView_column_count = 0;

        public static final int StaggeredGridView_column_count_portrait = 1;

        public static final int StaggeredGridView_column_count_landscape = 2;

        public static final int StaggeredGridView_item_margin = 3;

        public static final int StaggeredGridView_grid_paddingLeft = 4;

        public static final int StaggeredGridView_grid_paddingRight = 5;

        public static final int StaggeredGridView_grid_paddingTop = 6;

        public static final int StaggeredGridView_grid_paddingBottom = 7;

        public static final int[] TopBarStyle = {
                2130771974,
                2130771975
        };

        public static final int TopBarStyle_topTitle = 0;

        public static final int TopBarStyle_leftSrc = 1;

        public static final int[] ViewPagerIndicator = {
                2130772001,
                2130772002,
                2130772003,
                2130772004,
                2130772005,
                2130772006
        };

        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;

        public static final int ViewPagerIndicator_viewpagerTabPageIndicatorStyle = 4;

        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

        public static final int[] ZrcAbsListView = {
                android.R.attr.listSelector,
                android.R.attr.drawSelectorOnTop,
                android.R.attr.stackFromBottom,
                android.R.attr.scrollingCache,
                android.R.attr.transcriptMode,
                android.R.attr.cacheColorHint,
                android.R.attr.choiceMode,
                android.R.attr.smoothScrollbar
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#listSelector}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_listSelector = 0;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#drawSelectorOnTop}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#stackFromBottom}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_stackFromBottom = 2;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#scrollingCache}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_scrollingCache = 3;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#transcriptMode}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_transcriptMode = 4;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#cacheColorHint}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_cacheColorHint = 5;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#choiceMode}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_choiceMode = 6;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#smoothScrollbar}
         * attribute's value can be found in the {@link #ZrcAbsListView} array.
         */
        public static final int ZrcAbsListView_android_smoothScrollbar = 7;
	}
	public static final class layout {
		public static final int activity_baby_birthday = 0x7f030000;
		public static final int activity_bind_phone = 0x7f030001;
		public static final int activity_circle_view = 0x7f030002;
		public static final int activity_community = 0x7f030003;
		public static final int activity_findpwd = 0x7f030004;
		public static final int activity_fondgood = 0x7f030005;
		public static final int activity_home_view = 0x7f030006;
		public static final int activity_login = 0x7f030007;
		public static final int activity_main = 0x7f030008;
		public static final int activity_main_fragment = 0x7f030009;
		public static final int activity_message = 0x7f03000a;
		public static final int activity_mofidy_pwd = 0x7f03000b;
		public static final int activity_new_main = 0x7f03000c;
		public static final int activity_news_main = 0x7f03000d;
		public static final int activity_nodata_view = 0x7f03000e;
		public static final int activity_other_main = 0x7f03000f;
		public static final int activity_regist = 0x7f030010;
		public static final int activity_search_classfy = 0x7f030011;
		public static final int activity_splash = 0x7f030012;
		public static final int activity_systemsetting = 0x7f030013;
		public static final int activity_webview = 0x7f030014;
		public static final int adapter_fond_goods = 0x7f030015;
		public static final int adapter_message_content = 0x7f030016;
		public static final int adapter_message_list_view = 0x7f030017;
		public static final int adapter_notify_list_view = 0x7f030018;
		public static final int adoptdialog = 0x7f030019;
		public static final int bar_tag = 0x7f03001a;
		public static final int bestansweritem = 0x7f03001b;
		public static final int car_add_success_ok = 0x7f03001c;
		public static final int cicleadapternewitem = 0x7f03001d;
		public static final int ciclefoot = 0x7f03001e;
		public static final int ciclefragmentadapteritem = 0x7f03001f;
		public static final int ciclefragmentitem = 0x7f030020;
		public static final int cicrlelistheadnew = 0x7f030021;
		public static final int cicrlelistitem = 0x7f030022;
		public static final int cicrlemasteractivity = 0x7f030023;
		public static final int cicrlemasterhead = 0x7f030024;
		public static final int cicrlemasteritem = 0x7f030025;
		public static final int circle_top_popwindow = 0x7f030026;
		public static final int circlefragmentactivity = 0x7f030027;
		public static final int circlefragmentnew = 0x7f030028;
		public static final int circlelistactivity = 0x7f030029;
		public static final int circlemainactivity = 0x7f03002a;
		public static final int comment_view = 0x7f03002b;
		public static final int concern_in_recom_top = 0x7f03002c;
		public static final int custom_popup_menu = 0x7f03002d;
		public static final int custom_web_view = 0x7f03002e;
		public static final int dialogshow = 0x7f03002f;
		public static final int find_activity_layout = 0x7f030030;
		public static final int forwardpostdetailactivity = 0x7f030031;
		public static final int fragment_user_main = 0x7f030032;
		public static final int goldsignactivity = 0x7f030033;
		public static final int goodtetailactivity = 0x7f030034;
		public static final int home_ad_layout_view = 0x7f030035;
		public static final int home_main_top_marquee = 0x7f030036;
		public static final int layout_dialog = 0x7f030037;
		public static final int layout_extra_info_item = 0x7f030038;
		public static final int layout_star_animation = 0x7f030039;
		public static final int layout_topbar = 0x7f03003a;
		public static final int listtag = 0x7f03003b;
		public static final int moderatoractivity = 0x7f03003c;
		public static final int moderatoritem = 0x7f03003d;
		public static final int mom_status_view = 0x7f03003e;
		public static final int myquestiontag = 0x7f03003f;
		public static final int notification_view = 0x7f030040;
		public static final int notification_view_default = 0x7f030041;
		public static final int phone_view = 0x7f030042;
		public static final int pictip = 0x7f030043;
		public static final int picture_library_item = 0x7f030044;
		public static final int picture_library_layout = 0x7f030045;
		public static final int post_detail_item = 0x7f030046;
		public static final int postactivity = 0x7f030047;
		public static final int postdetailactivity = 0x7f030048;
		public static final int proitemactivity = 0x7f030049;
		public static final int promptdialog = 0x7f03004a;
		public static final int publishactivity = 0x7f03004b;
		public static final int questionglodactivity = 0x7f03004c;
		public static final int questiongloddetail = 0x7f03004d;
		public static final int questions_listview = 0x7f03004e;
		public static final int readitem = 0x7f03004f;
		public static final int recom_circle_list_itemview = 0x7f030050;
		public static final int search_classfy_listitem = 0x7f030051;
		public static final int search_classfy_popwindow = 0x7f030052;
		public static final int search_history_list = 0x7f030053;
		public static final int speech_item = 0x7f030054;
		public static final int tab_main_nav = 0x7f030055;
		public static final int taglistactivity = 0x7f030056;
		public static final int tagparentactivity = 0x7f030057;
		public static final int titletagactivity = 0x7f030058;
		public static final int top_post_item = 0x7f030059;
		public static final int upload_img_activity = 0x7f03005a;
		public static final int user_profile_view = 0x7f03005b;
		public static final int wall_picture_view = 0x7f03005c;
		public static final int widget_custom_dialog = 0x7f03005d;
		public static final int widget_custom_rating_bar = 0x7f03005e;
		public static final int widget_menu_item = 0x7f03005f;
		public static final int widget_popwindows = 0x7f030060;
		public static final int activity_home_page = 0x7f030061;
		public static final int activity_questions = 0x7f030062;
		public static final int activity_picture_view = 0x7f030063;
	}
}
