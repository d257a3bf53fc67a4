/*
 * Adds jump data to BaseBean: a type and a key that pick and feed the target page, an image, a
 * click name, a push source, a category id, a circle page link and the circle's member avatars.
 * faction_members holds ProductBean itself, so a serialized bean carries its member beans along.
 */
package com.evronix.bbs.model;

import java.util.List;

/**
 * A banner, category, circle or ad entry: BaseBean plus the jump fields. type picks the page
 * that BeandOpenManager opens and ad_key is its argument (a URL or an id). Serializable through
 * BaseBean, because AdActivity returns it in an Intent.
 */
@SuppressWarnings("serial")
public class ProductBean extends BaseBean {

	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class layout. Adding or
	 * removing fields then breaks reading back copies serialized before the change.
	 */
	private int type;// 跳转类型
	private String ad_key;// 跳转参数
	private String image_url;// 图片地址
	private String aname;// 统计用点击名
	private String source_platform;// 推送来源平台
	private int category_id;// 分类id
	private String check_url;// 圈子页面地址
	private List<ProductBean> faction_members;// 圈子成员（只读头像 image_url）

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAd_key() {
		return ad_key;
	}

	public void setAd_key(String ad_key) {
		this.ad_key = ad_key;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	/**
	 * aname and source_platform have only setters here, so they are written before the bean is
	 * passed on.
	 */
	public void setAname(String aname) {
		this.aname = aname;
	}

	public void setSource_platform(String source_platform) {
		this.source_platform = source_platform;
	}

	public int getCategory_id() {
		return category_id;
	}

	public String getCheck_url() {
		return check_url;
	}

	public List<ProductBean> getFaction_members() {
		return faction_members;
	}
}
