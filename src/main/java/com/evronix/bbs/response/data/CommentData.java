/*
 * Holds a string named scalar plus two int flags, is_concern and in_circle. Each is stored and
 * returned as given with no checks, and the ints default to 0.
 */
package com.evronix.bbs.response.data;

public class CommentData extends ResponseDataBase {
	private String scalar;
	private int is_concern;
	private int in_circle;

	public String getScalar() {
		return scalar;
	}

	public void setScalar(String scalar) {
		this.scalar = scalar;
	}

	public int getIs_concern() {
		return is_concern;
	}

	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}

	public int getIn_circle() {
		return in_circle;
	}

	public void setIn_circle(int in_circle) {
		this.in_circle = in_circle;
	}

}
