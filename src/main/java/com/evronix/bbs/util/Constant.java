/*
 * Shared string keys for passing addresses, prices, cart totals and event data between components.
 */
package com.evronix.bbs.util;

public class Constant {
	public final static String ADDRESS_ID = "addressId";
	public final static String PRODUCT_PRICE = "productPrice";
	public final static String POST_PRICE = "postPrice";
	public final static String CART_MONEY = "cartMoney";
	
	public final static String EVENT_MSG="eventMsg";
	public final static String EVENT_BEAN_LIST="eventBeanList";
	}
