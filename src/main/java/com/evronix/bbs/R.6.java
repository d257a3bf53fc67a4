package com.evronix.bbs;

public final class R {

    public static final class string {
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
}
