/*
 * Describes one brand or product entry with pictures, a first letter, an id, a name and sale text,
 * plus int codes for whether it is hot and which kind it is. The public constants give the
 * intended codes, but the setters accept any int.
 */
package com.evronix.bbs.model;

public class ClassHotBrandBean {
    /**
     * 热销
     */
    public static final int IS_HOT_TRUE = 1;

    /**
     * 不热销
     */
    public static final int IS_HOT_FALSE = 0;

    /**
     * TYPE_BRAND and IS_HOT_FALSE are both 0, the int default. An entry whose type or hot flag is
     * never set therefore reads as a brand that is not hot.
     */
    public static final int TYPE_BRAND = 0;// 品牌分类

    public static final int TYPE_PRODUCT = 1;// 产品分类

    private int is_hot; // 热销:1 不热销:0
    private int item_type;  // 首页图标类型：TYPE_BRAND/TYPE_PRODUCT

    private String pic;
    private String logo_pic;
    private String first_letter;
    private int item_id;
    private String item_name;
    private String sale_tip;
    private String sale_info;

    public int getIs_hot() {
        return is_hot;
    }

    /**
     * Stores any int, so values other than IS_HOT_TRUE or IS_HOT_FALSE are kept as given.
     */
    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLogo_pic() {
        return logo_pic;
    }

    public void setLogo_pic(String logo_pic) {
        this.logo_pic = logo_pic;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSale_tip() {
        return sale_tip;
    }

    public void setSale_tip(String sale_tip) {
        this.sale_tip = sale_tip;
    }

    public String getSale_info() {
        return sale_info;
    }

    public void setSale_info(String sale_info) {
        this.sale_info = sale_info;
    }
}
