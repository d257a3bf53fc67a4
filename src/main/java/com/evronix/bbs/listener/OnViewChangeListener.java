/*
 * Declares one callback that reports a view change as an int.
 */
package com.evronix.bbs.listener;

public interface OnViewChangeListener {
	void OnViewChange(int view);
}
