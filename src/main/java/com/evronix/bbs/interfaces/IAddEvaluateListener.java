/*
 * Declares one callback that passes a new total count to the implementer.
 */
package com.evronix.bbs.interfaces;

public interface IAddEvaluateListener {
	void onTotalCountChange(int count);
}
