/*
 * Holds the data for a search page: a list of past search strings and a list of SearchClassType
 * entries. Both getters return the stored lists, which are null until set.
 */
package com.evronix.bbs.model;

import java.util.List;

public class SearchClassyBean {

    /**
     * 历史搜索
     */
    private List<String> history_data;
    
    /**
     * 搜索分类类型
     */
    private List<SearchClassType> search_type;

    public List<String> getHistory_data() {
	return history_data;
    }

    public void setHistory_data(List<String> history_data) {
	this.history_data = history_data;
    }

    public List<SearchClassType> getSearch_type() {
	return search_type;
    }

    public void setSearch_type(List<SearchClassType> search_type) {
	this.search_type = search_type;
    }

    
}
