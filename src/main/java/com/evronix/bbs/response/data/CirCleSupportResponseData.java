/*
 * Pairs an int support flag with a support count, both 0 until set. Unlike SuportData, which has
 * the same two fields, this class declares no superclass.
 */
package com.evronix.bbs.response.data;

public class CirCleSupportResponseData {
    private int is_support;// 是否支持
    private int support_count;// 支持数量

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public int getSupport_count() {
        return support_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }
}
