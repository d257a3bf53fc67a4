/*
 * Declares a single no-argument cancel callback for an implementer to act on.
 */
package com.evronix.bbs.interfaces;

public interface IVersionUpdateInterface {
	public void cancel();
}
