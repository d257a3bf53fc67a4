/*
 * Holds one analytics event as a plain record. Callers fill it through setters, and nothing in
 * this class reads it back. Gson reads the private fields by reflection. With Gson's default
 * settings, String fields left unset are left out of the JSON, while int and long fields left
 * unset are written as 0.
 */
package com.evronix.bbs.dataanalysis;

/**
 * One statistics record. Gson writes it, under these field names, into the cached and posted
 * log.
 */
public class DataAnalysisBean {

	private String action;// view, startup, webview, click, pushto, pushopen, uninstall, crash
	private String content;
	private int newbie;// 首次启动为 1
	/**
	 * An int, so an unset channel is written as 0 rather than left out.
	 */
	private int channel;
	private String cid;// 个推 clientid
	/**
	 * Like the other String fields, this stays null and is left out of Gson's output unless a
	 * setter fills it.
	 */
	private String deviceid;
	private String mac;
	private String model;
	private String platform;
	private String site;
	private String system;
	private long timestamp;// 秒
	private String userid;
	private int versioncode;
	private String versionname;

	public void setAction(String action) {
		this.action = action;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNewbie(int newbie) {
		this.newbie = newbie;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
}
