// Part of the stand-in server for the app's API (see StandInServer).
package com.evronix.bbs.standin;

/**
 * The find tab: find_tools (GetFindToolsRequest, read by FindActivity), the seeded tools
 * {type, ad_key, title, image_url, style}; type and ad_key open as in BeandOpenManager.
 */
class FindApi {

	static void register(StandInServer s) {
		s.method("find_tools", FindApi::findTools);
	}

	/** find_tools: find_ad, the seeded tools in their order. */
	private static Object findTools(Call c) {
		return Call.obj("find_ad", c.store.seedList("find_tools").deepCopy());
	}
}
