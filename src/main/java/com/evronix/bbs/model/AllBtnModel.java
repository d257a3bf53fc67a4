/*
 * Holds one button entry as a name string and an int type code. The setters store values as given
 * and do not check the range of the type code.
 */
package com.evronix.bbs.model;

public class AllBtnModel {

    /**
     * 分类名称
     */
    private String btn_name;

    /**
     * 跳转的页面类型
     */
    private int btn_type;

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public int getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(int btn_type) {
        this.btn_type = btn_type;
    }
}
