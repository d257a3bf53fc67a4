/*
 * Holds one category's id and display name, read only through its two getters since no setter
 * exists.
 */
package com.evronix.bbs.model;

/**
 * A circle category.
 */
public class CateDataModel {

	private int category_id;
	private String category_name;

	public int getCategory_id() {
		return category_id;
	}

	public String getCategory_name() {
		return category_name;
	}
}
