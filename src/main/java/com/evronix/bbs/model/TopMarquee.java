/*
 * Holds a pinned question's id and the text shown as it scrolls across the home page.
 */
package com.evronix.bbs.model;

import java.io.Serializable;

/**
 * A pinned question that scrolls across the home page. Serializable because HomeMainData is.
 */
@SuppressWarnings("serial")
public class TopMarquee implements Serializable {

	/**
	 * No serialVersionUID is declared, so changing these fields changes the derived one, and
	 * copies serialized before cannot be read back.
	 */
	private int question_id;
	private String question_content;

	public int getQuestion_id() {
		return question_id;
	}

	public String getQuestion_content() {
		return question_content;
	}
}
