/*
 * Holds one product listing from an outside shop: the shop's type code, name and address, a local
 * goods id, the outside shop's own id, a title, an image, tags and a discount price. All accessors
 * store and return values as given, with no checks.
 */
package com.evronix.bbs.model;

/**
 * 淘宝，天猫，京东商品数据实体
 */
public class ItemInfoModel {
    private int shop_source_type;  // 商品来源商城类型

    /**
     * 商店名称
     */
    private String shop_name;
    /**
     * 商店地址
     */
    private String shop_url;

    /**
     * tag_list is a single String, and this class defines no way of splitting it into separate
     * tags.
     */
    private String tag_list;

    private int goods_id;  // 商品ID

    private String goods_open_id;  // 商品在外部商城的唯一标识

    private String title;

    private String item_img;

    /**
     * discount_price is a String and this class does no numeric parsing, so callers must handle
     * null or non-numeric text.
     */
    private String discount_price;

    public int getShop_source_type() {
        return shop_source_type;
    }

    public void setShop_source_type(int shop_source_type) {
        this.shop_source_type = shop_source_type;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getTag_list() {
        return tag_list;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_open_id() {
        return goods_open_id;
    }

    public void setGoods_open_id(String goods_open_id) {
        this.goods_open_id = goods_open_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem_img() {
        return item_img;
    }

    public void setItem_img(String item_img) {
        this.item_img = item_img;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }
}
