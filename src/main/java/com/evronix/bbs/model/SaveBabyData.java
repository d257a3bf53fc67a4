/*
 * Gathers a baby's name, birthday and sex as strings before the save call. Birthday and sex have
 * setters, while name has none.
 */
package com.evronix.bbs.model;

/**
 * What the baby screen collects before saving. baby_sex is "1" or "2".
 */
public class SaveBabyData {

	private String baby_name;
	private String baby_birthday_at;
	private String baby_sex;

	public String getBaby_name() {
		return baby_name;
	}

	public String getBaby_birthday_at() {
		return baby_birthday_at;
	}

	public void setBaby_birthday_at(String baby_birthday_at) {
		this.baby_birthday_at = baby_birthday_at;
	}

	public String getBaby_sex() {
		return baby_sex;
	}

	/**
	 * Stored as given; nothing here checks that it is "1" or "2".
	 */
	public void setBaby_sex(String baby_sex) {
		this.baby_sex = baby_sex;
	}
}
