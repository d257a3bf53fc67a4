/*
 * Holds a goods listing: banner, main list, category list and ad list, each an ArrayList of
 * ProductBean, plus a count and a cache string. It implements Serializable, so an instance can be
 * written with Java serialization only if the ProductBean elements it holds are serializable too.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.ProductBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FondGoodsData implements Serializable {
	private ArrayList<ProductBean> banner;
	private String app_cache_secret;
	private ArrayList<ProductBean> list;
	private ArrayList<ProductBean> category_list;
	/**
	 * Stored separately and never computed from list.size(), so the two can differ.
	 */
	private int count;
	private ArrayList<ProductBean> ad_list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<ProductBean> getCategory_list() {
		return category_list;
	}

	public void setCategory_list(ArrayList<ProductBean> category_list) {
		this.category_list = category_list;
	}

	public ArrayList<ProductBean> getBanner() {
		return banner;
	}

	public void setBanner(ArrayList<ProductBean> banner) {
		this.banner = banner;
	}

	public ArrayList<ProductBean> getList() {
		return list;
	}

	public void setList(ArrayList<ProductBean> list) {
		this.list = list;
	}

	public ArrayList<ProductBean> getAd_list() {
		return ad_list;
	}

	public void setAd_list(ArrayList<ProductBean> ad_list) {
		this.ad_list = ad_list;
	}

	public String getApp_cache_secret() {
		return app_cache_secret;
	}

	public void setApp_cache_secret(String app_cache_secret) {
		this.app_cache_secret = app_cache_secret;
	}
}
