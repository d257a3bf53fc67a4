/*
 * Names the server-side methods the app calls, as string keys such as "get_home_data" and
 * "set_post_support". Other code passes them to select a remote operation. Most keys are
 * snake_case and match the constant's name, but a few differ: BIND_TAOBAO_USER sends
 * "login_taobao_request", GET_SEARCH sends "search" and STARTUP_INFO_GET sends "start_up".
 */
package com.evronix.bbs.util;

public class HttpMethods {
	public static final String STARTUP_INFO_GET = "start_up"; // 获取全局的配置文件
	public static final String GET_ALL_SUPPORT_USER = "get_all_support_user"; // 获取赞的用户
	public static final String GET_ALL_OFFER_USER = "get_all_offer_user"; // 获取打赏的用户
	public final static String GET_USER_STATUS = "get_user_status";
	public final static String ORDER_GET_USER_CREDIT = "get_user_credit";
	//注销
	public final static String LOGIN_OUT = "login_out";
	
	/**
	 * The key differs from the constant name, so search by value when tracing this call.
	 */
	public final static String BIND_TAOBAO_USER = "login_taobao_request";
	
	//设置点赞 取消
	public final static String SET_POST_SUPPORT = "set_post_support";
	
	public final static String GET_HOME_DATA = "get_home_data";
	public final static String GETITEM_HOME_DATA = "get_item_home_data";
	
	//关注圈子菜单 
	public final static String SET_CIRCLE_IN = "set_circle_in";
	//取消关注圈子菜单 
	public final static String SET_CIRCLE_OUT = "set_circle_out";
	//置顶圈子菜单 
	public final static String SET_CIRCLE_TOP = "set_circle_top";
	//关注问题
	public final static String SET_FOLLOW_IN = "set_follow_in";
	//取关问题
	public final static String SET_FOLLOW_OUT = "set_follow_out";
	public final static String SET_COLLECTION_IN = "set_collection_in";
	//消息列表 
	public final static String GET_MESSAGE_LIST = "get_message_list";
	//删除消息
	public final static String DELETE_MESSAGE = "delete_message";
	//标志消息已读
	public final static String UPDATE_NOTICE_VIEW = "update_notice_view";
	
	//发送信息
	public final static String SEND_MESSAGE = "send_message"; 
	//信息来往记录
	public final static String GET_USER_MESSAGE = "get_user_message";
	
	//我的提问
	public final static String GET_QUESTION_LIST = "get_question_list";
	//通知列表
	public final static String GET_NOTICE_LIST = "get_notice_list";
	//获取未读消息总数
	public final static String TOTAL_MESSAGE = "total_message";
	//删除历史
	public final static String DELETE_HISTORY = "delete_history";
	//上传头像
	public final static String UPLOADS_IMG_AND_NAME = "uploads_img_and_name";
	//设置用户资料
	public final static String SET_USER_PROFILE = "set_user_profile";
	//获取问答分类
	public final static String GET_CIRCLE_ALL_CATE = "get_circle_all_cate";
	//搜索
	public final static String GET_SEARCH = "search";
	//获取左侧工具栏
	public final static String FIND_TOOLS = "find_tools";
	
}
