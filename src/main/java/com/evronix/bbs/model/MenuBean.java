/*
 * Keeps only a menu row's display name.
 */
package com.evronix.bbs.model;

/**
 * A menu row: the name shown. The type and the index in the menu are not kept.
 */
public class MenuBean {

	private String name;

	/**
	 * type and id are read nowhere, so two beans with different values but the same name cannot be
	 * told apart.
	 */
	public MenuBean(int type, int id, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
