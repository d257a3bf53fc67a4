/*
 * Holds one home page ad slot with getters only; nothing in this class sets its fields, so they
 * keep their defaults unless filled from outside by reflection.
 */
package com.evronix.bbs.model;

import java.io.Serializable;

/**
 * A home page ad slot. type 3 opens a circle, 6 the third tab, 7 the questions; ad_key is the
 * id. Serializable because HomeMainData is.
 */
@SuppressWarnings("serial")
public class AdIndexBean implements Serializable {

	/**
	 * An int, so a missing value reads as 0, which is none of the types named above.
	 */
	private int type;
	private String ad_key;
	private String title;
	private String image_url;
	private String description;
	private int num;// 未读数，大于 0 时显示角标

	public int getType() {
		return type;
	}

	public String getAd_key() {
		return ad_key;
	}

	public String getTitle() {
		return title;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getDescription() {
		return description;
	}

	public int getNum() {
		return num;
	}
}
