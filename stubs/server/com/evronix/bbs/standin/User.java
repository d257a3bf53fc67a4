// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

/**
 * A user of the stand-in server. Made by registration or by a third-party login's first visit;
 * phone and password stay null until a phone is bound.
 */
public class User {
	public final long id;
	public String phone;
	public String password;
	public String payPassword;
	public String nickname;
	public String avatar;
	/** 0 until the user has filled in her status (the app then opens MomStatusActivity). */
	public int status;
	/**
	 * The profile that set_user_profile keeps (UserApi): the baby's birthday ("yyyy-M-d"), name,
	 * sex ("1" boy, "2" girl), the due date and the wall picture's URL.
	 */
	public String babyBirthday;
	public String babyName;
	public String babySex;
	public String preDate;
	public String background;
	/** Gold (credit), the days signed in and the last day signed in ("yyyy-MM-dd"), kept by UserApi. */
	public int credit;
	public int signDays;
	public String lastSignDay;
	/** The Taobao account that login_taobao_request reported, null when none. */
	public String taobaoUserId;
	/** 1 or 2 for the users whom the staff made experts (they may answer type-2 questions), else 0. */
	public int medal;
	public final String createdAt;

	public User(long id, String createdAt) {
		this.id = id;
		this.createdAt = createdAt;
	}
}
