/*
 * Wraps one list of region beans.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.RegionBean;

import java.util.List;

public class RegionResponseData extends ResponseDataBase {

	private List<RegionBean> region_list;

	public List<RegionBean> getRegion_list() {
		return region_list;
	}

	public void setRegion_list(List<RegionBean> region_list) {
		this.region_list = region_list;
	}

	/**
	 * Relies on string concatenation, which uses the list's own toString. With region_list unset
	 * it prints RegionResponseData [region_list=null].
	 */
	@Override
	public String toString() {
		return "RegionResponseData [region_list=" + region_list + "]";
	}

}
