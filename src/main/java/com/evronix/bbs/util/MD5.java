/*
 * Turns the MD5 digest of a byte array into lowercase hexadecimal text; Util.md5 calls it with the
 * UTF-8 bytes of a string.
 */
package com.evronix.bbs.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/** The MD5 digest of buffer as 32 lowercase hex digits. */
	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes "ff" and
				// not a sign-extended value; %02x pads 10 to "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so the checked exception is rewrapped as
			// unchecked rather than declared.
			throw new RuntimeException(e);
		}
	}
}
