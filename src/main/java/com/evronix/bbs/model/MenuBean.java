package com.evronix.bbs.model;

/**
 * A menu row: its type, its index in the menu and the name shown.
 */
public class MenuBean {

	private int type;
	private int id;
	private String name;

	public MenuBean(int type, int id, String name) {
		this.type = type;
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
