/*
 * Holds a single int, is_circle, which reads 0 until set.
 */
package com.evronix.bbs.response.data;

public class ConstantsData {
	private int is_circle;

	public int getIs_circle() {
		return is_circle;
	}

	public void setIs_circle(int is_circle) {
		this.is_circle = is_circle;
	}
}
