/*
 * Wraps a single list of category entries. The list is null until setCate_data is called and is
 * returned by reference.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.CateDataModel;

import java.util.List;

public class CicleTypeData extends ResponseDataBase {
    private List<CateDataModel> cate_data;

    public List<CateDataModel> getCate_data() {
        return cate_data;
    }

    public void setCate_data(List<CateDataModel> cate_data) {
        this.cate_data = cate_data;
    }
}
