/*
 * Pairs one search category's id with its name, both read only.
 */
package com.evronix.bbs.model;

/**
 * A search category, by id and name.
 */
public class SearchClassType {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
