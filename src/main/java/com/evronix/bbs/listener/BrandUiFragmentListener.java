/*
 * Declares paired start and stop callbacks for an implementer to react to.
 */
package com.evronix.bbs.listener;

public interface BrandUiFragmentListener {
	void onStart();
	void onStop();
}
