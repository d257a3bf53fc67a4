/*
 * Holds one page of circle listings: a total count, a list of category entries and two lists of
 * circle entries, kept under circle_data and offfer_circle_data. Every setter keeps the list
 * reference it is given and every getter returns that same reference. Nothing is copied, and a
 * list left unset reads as null.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.CateDataModel;
import com.evronix.bbs.model.CicleDataModel;

import java.util.List;

public class CicleData extends ResponseDataBase {

    /**
     * Stored on its own and never derived from either list's size. It stays 0 until setTotal_count
     * is called.
     */
    private int total_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    private List<CateDataModel> cate_data;
    private List<CicleDataModel> circle_data;
    private List<CicleDataModel> offfer_circle_data;

    public List<CateDataModel> getCate_data() {
        return cate_data;
    }

    public void setCate_data(List<CateDataModel> cate_data) {
        this.cate_data = cate_data;
    }

    public List<CicleDataModel> getCircle_data() {
        return circle_data;
    }

    public void setCircle_data(List<CicleDataModel> circle_data) {
        this.circle_data = circle_data;
    }

    public List<CicleDataModel> getOfffer_circle_data() {
        return offfer_circle_data;
    }

    public void setOfffer_circle_data(List<CicleDataModel> offfer_circle_data) {
        this.offfer_circle_data = offfer_circle_data;
    }
}
