// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

/**
 * One API method. handle does the method's work on c.store and returns the reply's "data" (a map,
 * a JsonElement or a bean; null gives an empty object). A refusal throws Call.refuse(code, msg).
 * The server calls handlers one at a time, holding the store's lock.
 */
public interface Api {
	Object handle(Call c);
}
