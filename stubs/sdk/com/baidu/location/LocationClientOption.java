/*
 * Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient locates.
 * The stand-in has no GPS or network to tune, so of these only the address request changes
 * what it reports.
 */
package com.baidu.location;

public class LocationClientOption {

	/** How the device is located. */
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean needAddress;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	/**
	 * Ignored in this stub, unlike the Baidu SDK, which repeats the location report at this
	 * interval when it is 1000 ms or more.
	 */
	public void setScanSpan(int span) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}
}
